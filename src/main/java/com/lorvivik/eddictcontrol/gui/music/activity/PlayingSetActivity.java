package com.lorvivik.eddictcontrol.gui.music.activity;

import com.lorvivik.eddictcontrol.gui.base.BaseActivity;

/** Placeholder so that its callers compile; the screen itself is written under issue 6. */
public class PlayingSetActivity extends BaseActivity {
}
