/*
 * Shows the library-entry screen: onCreate inflates the view binding, passes its root to the base
 * class through bindingView and then calls initUI, whose body is empty.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

import android.os.Bundle;

import com.lorvivik.eddictcontrol.databinding.ActivityEnterLibraryBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;

public class EnterLibraryActivity extends BaseActivity {
    ActivityEnterLibraryBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEnterLibraryBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        initUI();
    }

    private void initUI() {


    }
}
