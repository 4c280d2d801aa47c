/*
 * Activity that only runs BaseActivity's onCreate and sets up no content of its own.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

import android.os.Bundle;

import com.lorvivik.eddictcontrol.gui.base.BaseActivity;

public class NetdiskActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
