/*
 * Inflates the home layout through view binding, sets it as the content view and then calls
 * initUI, whose body is empty, so the screen shows only what the layout itself declares.
 */
package com.lorvivik.eddictcontrol.gui.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lorvivik.eddictcontrol.databinding.ActivityHomeBinding;

public class HomeActivity extends FragmentActivity {
    ActivityHomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();
    }

    private void initUI() {

    }
}
