/*
 * Shows a remote device's screen full-screen on a SurfaceView and sends touch and volume input
 * back to it. When the surface is created, two ScreenClient connections open to the connected
 * device's IP on port 9530 and a DecodeThread starts drawing onto that surface. Destroying the
 * surface or the activity closes the client and stops decoding. Touches go to the shared
 * ScreenControlFrame, and volume state is read from the SyncInstance singleton and changed through
 * ReqData. The Netty listener redraws the volume controls and finishes the activity on a
 * "shutdown_now" response.
 */
package com.lorvivik.eddictcontrol.gui.screenmrroring;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.databinding.ActivityScreenBinding;
import com.lorvivik.eddictcontrol.gui.device.MyDeviceActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.LandspaceDialog;
import com.lorvivik.eddictcontrol.gui.screenmrroring.screen.DecodeThread;
import com.lorvivik.eddictcontrol.gui.screenmrroring.screen.SCommonDecoder;
import com.lorvivik.eddictcontrol.gui.screenmrroring.screen.ScreenClient;
import com.lorvivik.eddictcontrol.gui.screenmrroring.screen.ScreenControlFrame;
import com.lorvivik.eddictcontrol.gui.screenmrroring.screen.ScreenVideoFrame;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Config;
import com.lorvivik.eddictcontrol.utils.NetUtils;
import com.lorvivik.eddictcontrol.utils.ReqData;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;

public class ScreenActivity extends AppCompatActivity implements SCommonDecoder.ScreenConnectDelegate {
    String TAG = "ScreenActivity";

    ActivityScreenBinding binding;
    /**
     * Taken from the holder in initUI and taken again in surfaceCreated, which is the copy handed
     * to the decoder and released in onDestroy.
     */
    Surface videoSurface;
    /**
     * Starts at -1 so the first touch reads the real view size; it stays positive after that, so
     * the control frame is set up only once.
     */
    int viewWidth;
    int viewHeight;
    ScreenVideoFrame vframe;
    ScreenControlFrame cframe;
    DecodeThread decodeThread;
    ScreenClient screenClient;
    LandspaceDialog exitDialog;
    /**
     * Set to the surface size by surfaceChanged, then rewritten by setSurfaceViewSize, so each
     * later call starts from the size the previous call produced.
     */
    private int widthPixels;
    private int heightPixels;

    /**
     * Registered with NettyData under TAG; volumeInfo runs the superclass handling before
     * redrawing the volume controls from SyncInstance.
     */
    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void volumeInfo(int errorCode, SyncLinkMsg.VolumeInfo volumeInfo) {
            super.volumeInfo(errorCode, volumeInfo);
            volShow();
        }

