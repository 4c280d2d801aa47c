package com.lorvivik.eddictcontrol.gui.scan.activity;

import com.lorvivik.eddictcontrol.gui.base.BaseActivity;

/** Placeholder so that its callers compile; the screen itself is written under issue 7. */
public class ScanActivity extends BaseActivity {
}
