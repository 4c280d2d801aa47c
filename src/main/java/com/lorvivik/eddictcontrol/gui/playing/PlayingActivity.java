package com.lorvivik.eddictcontrol.gui.playing;

import com.lorvivik.eddictcontrol.gui.base.BaseActivity;

/** Placeholder so that its callers compile; the screen itself is written under issue 6. */
public class PlayingActivity extends BaseActivity {
    public static void startPlayingActivity(android.content.Context context, Object song) {
    }
}
