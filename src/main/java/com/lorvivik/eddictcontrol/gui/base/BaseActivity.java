/*
 * Base class for the app's activities. It sets up a shared shell containing a progress bar, a
 * container called viewFill and an action area called layoutMuch, and subclasses put their own
 * content into viewFill. The activity registers itself as the NettyShare connection delegate on
 * create and as the SyncInstance playback delegate on every start. Volume hardware keys become
 * set-volume requests through ReqData, based on SyncInstance's volume info. Playback-change
 * callbacks are forwarded to refreshAdapter on the UI thread, and show and hide drive the shared
 * progress bar, with show hiding it again after three seconds.
 */
package com.lorvivik.eddictcontrol.gui.base;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityBaseBinding;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.utils.ReqData;
import com.lorvivik.eddictcontrol.utils.StatusBarUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

public class BaseActivity extends FragmentActivity implements View.OnClickListener, NettyShare.NettyStatusDelegate, SyncInstance.PlaySeekDelegate {

    /**
     * Holds the simple name of the runtime class, so each subclass gets its own tag without
     * overriding this field.
     */
    public String TAG = getClass().getSimpleName();
    public ActivityBaseBinding baseBinding;
    /**
     * Holds the timer from the latest show call, kept so that a new show can cancel the previous
     * auto-hide.
     */
    CountDownTimer countDownTimer;
    /**
     * Holds the time of the last accepted click and the 800 ms window that doubleClick uses.
     */
    private long lastTime = 0, delayTime = 800;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
        setContentView(baseBinding.getRoot());
        initView();
        // This must follow the binding assignment because it reads baseBinding.viewFill.
        setStatusBar();
        // Connection events reach this activity through this registration and are handled by
        // onConnectSuccess, onDisconnect and onConnectFailed below.
        NettyShare.getInstance().setDelegate(this);
    }

    private void initView() {
        // All four action items route to onClick, which does nothing here, so subclasses override
        // onClick to act on them.
        baseBinding.layoutMuch.layoutNextPlay.setOnClickListener(this);
        baseBinding.layoutMuch.layoutPlaylist.setOnClickListener(this);
        baseBinding.layoutMuch.layoutFav.setOnClickListener(this);
        baseBinding.layoutMuch.layoutDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    public void setStatusBar() {
        StatusBarUtils.setTranslucentForImageView(this, baseBinding.viewFill);
    }

    /**
     * Replaces whatever is in viewFill with the inflated layout; inflating with a null root means
     * the layout's own root layout parameters are not applied.
     */
    public void baseSetContentView(int layoutId) {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
        baseBinding.viewFill.removeAllViews();
        baseBinding.viewFill.addView(view);
    }

    /**
     * Does the same replacement as baseSetContentView, for a view the caller has already built,
     * e.g. a binding's getRoot.
     */
    public void bindingView(View view) {
        baseBinding.viewFill.removeAllViews();
        baseBinding.viewFill.addView(view);
    }


    public void refreshAdapter() {

    }

    /**
     * Shows the progress bar and hides it after 3000 ms unless hide runs first; calling show again
     * cancels the old timer, so the bar stays a full 3 s from the latest call.
     */
    public void show() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        baseBinding.progressBar.setVisibility(View.VISIBLE);
        // The interval equals the duration, so onTick does no work and only onFinish matters.
        countDownTimer = new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseBinding.progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }.start();
    }

    public void hide() {
        // Can be called from any thread, because the visibility change is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                baseBinding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is repeated on every onStart, so an activity that comes back to the
        // foreground registers itself again.
        SyncInstance.getInstance().setDelegate(this);
    }

    public void backClick(View v) {
        finish();
    }

    @Override
    public void onConnectSuccess(String serviceName) {
        // Skips the toast when serviceName equals the current NettyShare IP or is "-1", so only a
        // different service name shows the success message.
        if (NettyShare.getIp().equals(serviceName) || serviceName.equals("-1"))
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(BaseActivity.this, getString(R.string.connect_success));
            }
        });
    }

    @Override
    public void onDisconnect(String reason) {

    }

    @Override
    public void onConnectFailed(String reason) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            {
                // A getLo() value of 1 blocks the volume keys: a tip is shown and the key is
                // consumed without sending anything.
                if (SyncInstance.getInstance().getVolumeInfo().getLo() == 1) {
                    ToastUtil.showToast(BaseActivity.this,getString(R.string.lo_mode_tip));
                    return true;
                }
                int volume = SyncInstance.getInstance().getVolumeInfo().getCurVol();
                // Lowers the volume by one but never below zero, e.g. curVol 0 gives num -1, which
                // is reset to 0, and 0 is sent again.
                int num = volume - 1;
                if (num < 0)
                    num = volume;
                ReqData.sendSetVolume(BaseActivity.this, num);
            }
            return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
            {
                if (SyncInstance.getInstance().getVolumeInfo().getLo() == 1) {
                    ToastUtil.showToast(BaseActivity.this,getString(R.string.lo_mode_tip));
                    return true;
                }
                int volume = SyncInstance.getInstance().getVolumeInfo().getCurVol();
                // Raises the volume by one unless that passes getMaxVol, e.g. curVol 15 with a
                // maximum of 15 gives 16, which is reset to 15 and re-sent.
                int num = volume + 1;
                if (num > SyncInstance.getInstance().getVolumeInfo().getMaxVol())
                    num = volume;
                ReqData.sendSetVolume(BaseActivity.this, num);
                return true;
            }
            default:
                // All other keys, including back, keep the default handling.
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void playInfo() {

    }

    @Override
    public void changePlayInfo() {
        // Posted to the UI thread so that subclass overrides of refreshAdapter can update views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity.this.refreshAdapter();
            }
        });
    }

    /**
     * Returns true for a call within 800 ms of the last accepted one, and only a false result
     * updates lastTime, e.g. calls at t, t+500 and t+900 ms return false, true, false.
     */
    protected boolean doubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastTime < delayTime) {
            return true;
        }
        lastTime = time;
        return false;
    }
}
