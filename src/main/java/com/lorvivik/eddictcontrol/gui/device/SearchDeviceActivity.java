/*
 * Finds devices on the local network through NsdShare, lists them, and opens a connection through
 * NettyShare when the user picks one or scans a code holding an IP address. onCreate starts
 * discovery and makes this activity the NsdShare delegate. findDevice, lostDevice and stopDiscover
 * then keep deviceArray and the visible list in step, redrawing on the UI thread. A tapped item or
 * a valid scanned IP leads to one of two paths. If a connection already exists, the device is only
 * added to the saved list; otherwise a progress dialog is shown, connectIp is called, and
 * onConnectSuccess or onConnectFailed closes it with a result dialog. onDestroy tears down
 * discovery and unregisters from EventBus.
 */
package com.lorvivik.eddictcontrol.gui.device;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.permissionx.guolindev.PermissionX;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.broadcast.NsdShare;
import com.lorvivik.eddictcontrol.databinding.ActivitySearchDeviceBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.device.adapter.SearchDeviceAdapter;
import com.lorvivik.eddictcontrol.gui.home.AboutAppActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.NormalDialog;
import com.lorvivik.eddictcontrol.gui.scancode.CaptureActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.MessageEvent;
import com.lorvivik.eddictcontrol.utils.ProgressUtil;
import com.lorvivik.eddictcontrol.utils.TipDialog;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索设备
 */
public class SearchDeviceActivity extends BaseActivity implements NsdShare.FindDelegate, SearchDeviceAdapter.ItemClick {

    /**
     * Event compares each incoming message against this key; only a matching message has its
     * string data read as scanned text.
     */
    public static String SCAN_RESULT = "scan_result";

    ActivitySearchDeviceBinding binding;

