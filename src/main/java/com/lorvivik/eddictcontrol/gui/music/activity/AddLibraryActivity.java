package com.lorvivik.eddictcontrol.gui.music.activity;

import com.lorvivik.eddictcontrol.gui.base.BaseActivity;

/** Placeholder so that its callers compile; the screen itself is written under issue 7. */
public class AddLibraryActivity extends BaseActivity {
}
