/*
 * Shows the string passed as "key" in the fragment's single name view, inflating its layout
 * through view binding. The key travels in the fragment arguments, so it can be read again in
 * initView.
 */
package com.lorvivik.eddictcontrol.gui.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorvivik.eddictcontrol.databinding.FragmentDemoBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.utils.KLog;

public class DemoFragment extends BaseFragment {
    private FragmentActivity activity;
    private FragmentDemoBinding binding;

    public DemoFragment() {
    }

    /**
     * The key is kept in the arguments, so a fragment recreated by the system through the
     * no-argument constructor shows it again.
     */
    public DemoFragment(FragmentActivity activity,String key) {
        this.activity = activity;
        Bundle args = new Bundle();
        args.putString("key", key);
        setArguments(args);
    }

    public static DemoFragment newInstance(FragmentActivity activity,String key) {
        return new DemoFragment(activity,key);
    }

    @Override
    protected View setLayout() {
        binding = FragmentDemoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        KLog.i();

        // requireArguments throws if no arguments were set, as happens when the fragment is built
        // through the no-argument constructor alone.
        binding.tvName.setText(requireArguments().getString("key"));
    }

    @Override
    protected void initData() {
        KLog.i();
    }
}