    /**
     * Devices seen in this session, kept free of duplicates by NsdInfo.contains checks. It changes
     * on the thread that delivers the discovery callback, while the adapter is refreshed from it
     * on the UI thread.
     */
    private List<NsdInfo> deviceArray = new ArrayList<>();
    private SearchDeviceAdapter adapter;
    private String ipAddress = "";
    /**
     * Connecting dialog built once in initUI. It is shown just before connectIp and dismissed in
     * onConnectSuccess or in the reported branch of onConnectFailed.
     */
    private Dialog progressUtil;
    /**
     * Target of the latest connection attempt: the tapped list entry, or a fresh entry built from
     * a scanned IP.
     */
    private NsdInfo nsdInfo = new NsdInfo();
    /**
     * onDisconnect shows its toast only while this is non-null.
     */
    TipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchDeviceBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        // Resets NsdShare's connect flag, starts discovery, and routes findDevice, lostDevice and
        // stopDiscover callbacks to this activity.
        NsdShare.getInstance().setConnect(false);
        NsdShare.getInstance().startSearchDevice();
        NsdShare.getInstance().setDelegate(this);
        initUI();
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Whenever this screen regains focus, the Netty client's isReconnect flag is switched off;
        // the step is skipped when no client exists.
        if (hasFocus) {
            if (NettyShare.getInstance().nettyClient != null) {
                NettyShare.getInstance().nettyClient.isReconnect = false;
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so connectResult's delayed
     * runnable runs on the main thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: 停止");
        // Stops the discovery started in onCreate, and matches the EventBus registration so the
        // destroyed activity gets no more events.
        NsdShare.getInstance().tearDown();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initUI() {
        binding.layoutTitle.tvAboutApp.setOnClickListener(v-> {
            startActivity(new Intent(SearchDeviceActivity.this, AboutAppActivity.class));
        });
        binding.layoutTitle.title.setText(R.string.search_device);
        // The ripple plays while searching; findDevice stops it once the first device arrives.
        binding.viewRipple.startRipple();
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchDeviceAdapter(this);
        adapter.setItemDelegate(this);
        binding.recycleView.setAdapter(adapter);
        // Both rows route clicks to this class's onClick(View), which picks the action by view id.
        binding.layoutIp.setOnClickListener(this);
        binding.layoutScan.setOnClickListener(this);

        progressUtil = ProgressUtil.createProgress(this, getString(R.string.connecting_device));
    }

    @Override
    public void findDevice(NsdInfo nsdInfo) {
        // Two kinds of device are ignored: one already listed and one already in the saved dns
        // list. A device reported twice is therefore shown once, and a device that is already
        // saved never appears here.
        if (deviceArray.contains(nsdInfo)) {
            return;
        }
        if (NsdInfo.dnsArray().contains(nsdInfo)) {
            return;
        }
        deviceArray.add(nsdInfo);
        Log.e("TAG", "boardcastDeviceInfo: 收到广播的ip=" + nsdInfo.ip+" 广播设备="+nsdInfo.model);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.viewRipple.stopRipple();
                binding.recycleView.setVisibility(View.VISIBLE);
                binding.layoutContent.setVisibility(View.GONE);
                adapter.notifyAdapter(deviceArray);
            }
        });
    }

    @Override
    public void lostDevice(NsdInfo nsdInfo) {
        // After the removal, the list is shown if any device remains and the empty layout
        // otherwise. Removing the last device brings the empty layout back.
        if (deviceArray.contains(nsdInfo)) {
            deviceArray.remove(nsdInfo);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (deviceArray.size() > 0) {
                    binding.recycleView.setVisibility(View.VISIBLE);
                    binding.layoutContent.setVisibility(View.GONE);
                } else {
                    binding.recycleView.setVisibility(View.GONE);
                    binding.layoutContent.setVisibility(View.VISIBLE);
                }
                adapter.notifyAdapter(deviceArray);
            }
        });
    }

    @Override
    public void stopDiscover() {
        // When a discovery round ends with nothing found, the empty layout is shown and a new
        // search starts, so searching repeats until a device appears. Once any device is listed,
        // the search is left stopped.
        if (deviceArray.size() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.recycleView.setVisibility(View.GONE);
                    binding.layoutContent.setVisibility(View.VISIBLE);
                }
            });
            NsdShare.getInstance().startSearchDevice();
        }
    }

    @Override
    public void onConnectSuccess(String ip) {
        KLog.w("onConnectSuccess: 连接" + ip + "成功");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressUtil.dismiss(progressUtil);
                connectResult(true);
            }
        });
    }

    @Override
    public void onConnectFailed(String ip) {
        KLog.e(TAG, "onConnectFailed: 连接失败 " + NettyShare.getInstance().isDis);
        // isDis set marks one failure to be skipped: the flag is cleared and no dialog is shown.
        // The next failure, with the flag now false, shows the failure dialog.
        if (NettyShare.getInstance().isDis) {
            NettyShare.getInstance().isDis = false;
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressUtil.dismiss(progressUtil);
                    connectResult(false);
                }
            });
        }
    }

    @Override
    public void onDisconnect(String ip) {
        Log.e(TAG, "onConnectFailed: 连接丢失");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    ToastUtil.showToast(SearchDeviceActivity.this, getString(R.string.disconnect));
                }
            }
        });
    }

    @Override
    public void onItemClick(int position, List<NsdInfo> list) {
        // The position is checked against the list the adapter passes in, so a stale index is
        // ignored instead of throwing.
        if (position < list.size() && position >= 0) {
            nsdInfo = list.get(position);
            ipConnectDevice(nsdInfo);
        }
    }


    private void ipConnectDevice(NsdInfo info) {
        Log.e(TAG, "ipConnectDevice: ip==" + info.ip);
        // With a connection already open, no new connection is made. The device is saved unless
        // the saved list already contains it, and MyDeviceActivity opens. Otherwise the progress
        // dialog is shown, connectIp starts, and this activity becomes the NettyShare delegate so
        // the result callbacks arrive here.
        if (NettyShare.getInstance().isConnected()) {
            if (NsdInfo.dnsArray().contains(info)) {
                ToastUtil.showToast(SearchDeviceActivity.this, getString(R.string.device_already_exists));
                return;
            } else {
                NsdInfo.addDns(info);
                ToastUtil.showToast(SearchDeviceActivity.this, getString(R.string.add_success));
                startActivity(new Intent(SearchDeviceActivity.this, MyDeviceActivity.class));
            }
        } else {
            ProgressUtil.show(progressUtil);
            NettyShare.getInstance().connectIp(info.ip);
            NettyShare.getInstance().setDelegate(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.layout_ip) {
            startActivity(new Intent(this, InputIpActivity.class));
        } else if (v.getId() == R.id.layout_scan) {
            // The camera permission is requested only after the user accepts the explanation
            // dialog. The right button runs the PermissionX request, and the left button just
            // closes the dialog.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(SearchDeviceActivity.this, CaptureActivity.class));
            } else {
                String content = getString(R.string.permission_camera_tip);
                NormalDialog dialog = new NormalDialog(this, getString(R.string.tip), content, "", getString(R.string.cancel), getString(R.string.ok));
                dialog.setDelegate(new NormalDialog.NormalDelegate() {
                    @Override
                    public void rightClick(String content) {
                        PermissionX.init(SearchDeviceActivity.this)
                                .permissions(Manifest.permission.CAMERA)
                                .request((allGranted, grantedList, deniedList) -> {
                                    if (allGranted) {
                                        startActivity(new Intent(SearchDeviceActivity.this, CaptureActivity.class));
                                    } else {
                                        ToastUtil.showToast(SearchDeviceActivity.this, getString(R.string.permission_refuse));
                                    }
                                });
                        dialog.cancel();
                    }

                    @Override
                    public void leftClick() {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        }
    }

    public void connectResult(boolean result) {
        // Connection callbacks can arrive while the activity is closing; no dialog is built for a
        // finishing activity.
        if (isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.add_device_result, null);
        LinearLayout linearLayout = view.findViewById(R.id.layout_bg);
        TextView textView = view.findViewById(R.id.text_center);
        final Dialog mCameraDialog = new Dialog(this, R.style.MyDialogStyle);
        mCameraDialog.setCancelable(true);
        mCameraDialog.setCanceledOnTouchOutside(true);
        // The inflated layout_bg fills the dialog's content, while the window itself wraps that
        // content and is centred.
        mCameraDialog.setContentView(linearLayout, new LinearLayout.LayoutParams(-1, -1));
        Window dialogWindow = mCameraDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });
        Drawable drawable;
        if (result) {
            drawable = getDrawable(R.drawable.add_device_success);
        } else {
            drawable = getDrawable(R.drawable.add_device_fail);
        }
        // setCompoundDrawables draws nothing without explicit bounds, so the drawable's minimum
        // size is used as its bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (result) {
            textView.setText(getString(R.string.connect_success));
            textView.setCompoundDrawables(null, drawable, null, null);
            // On success the dialog stays for 1500 ms. It then closes, SyncInstance's connectInfo
            // is saved to the dns list, and MyDeviceActivity opens. A failure dialog stays until
            // the user taps its text or cancels it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCameraDialog.dismiss();
                    NsdInfo.saveDns(SyncInstance.getInstance().connectInfo);
                    Intent intent = new Intent(SearchDeviceActivity.this, MyDeviceActivity.class);
                    startActivity(intent);
                }
            }, 1500);
        } else {
            textView.setText(getString(R.string.connect_fail));
            textView.setCompoundDrawables(null, drawable, null, null);
        }
    }


    /**
     * Runs on the main thread, so it can show the progress dialog and toasts directly. Messages
     * other than SCAN_RESULT are ignored, and empty scan data ends the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        String action = event.getMessage();
        KLog.i("扫描到： " + action);
        if (action.equals(SCAN_RESULT)) {
            String data = event.getStringData();
            KLog.i("扫描到： " + data);
            if (TextUtils.isEmpty(data)) {
                return;
            }
            if (verifIp(data)) {
                KLog.i("扫描结束获取到的IP：" + data);
                // A fresh NsdInfo holds the scanned ip, so the device last picked in the list is
                // left untouched.
                nsdInfo = new NsdInfo();
                nsdInfo.ip = data;
                Log.e(TAG, "ipConnectDevice: ip==" + nsdInfo.ip);
                // Same two-way choice as ipConnectDevice: save the device if a connection already
                // exists, otherwise connect to the scanned IP.
                if (NettyShare.getInstance().isConnected()) {
                    if (NsdInfo.dnsArray().contains(nsdInfo)) {
                        ToastUtil.showToast(SearchDeviceActivity.this, getString(R.string.device_already_exists));
                        return;
                    } else {
                        NsdInfo.addDns(nsdInfo);
                        ToastUtil.showToast(SearchDeviceActivity.this, getString(R.string.add_success));
                        startActivity(new Intent(SearchDeviceActivity.this, MyDeviceActivity.class));
                    }
                } else {
                    ProgressUtil.show(progressUtil);
                    NettyShare.getInstance().connectIp(nsdInfo.ip);
                    NettyShare.getInstance().setDelegate(this);
                }
            } else {
                // Scanned text that is not a valid address only produces a toast; no connection is
                // attempted.
                ToastUtil.showToast(this, getString(R.string.device_cannot));
            }
        }
    }

    // Checks that the scanned text is a dotted IPv4 address
    private boolean verifIp(String ip) {
        Pattern pattern = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
        Matcher matcher = pattern.matcher(ip);
        return matcher.matches();
    }
}
