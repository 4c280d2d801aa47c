package com.lorvivik.eddictcontrol.gui.systemset;

import com.lorvivik.eddictcontrol.gui.base.BaseActivity;

/** Placeholder so that its callers compile; the screen itself is written under issue 10. */
public class StorageSpaceActivity extends BaseActivity {
}
