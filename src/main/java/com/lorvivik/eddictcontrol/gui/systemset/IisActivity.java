/*
 * Lets the user pick the device's IIS input mode from a two-column grid. The setting's key comes
 * from the SYSTEM_ITEM_NAME extra and the starting selection from SELECT_INDEX, 0 if absent. A tap
 * sends the tapped position as the value, and only a SetItemResp for the same key moves the
 * highlight, so the grid follows what the device accepted. The callback is registered in onCreate
 * and removed in onDestroy, so it also runs while the screen is stopped.
 */
package com.lorvivik.eddictcontrol.gui.systemset;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivitySetListBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.ScreenSaverModeAdapter;
import com.lorvivik.eddictcontrol.gui.systemset.util.BottomDialogUtil;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Config;
import com.lorvivik.eddictcontrol.utils.Macro;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;

/**
 * IIS input mode: a grid of the modes; a tap sends the mode's index under the row's name and
 * the device's reply moves the selection.
 */
public class IisActivity extends BaseActivity {
    private ActivitySetListBinding binding;
    private ScreenSaverModeAdapter adapter;
    private String name;

    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void setItemResp(int clientMsgId, SyncLinkMsg.SetItemResp resp) {
            // TextUtils.equals accepts null on either side, so a reply is compared without
            // throwing even if the extra was absent.
            if (TextUtils.equals(resp.getName(), name)) {
                adapter.refreshIndex(resp.getValue());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetListBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        name = getIntent().getStringExtra(Macro.SYSTEM_ITEM_NAME);
        binding.layoutTitle.title.setText(getString(R.string.iis_input_mode));
        binding.layoutTitle.ivBack.setOnClickListener(v -> finish());
        adapter = new ScreenSaverModeAdapter(this, Config.iis_resource(), Config.iis_model(),
                getIntent().getIntExtra(Macro.SELECT_INDEX, 0));
        // The tap does not move the highlight itself; it waits for the device's reply above.
        adapter.setDelegate((dataArray, position) -> BottomDialogUtil.sendRequest(name, position));
        binding.recyclerView.setLayoutManager(new NoBugGridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(adapter);
        NettyData.register(TAG, absInterface);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NettyData.unRegister(TAG);
    }
}
