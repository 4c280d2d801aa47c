/*
 * Lists the saved devices from NsdInfo.dnsArray and drives connecting, disconnecting, renaming and
 * deleting them through the shared NettyShare link. Tapping a row opens MainActivity when that
 * device is already the live link; otherwise it stops any current client and connects. The row's
 * more button opens a bottom sheet with rename, connect or close, and delete. The activity
 * registers itself as the NettyShare delegate in initUI, in onStart and at each connect, and its
 * callbacks update the progress dialog, the list and toasts. onStart begins device discovery when
 * nothing is connected, devices are saved and no user disconnect is flagged, and onStop ends it.
 */
package com.lorvivik.eddictcontrol.gui.device;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.broadcast.NsdShare;
import com.lorvivik.eddictcontrol.databinding.ActivityMyDeviceBinding;
import com.lorvivik.eddictcontrol.databinding.DeviceMoreDialogBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.device.adapter.MyDeviceAdapter;
import com.lorvivik.eddictcontrol.gui.home.adapter.NormalDialog;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.ProgressUtil;
import com.lorvivik.eddictcontrol.utils.SPUtils;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;

import java.util.List;

/**
 * 我的设备
 */
public class MyDeviceActivity extends BaseActivity implements MyDeviceAdapter.ItemClick {

    public static String RESTORY_INTENT = "restory_intent";

    ActivityMyDeviceBinding binding;
    MyDeviceAdapter adapter;
    Dialog progressUtil;
    CountDownTimer countDownTimer;
    NormalDialog editDialog;
    NormalDialog deleteDialog;

    /**
     * Set when onStart starts discovery and checked by onStop before tearing it down.
     */
    boolean isSearch = false;


