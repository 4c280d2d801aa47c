package com.lorvivik.eddictcontrol.gui.nas;

import com.lorvivik.eddictcontrol.gui.base.BaseActivity;

/** Placeholder so that its callers compile; the screen itself is written under issue 9. */
public class NasEnterActivity extends BaseActivity {
    public static String DEVICE_INFO = "device_info";
}
