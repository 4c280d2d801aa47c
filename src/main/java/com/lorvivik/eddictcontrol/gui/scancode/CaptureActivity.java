package com.lorvivik.eddictcontrol.gui.scancode;

import com.lorvivik.eddictcontrol.gui.base.BaseActivity;

/** Placeholder so that its callers compile; the screen itself is written under issue 11. */
public class CaptureActivity extends BaseActivity {
}
