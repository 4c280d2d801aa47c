/*
 * Lets the user type a device address, checks it, and opens a link to it through the shared
 * NettyShare connection, then shows the result. connectIP runs from the Add button or the keyboard
 * Done key. An empty or malformed entry is rejected with a toast. With a link already open, it
 * either reports that the address is already saved or asks to drop the current link. Otherwise it
 * shows the progress dialog, calls connectIp and registers this activity as the delegate. The
 * connect callbacks move onto the UI thread through runOnUiThread, and connectResult shows the
 * outcome; on success it saves the link info and opens MyDeviceActivity after 1.5 s.
 */
package com.lorvivik.eddictcontrol.gui.device;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.databinding.ActivityInputIpBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.utils.ProgressUtil;
import com.lorvivik.eddictcontrol.utils.TipDialog;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入IP
 */
public class InputIpActivity extends BaseActivity {

    ActivityInputIpBinding binding;
    /**
     * Progress dialog built once in initUI, shown when a connect starts and dismissed by
     * onConnectSuccess and onConnectFailed.
     */
    private Dialog progressUtil;
    /**
     * Disconnect confirmation, kept so that a second connectIP call while it is showing does
     * nothing; onDisconnect only toasts once this dialog has been created.
     */
    TipDialog tipDialog;

    /**
     * The Done key on the soft keyboard submits the address like the Add button. Returning true
     * consumes the action; other actions fall through to default handling.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                connectIP();
                return true;
            }
            return false;
        }
    };
    /**
     * Created with the activity on the main thread, so the delayed success step in connectResult
     * runs on the UI thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInputIpBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());

        initUI();
    }




    private void initUI() {
        binding.layoutTitle.title.setText(R.string.ip_address);
        // The watcher toggles the clear icon and the Add button style as the text changes.
        binding.etIp.addTextChangedListener(getTextWatcher(binding.etIp, binding.ivDelete));
        binding.etIp.setOnEditorActionListener(editorActionListener);
        binding.tvAdd.setOnClickListener(this);

        // The clear icon starts GONE; the watcher later switches it between VISIBLE and INVISIBLE.
        binding.ivDelete.setVisibility(View.GONE);
        binding.ivDelete.setOnClickListener(this);

        progressUtil = ProgressUtil.createProgress(this, getString(R.string.connecting_device));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_add) {
            connectIP();
        } else if (v.getId() == R.id.iv_delete) {
            // Clearing the text also fires the watcher, which hides the clear icon.
            binding.etIp.setText("");
            binding.tvAdd.setTextColor(getColor(R.color.btnColor));
            binding.tvAdd.setBackgroundResource(R.drawable.add_ip_shape);
        }
    }

    public TextWatcher getTextWatcher(final EditText editText, final ImageView deleImage) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The blank check trims, so an entry of only spaces hides the icon and keeps the
                // inactive button style.
                if (editText.getText().toString().trim().length() != 0) {
                    deleImage.setVisibility(View.VISIBLE);
                } else {
                    deleImage.setVisibility(View.INVISIBLE);
                }

                if (binding.etIp.getText().toString().trim().length() == 0) {
                    binding.tvAdd.setTextColor(getColor(R.color.btnColor));
                    binding.tvAdd.setBackgroundResource(R.drawable.add_ip_shape);
                } else {
                    binding.tvAdd.setTextColor(getColor(R.color.black));
                    binding.tvAdd.setBackgroundResource(R.drawable.add_ip_input_shape);
                }
            }
        };
    }

    private boolean verifIp(String ip){
        String regex = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(ip);
        return m.matches();
    }

    private void connectIP() {
        String ip = binding.etIp.getText().toString();
        // Untrimmed check: only a truly empty field gets this toast, while spaces reach the regex
        // and get the format toast instead.
        if (ip.equals("")) {
            Toast.makeText(InputIpActivity.this, R.string.input_not_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!verifIp(ip)) {
            Toast.makeText(InputIpActivity.this, R.string.verfy_ip_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        // With a link already open, a new address is never connected directly here.
        if (NettyShare.getInstance().isConnected()) {
            // Lookup key holding only the ip; whether it matches a saved entry is decided by
            // NsdInfo's equals.
            NsdInfo info = new NsdInfo();
            info.ip = ip;
            if (NsdInfo.dnsArray().contains(info)) {
                ToastUtil.showToast(InputIpActivity.this, getString(R.string.device_already_exists));
            } else {
                // Ignore repeat submits while the confirmation is on screen.
                if (tipDialog != null && tipDialog.isShowing()) return;
                tipDialog = new TipDialog(this, getString(R.string.tip), getString(R.string.current_disconnect),
                        getString(R.string.cancel), getString(R.string.ok));
                tipDialog.setDelegate(new TipDialog.NormalDelegate() {
                    @Override
                    public void rightClick() {
                        // The flag is set before disconnecting so that onConnectFailed, which
                        // checks it, clears it and skips the failure dialog. The typed address is
                        // not connected here; a later submit does that once isConnected reports
                        // false.
                        NettyShare.getInstance().isDis = true;
                        NettyShare.disConnect();
                        tipDialog.dismiss();
                    }

                    @Override
                    public void leftClick() {
                        tipDialog.dismiss();
                    }
                });
                tipDialog.show();
            }
        } else {
            // Progress is shown first, and setDelegate follows connectIp so that results come back
            // to this activity's callbacks.
            ProgressUtil.show(progressUtil);
            NettyShare.getInstance().connectIp(ip);
            NettyShare.getInstance().setDelegate(this);
        }
    }


    @Override
    public void onConnectSuccess(String connectAddress) {
        Log.e("TAG", "onConnectSuccess: "+"连接"+connectAddress+"成功");
        InputIpActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressUtil.dismiss(progressUtil);
                connectResult(true);
            }
        });
    }

    @Override
    public void onConnectFailed(String connectAddress) {
        Log.e(TAG, "onConnectFailed: 连接失败");
        // A failure following a user-confirmed disconnect only resets the flag; any other failure
        // shows the fail dialog.
        if (NettyShare.getInstance().isDis) {
            NettyShare.getInstance().isDis = false;
        } else {
            InputIpActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressUtil.dismiss(progressUtil);
                    connectResult(false);
                }
            });
        }

    }

    @Override
    public void onDisconnect(String ipAddress) {
        Log.e(TAG, "onConnectFailed: 连接丢失");
        InputIpActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Toast only when the disconnect dialog has been created in this activity.
                if (tipDialog != null) {
                    ToastUtil.showToast(InputIpActivity.this, getString(R.string.disconnect));
                }

            }
        });
    }


    /**
     * 连接结果显示
     *
     * @param success 是否成功
     */
    public void connectResult(boolean success) {
        // No dialog is built once the activity is finishing, since a dialog needs a live window.
        if (this.isFinishing()) return;
        View view = LayoutInflater.from(this).inflate(R.layout.add_device_result, null);
        LinearLayout layoutBg = view.findViewById(R.id.layout_bg);
        TextView centerText = view.findViewById(R.id.text_center);

        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // -1 is MATCH_PARENT for both sides of the content; the window itself is then sized to
        // wrap content.
        dialog.setContentView(layoutBg, new LinearLayout.LayoutParams(-1, -1));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        dialog.show();

        Drawable drawable = null;
        if (success) {
            drawable = this.getDrawable(R.drawable.add_device_success);
        } else {
            drawable = this.getDrawable(R.drawable.add_device_fail);
        }
        // setCompoundDrawables draws with the bounds already set, so they are set to the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (success) {
            centerText.setText(getString(R.string.connect_success));
            centerText.setCompoundDrawables(null, drawable, null, null);
            // The success dialog stays 1500 ms. Then the current link info from SyncInstance is
            // saved as a device and the device list opens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    NsdInfo.saveDns(SyncInstance.getInstance().connectInfo);
                    Intent intent = new Intent(InputIpActivity.this,MyDeviceActivity.class);
                    startActivity(intent);

                }
            }, 1500);
        } else {
            centerText.setText(getString(R.string.connect_fail));
            centerText.setCompoundDrawables(null, drawable, null, null);
        }

        // Tapping the message closes the dialog early; on success the delayed step still runs.
        centerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

}
