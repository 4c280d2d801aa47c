package com.lorvivik.eddictcontrol.gui.mine;

import com.lorvivik.eddictcontrol.gui.base.BaseActivity;

/** Placeholder so that its callers compile; the screen itself is written under issue 8. */
public class PlaylistActivity extends BaseActivity {
    public static String ENTER_PLAYLIST = "enter_playlist";
}