        @Override
        public void setItemResp(int mId, SyncLinkMsg.SetItemResp setItemResp) {
            // Only a response named "shutdown_now" acts: isDis is set before the TCP disconnect,
            // then the activity closes.
            if (setItemResp.getName().equals("shutdown_now")) {
                NettyShare.getInstance().isDis = true;
                NettyShare.disConnect();//断开TCP连接
                finish();
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        // 去掉状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = ActivityScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The listener is registered only while the window has focus; initUI has already
        // registered it once before focus first arrives.
        if (hasFocus) {
            NettyData.register(TAG,absInterface);
        } else {
            NettyData.unRegister(TAG);
        }
    }

    private void initUI() {
        binding.ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDesktopControl();
            }
        });


        videoSurface = binding.svRemoteDesktop.getHolder().getSurface();
        viewWidth = -1;
        viewHeight = -1;


        binding.svRemoteDesktop.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //视图未真实加载完成
                if (viewWidth <= 0) {
                    viewWidth = binding.svRemoteDesktop.getWidth();
                    viewHeight = binding.svRemoteDesktop.getHeight();

                    if (viewWidth <= 0) return false;
                    // The destination is the remote screen size from Config, and the display is
                    // this view's pixel size.
                    cframe.setDestinationSize(Config.screenWidth(), Config.screenHeight());
                    cframe.setDisplaySize(viewWidth, viewHeight);
                }


                // Returning true consumes the down event, so the later move and up events of the
                // same gesture also reach this listener.
                cframe.sendControlFrame(event);//触屏

                return true;
            }
        });

        //解码线程
        binding.svRemoteDesktop.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                int width = binding.svRemoteDesktop.getWidth();
                int height = binding.svRemoteDesktop.getHeight();
                videoSurface = binding.svRemoteDesktop.getHolder().getSurface();
                NsdInfo connectDevice = NettyShare.getConnectDevice();
                // Requires a connected device from NettyShare; the same address and port are
                // opened twice, with the third argument 1 and then 2.
                screenClient.connectSServer(connectDevice.ip, 9530, 1);
                screenClient.connectSServer(connectDevice.ip, 9530, 2);
                decodeThread = new DecodeThread();
                // The decoder gets the view's pixel size at the moment the surface is created.
                decodeThread.startDecoding(videoSurface, width, height);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                // The callback arguments are format, width and height, so i1 and i2 are the new
                // surface size, kept as the box to fit into.
                widthPixels=i1;
                heightPixels = i2;
                // With the surface's own size both ratios are 1, so only the layout params and
                // side column are applied; the second call then fits the remote screen's aspect.
                setSurfaceViewSize(i1, i2);
                setSurfaceViewSize(Config.screenWidth(), Config.screenHeight());
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // The decode thread is nulled after stopping so onDestroy does not stop it a
                // second time.
                screenClient.close();
                if (decodeThread != null) {
                    decodeThread.stopAll();
                    decodeThread.interrupt();
                    decodeThread = null;
                }
            }
        });

        binding.seekbarSlider.setDelegate(new VerticalSeekBar.seekBarDelegate() {

            @Override
            public void touchStartValue() {

            }

            @Override
            public void touchUpValue(int value) {
                // show toast ,LO mode不能调音量
                if (SyncInstance.getInstance().getVolumeInfo().getLo() == 1) {
                    ToastUtil.showToast(ScreenActivity.this, getString(R.string.lo_mode_tip));
                    return;
                }
                // The value is capped at 100 whatever the slider's max is, which volShow sets from
                // the device's max volume.
                if (value > 100) {
                    value = 100;
                }
                Log.e(TAG, "touchUpValue: value===" + value);
                ReqData.sendSetVolume(ScreenActivity.this, value);
            }

            @Override
            public void touchMoveValue(int value) {
                // LO mode不能调音量
                if (SyncInstance.getInstance().getVolumeInfo().getLo() == 1) {
                    return;
                }
                if (value > 100) {
                    value = 100;
                }
                binding.tvVolume.setText("" + value);
                binding.seekbarSlider.setProgress(value);
            }
        });

        vframe = ScreenVideoFrame.GetScreenVideoFrame();

        cframe = ScreenControlFrame.GetScreenControlFrame();

        screenClient = new ScreenClient();
        //设置设备断开连接时的回调
        SCommonDecoder.setDelegate(this);
        volShow();
        binding.ivVol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int vol = SyncInstance.getInstance().getVolumeInfo().getCurVol();
                // Steps down by one with a floor of 0; the request is sent even when the volume is
                // already 0.
                if (vol - 1 >= 0) {
                    vol -= 1;
                }
                ReqData.sendSetVolume(ScreenActivity.this, vol);
            }
        });
        binding.tvVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int vol = SyncInstance.getInstance().getVolumeInfo().getCurVol();
                // Steps up by one up to the max volume; the toast shows only when the value
                // actually rose, but the request is always sent.
                if (vol + 1 <= SyncInstance.getInstance().getVolumeInfo().getMaxVol()) {
                    vol += 1;
                    ToastUtil.showToast(ScreenActivity.this, ScreenActivity.this.getString(R.string.volume) + "+");
                }
                ReqData.sendSetVolume(ScreenActivity.this, vol);
            }
        });
        NettyData.register(TAG,absInterface);

    }
    /**
     * 调整视图大小，填充整个屏幕
     */
    private void setSurfaceViewSize(int width, int height) {
        // Fits the remote size into the box widthPixels x heightPixels. Example: box 1000x600,
        // remote 1920x1080 gives 1.92 > 1.8, so the width becomes 1920*600/1080 = 1066. On a 1000
        // px display, ls = -66; at 2 px per dp the width is 1066 - 66 - 100 = 900 and the height
        // is 900*600/1066 = 506. The 94 px gap (47 dp) becomes the bottom margin bc.
        float ratioWidth = width * 1.0f / widthPixels;
        float ratioHeigth = height * 1.0f / heightPixels;
        int newHeight = heightPixels;
        float bc = 0;
        if (ratioWidth > ratioHeigth) {
            // 视频的比率大于窗口盒子的比率,高度固定，宽度调整
            widthPixels = width * heightPixels / height;
            int ls = getResources().getDisplayMetrics().widthPixels - widthPixels;
            if (ls < 0) {
                int newWidth = widthPixels + (ls - Util.dip2px(this, 50f));
                newHeight = (int) (newWidth * heightPixels * 1.0 / widthPixels);
                widthPixels = newWidth;
                bc = Util.pxToDp(this, heightPixels - newHeight);
                heightPixels = newHeight;
            }

        } else if (ratioWidth < ratioHeigth) {
            // 视频的比率小于窗口盒子的比率，高度调大。宽度会按比率适应
            heightPixels = widthPixels * height / width;
        } else {
            //比率相同（一般不存在）
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthPixels, heightPixels);

        lp.topMargin = (int) Util.dip2px(this, 0);
        lp.bottomMargin = (int) Util.dip2px(this, bc);
        binding.svRemoteDesktop.setLayoutParams(lp);
        // Free display width in dp, less 40 dp for the control column; half goes on each side of
        // the column, and a negative result hides it.
        int widthLs = (int) (Util.pxToDp(this, getResources().getDisplayMetrics().widthPixels - widthPixels) - 40);
        int widthLs2 = widthLs / 2;
        if (widthLs2 < 0) {
            binding.llRight.setVisibility(View.GONE);
        } else {
            binding.llRight.setVisibility(View.VISIBLE);
            // The width passed here is overridden to 40 dp; the height is the video height less 40
            // dp, which matches the 20 dp top and bottom margins.
            LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(widthPixels, heightPixels - Util.dip2px(this, 40f));
            lpRight.width = (int) Util.dip2px(this, 40f);
            lpRight.topMargin = (int) Util.dip2px(this, 20f);
            lpRight.bottomMargin = (int) Util.dip2px(this, 20f);
            lpRight.leftMargin = (int) Util.dip2px(this, widthLs2);
            lpRight.rightMargin = (int) Util.dip2px(this, widthLs2);
            binding.llRight.setLayoutParams(lpRight);
        }
    }
    private void volShow() {
        int progress = SyncInstance.getInstance().getVolumeInfo().getCurVol();
        if (SyncInstance.getInstance().getVolumeInfo().getLo() == 1) {
            // In LO mode the label reads "LO" instead of the number, but the slider still takes
            // the current volume.
            binding.tvVolume.setText("LO");
        } else {
            binding.tvVolume.setText("" + progress);
        }

        int maxVol = SyncInstance.getInstance().getVolumeInfo().getMaxVol();
        // A max of 0 falls back to 100 so the slider keeps a usable range.
        if (maxVol != 0) {
            binding.seekbarSlider.setMax(maxVol);
        } else {
            binding.seekbarSlider.setMax(100);
        }
        binding.seekbarSlider.setProgress(progress);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitDesktopControl();
                return true;
            // Hardware volume keys change the remote volume by one within 0 to max and return
            // true, so the system volume is not changed.
            case KeyEvent.KEYCODE_VOLUME_UP:
                int vol = SyncInstance.getInstance().getVolumeInfo().getCurVol();
                if (vol + 1 <= SyncInstance.getInstance().getVolumeInfo().getMaxVol()) {
                    vol += 1;
                }
                ReqData.sendSetVolume(this, vol);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                int vol1 = SyncInstance.getInstance().getVolumeInfo().getCurVol();
                if (vol1 - 1 >= 0) {
                    vol1 -= 1;
                }
                ReqData.sendSetVolume(this, vol1);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitDesktopControl() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The background thread only posts the dialog back to the UI thread, so the dialog
                // is always built and shown on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showExitDialog();
                    }
                });
            }
        };
        thread.start();
    }

    private void showExitDialog() {

        // Guards against stacking a second dialog when back or exit is pressed again while one is
        // open.
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        exitDialog = new LandspaceDialog(this, getString(R.string.exit_remote_desktop), "", "", getString(R.string.cancel), getString(R.string.ok));
        exitDialog.setDelegate(new LandspaceDialog.Delegate() {
            @Override
            public void rightClick(String name) {
                // Confirming dismisses the dialog before finishing, and onDestroy then tears down
                // the stream.
                exitDialog.dismiss();
                finish();
            }

            @Override
            public void leftClick() {
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // All cleanup shares one try, so an exception in any step is printed and the steps after
        // it are skipped.
        try {
            screenClient.close();
            if (decodeThread != null) {
                decodeThread.interrupt();
                decodeThread.stopAll();
            }
            binding.svRemoteDesktop.getHolder().removeCallback(null);
            // The SurfaceView is taken out of its LinearLayout parent before its surface is
            // released.
            LinearLayout mVideoSurfaceView = (LinearLayout) binding.svRemoteDesktop.getParent();
            if (mVideoSurfaceView != null) {
                mVideoSurfaceView.removeView(binding.svRemoteDesktop);
            }
            videoSurface.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void screenConnect() {

    }

    @Override
    public void screenDisconnect() {

        // The callback is posted to the UI thread because it shows a toast and starts an activity.
        // Only when the phone has no local IP address is the user sent to the device list;
        // otherwise a disconnect does nothing here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (NetUtils.getLocalIPAddress().length() == 0) {
                    ToastUtil.showToast(ScreenActivity.this, getString(R.string.no_network_device));
                    Intent intent = new Intent(ScreenActivity.this, MyDeviceActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