    /**
     * Listener registered with NettyData in onCreate under TAG plus "_language". It reacts to
     * language messages and to one item setting pushed over the link.
     */
    protected AbsImpl languageAbs = new AbsImpl() {

        @Override
        public void changeLanguage(int sequence, SyncLinkMsg.NormalMessage normalCommReq) {
            String type = normalCommReq.getType();
            normalCommReq.getValue();

            // For a language message, the key is stored as the app language, the country is
            // cleared and MyDeviceActivity is started again; a true doubleClick() skips repeats.
            if (TextUtils.equals(type, "language")) {
                if (doubleClick()) return;

                SPUtils.put(getApplicationContext(), "sp_language", normalCommReq.getKey());
                SPUtils.put(getApplicationContext(), "sp_country", "");
                startActivity(new Intent(getBaseContext(), MyDeviceActivity.class));
            }
        }

        @Override
        public void itemSetResp(int mSequence, SyncLinkMsg.ItemSetBean detail) {
            super.itemSetResp(mSequence, detail);
            // Item type 0x210 carries a switch, which is saved under tab_num_show in app
            // preferences.
            if (detail.getType() == 0x210) {
                //角标显示
                boolean isOn = detail.getSwitch();
                KLog.i("角标 " + isOn);
                SPUtils.put(SLCApplication.getAppContext(), "tab_num_show", isOn);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyDeviceBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());

        NettyData.register(TAG + "_language", languageAbs);

        initUI();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to a running instance rebuilds the whole activity instead of
        // updating it in place.
        recreate();

    }

    private void initUI() {
        binding.tvTitle.setText(R.string.my_device);
        getIntent().getIntExtra(RESTORY_INTENT, 0);
        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyDeviceActivity.this, SearchDeviceActivity.class);
                startActivity(intent);
            }
        });


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyDeviceAdapter(this);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);
        // The list is filled from the saved devices; onStart, delete and connect callbacks refresh
        // it later.
        adapter.notifyAdapter(NsdInfo.dnsArray());

        // Register for link callbacks. Other screens such as InputIpActivity replace the delegate,
        // so onStart registers again.
        NettyShare.getInstance().setDelegate(this);


        progressUtil = ProgressUtil.createProgress(this, getString(R.string.connecting_device));

    }

    @Override
    public void onItemClick(int position, List<NsdInfo> data) {
        NsdInfo nsdInfo = data.get(position);
        // Clear the user-disconnect flag so that this connect is treated as wanted.
        NettyShare.getInstance().isDis = false;
        // Already linked to this device, compared by the client's address against the saved ip: no
        // reconnect, just open the main screen.
        if (NettyShare.getInstance().isConnected() && NettyShare.getInstance().nettyClient.getAddress().equals(nsdInfo.ip)) {
            Intent intent = new Intent(MyDeviceActivity.this, MainActivity.class);
            startActivity(intent);
        } else {
            showProgress();
            // Stop any existing client before dialing the new address, then record the device's
            // unique sn for the link.
            if (NettyShare.getInstance().nettyClient != null) {

                NettyShare.getInstance().nettyClient.stop();
            }
            NettyShare.setUniqueSn(nsdInfo.uniqueSn);
            NettyShare.getInstance().connectIp(nsdInfo.ip);
            NettyShare.getInstance().setDelegate(this);
        }

    }

    @Override
    public void onItemMoreClick(int position, List<NsdInfo> data) {
        moreDialog(data.get(position));
    }


    private void moreDialog(NsdInfo obj) {
        DeviceMoreDialogBinding mBinding;
        Dialog mDialog = new Dialog(this, R.style.BottomDialog);
        mBinding = DeviceMoreDialogBinding.inflate(getLayoutInflater());
        mDialog.setContentView(mBinding.getRoot());

        ViewGroup.LayoutParams layoutParams = mBinding.getRoot().getLayoutParams();
        // The sheet is stretched to the full screen width and pinned to the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        mBinding.getRoot().setLayoutParams(layoutParams);

        mDialog.getWindow().setGravity(Gravity.BOTTOM);    //此处可以设置dialog显示的位置
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);  //添加动画
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // The connect row's icon and label show whether this item is the live device, and the
        // click handler below branches on that label text.
        if (NettyShare.getInstance().isConnected() && NettyShare.getConnectDevice().equals(obj)) {
            Util.setTextDrawable(MyDeviceActivity.this, 1, R.drawable.device_connect, mBinding.tvConnect);
            mBinding.tvConnect.setText(R.string.close_connect);
        } else {
            Util.setTextDrawable(MyDeviceActivity.this, 1, R.drawable.device_disconnect, mBinding.tvConnect);
            mBinding.tvConnect.setText(R.string.connect_device);
        }

        mBinding.tvName.setText(obj.rename);

        mBinding.tvRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rename needs a live link because the new name is also sent to the device.
                if (!NettyShare.getInstance().isConnected()) {
                    ToastUtil.showToast(MyDeviceActivity.this, getString(R.string.connect_device_operation));
                    return;
                }

                renameDialog(obj);
                mDialog.dismiss();

            }
        });

        mBinding.tvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the label says close, turn off automatic reconnect and flag a user
                // disconnect before dropping the link. onStart then does not search again, and
                // onDisconnect shows its toast.
                if (mBinding.tvConnect.getText().toString().equals(getString(R.string.close_connect))) {
                    if (NettyShare.getInstance().nettyClient != null)
                        NettyShare.getInstance().nettyClient.isReconnect = false;
                    NettyShare.getInstance().isDis = true;
                    NettyShare.disConnect();
                } else {
                    // Otherwise, connect to this item with the progress dialog and its unique sn.
                    showProgress();
                    NettyShare.setUniqueSn(obj.uniqueSn);
                    NettyShare.getInstance().connectIp(obj.ip);
                    NettyShare.getInstance().setDelegate(MyDeviceActivity.this);
                }
                mDialog.dismiss();
            }
        });

        mBinding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog(obj);
                mDialog.dismiss();
            }
        });
    }

    private void renameDialog(NsdInfo obj) {
        // At most one rename dialog is shown at a time.
        if (this.editDialog != null) {
            if (this.editDialog.isShowing()) {
                return;
            }
        }
        this.editDialog = new NormalDialog(MyDeviceActivity.this, getString(R.string.rename), "", obj.rename,
                getString(R.string.cancel), getString(R.string.ok));
        this.editDialog.setDelegate(new NormalDialog.NormalDelegate() {
            @Override
            public void rightClick(String value) {
                // An unchanged name just closes the dialog; an empty one keeps it open with a
                // toast.
                if (value.equals(obj.rename)) {
                    editDialog.dismiss();
                    return;
                }

                if (StringUtils.isEmpty(value)) {
                    ToastUtil.showToast(MyDeviceActivity.this, getString(R.string.input_not_empty));
                    return;
                }

                // The name is updated in memory and in the saved devices before command 1569 sends
                // it to the device.
                obj.rename = value;
                NsdInfo.renameDns(obj);
                SyncLinkMsg.GetDeviceInfoReq.Builder req = SyncLinkMsg.GetDeviceInfoReq.newBuilder();
                req.setRename(value);
                NettyShare.write(1569, req.build().toByteArray());
                editDialog.dismiss();
            }

            @Override
            public void leftClick() {
                editDialog.dismiss();
            }
        });
        this.editDialog.show();
    }

    private void deleteDialog(NsdInfo obj) {
        if (this.deleteDialog != null) {
            if (this.deleteDialog.isShowing()) {
                return;
            }
        }
        this.deleteDialog = new NormalDialog(MyDeviceActivity.this, getString(R.string.device_delete_tip), "", "",
                getString(R.string.cancel), getString(R.string.ok));
        this.deleteDialog.setDelegate(new NormalDialog.NormalDelegate() {
            @Override
            public void rightClick(String value) {
                // Deleting the live device stops its client first, and the user-disconnect flag
                // keeps onStart from starting a search.
                if (NettyShare.getConnectDevice().equals(obj) && NettyShare.getInstance().isConnected())
                    NettyShare.getInstance().nettyClient.stop();
                NettyShare.getInstance().isDis = true;
                NsdInfo.deleteDns(obj);
                adapter.notifyAdapter(NsdInfo.dnsArray());
                deleteDialog.dismiss();
                // Once the last device is removed, the empty-state add area is shown and opens the
                // search screen.
                if (NsdInfo.dnsArray().size() == 0) {
                    binding.layoutAdd.setVisibility(View.VISIBLE);
                    binding.layoutAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MyDeviceActivity.this, SearchDeviceActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void leftClick() {
                deleteDialog.dismiss();
            }
        });
        this.deleteDialog.show();
    }


    public void showProgress() {
        // Only one timeout runs: a previous timer is cancelled before the new one starts.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        ProgressUtil.show(progressUtil);
        // Total time and interval are both 3000 ms, so onFinish hides the progress after 3 s even
        // when no connect callback arrives.
        this.countDownTimer = new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                MyDeviceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped once the activity is finishing.
                        if (isFinishing()) return;
                        ProgressUtil.dismiss(progressUtil);
                    }
                });
            }
        }.start();
    }

    /**
     * Callable from any thread: the dismissal is posted to the UI thread and skipped while
     * finishing. It does not cancel the timeout timer.
     */
    public void hideProgress() {
        MyDeviceActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                ProgressUtil.dismiss(progressUtil);
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Returning from other screens: refresh the list, since devices may have been added, and
        // reclaim the NettyShare delegate.
        if (adapter != null) adapter.notifyAdapter(NsdInfo.dnsArray());
        if (NsdInfo.dnsArray().size() > 0) binding.layoutAdd.setVisibility(View.GONE);
        NettyShare.getInstance().setDelegate(this);

        // Discovery starts only when unconnected, with saved devices and no user disconnect;
        // NsdShare also gets setConnect(true).
        if (!NettyShare.getInstance().isConnected() && NsdInfo.dnsArray().size() > 0 && !NettyShare.getInstance().isDis) {
            Log.e(TAG, "onStart: 开始搜索");
            NsdShare.getInstance().startSearchDevice();
            NsdShare.getInstance().setConnect(true);
            isSearch = true;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Only a search started by onStart is torn down.
        if (isSearch) {
            Log.e(TAG, "onStop: 停止");
            NsdShare.getInstance().tearDown();

        }

    }

    @Override
    public void onConnectSuccess(String connectAddress) {
        MyDeviceActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();

                // An address of "-1" only refreshes the list; any other address counts as a
                // connect and opens the main screen.
                if (connectAddress.equals("-1")) {
                    adapter.notifyAdapter(NsdInfo.dnsArray());
                } else {
                    ToastUtil.showToast(MyDeviceActivity.this, getString(R.string.connect_success));
                    Log.e(TAG, "run: 停止");
                    Intent intent = new Intent(MyDeviceActivity.this, MainActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onConnectFailed(String connectAddress) {
        MyDeviceActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                ToastUtil.showToast(MyDeviceActivity.this, getString(R.string.connect_fail));
            }
        });

    }


    @Override
    public void onDisconnect(String ipAddress) {
        Log.e(TAG, "onDisconnect: ipAddress==" + ipAddress);
        MyDeviceActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                // Toast only when reconnect is off for the client, as after closing the connection
                // in the more sheet; otherwise the list is just refreshed.
                if (NettyShare.getInstance().nettyClient != null && !NettyShare.getInstance().nettyClient.isReconnect) {
                    ToastUtil.showToast(MyDeviceActivity.this, getString(R.string.disconnect));
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the launcher home screen instead of finishing this activity, so
        // it stays alive; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
