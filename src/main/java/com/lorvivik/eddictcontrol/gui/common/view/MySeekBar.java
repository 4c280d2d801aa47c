/*
 * A SeekBar that rejects any single progress jump larger than 8 from the last accepted value and
 * snaps back to that value. Each constructor installs its own change listener, which forwards
 * accepted events to a ValidateSeekBarCallBack set through setProgressChangedCallback.
 * Programmatic setProgress calls bypass the filter through the isController flag and become the
 * new accepted value. oldsign holds that value, and isChange records whether the latest user
 * change was accepted.
 */
package com.lorvivik.eddictcontrol.gui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 类描述：解决滑动抖动的问题
 */
public class MySeekBar extends AppCompatSeekBar {
    private Context context;
    private boolean isController = false; //是否是控制拖动
    private boolean isChange = false; //是否改变进度

    /**
     * Last accepted progress. It starts at 0, so until setProgress is called, a user move is
     * accepted only if it lands between 0 and 8.
     */
    private int oldsign; //旧sign

    public MySeekBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void setProgressChangedCallback(ValidateSeekBarCallBack progressChangedCallback) {
        this.callback = progressChangedCallback;
    }

    @Override
    public synchronized void setProgress(int progress) {
        // The flag makes the listener return early for this call, including when the listener
        // itself calls setProgress. This stops recursion and keeps programmatic values from being
        // filtered.
        isController = true;
        super.setProgress(progress);
        oldsign = progress;
        isController = false;
    }

    private ValidateSeekBarCallBack callback;

    private void init() {
        // Set through super into SeekBar's single listener slot; a later
        // setOnSeekBarChangeListener call would replace it and turn the filter off.
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isController) {
                    return;
                }
                //一次跳变超过8则视为抖动，恢复旧进度
                if (progress > oldsign + 8 || progress < oldsign - 8) {
                    seekBar.setProgress(oldsign);
                    isChange = false;
                } else {
                    isChange = true;
                    seekBar.setProgress(progress);
                    oldsign = progress;
                    if (callback != null) {
                        callback.onProgressChangedCallBack(seekBar, progress, fromUser);
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Restores the last accepted value when a drag begins.
                seekBar.setProgress(oldsign);
                if (callback != null) {
                    callback.onStartTrackingTouchCallBack(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // isChange keeps its value from the latest change, so the stop callback is skipped
                // when the drag's last change was rejected. If a drag makes no change at all, the
                // previous value decides.
                if (isChange) {
                    if (callback != null) {
                        callback.onStopTrackingTouchCallBack(seekBar);
                    }
                }
            }
        });
    }

    public interface ValidateSeekBarCallBack {
        void onProgressChangedCallBack(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouchCallBack(SeekBar seekBar);

        void onStopTrackingTouchCallBack(SeekBar seekBar);


    }



}
