/*
 * Lets the user pick the device's screen saver mode from a two-column grid. The starting selection
 * comes from the SELECT_INDEX extra, 0 if absent; a tap sends the tapped position under the fixed
 * key screen_saver_mode, and the highlight moves only when a SetItemResp for that key arrives with
 * its value. The callback lives from onCreate to onDestroy, so it also runs while the screen is
 * stopped.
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
 * Screen saver mode: a grid of the modes; a tap sends the mode's index as "screen_saver_mode" and
 * the device's reply moves the selection.
 */
public class ScreenSaverModeActivity extends BaseActivity {
    private ActivitySetListBinding binding;
    private ScreenSaverModeAdapter adapter;

    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void setItemResp(int clientMsgId, SyncLinkMsg.SetItemResp resp) {
            // Replies naming other items are ignored.
            if (TextUtils.equals(resp.getName(), "screen_saver_mode")) {
                adapter.refreshIndex(resp.getValue());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetListBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        binding.layoutTitle.title.setText(getString(R.string.screen_saver_mode));
        binding.layoutTitle.ivBack.setOnClickListener(v -> finish());
        adapter = new ScreenSaverModeAdapter(this, Config.screenSaverResource(), Config.screenSaverMode(),
                getIntent().getIntExtra(Macro.SELECT_INDEX, 0));
        // The tap does not move the highlight itself; it waits for the reply above.
        adapter.setDelegate((dataArray, position) -> BottomDialogUtil.sendRequest("screen_saver_mode", position));
        binding.recyclerView.setLayoutManager(new NoBugGridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(adapter);
        // Registered before any tap can send a request, so the first reply is caught.
        NettyData.register(TAG, absInterface);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NettyData.unRegister(TAG);
    }
}
