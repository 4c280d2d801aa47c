/*
 * Lists the player's play settings and keeps them in step with single-item updates. Each received
 * item becomes a SetItemBean: five setting types become list rows (type 2) opened through
 * dialogUtil, and the rest become switch rows (type 3). Rows are labelled from local string
 * resources found through TYPES and NAMES, not from the name the player sends.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityPlayingSetBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.common.bean.ItemSetBean;
import com.lorvivik.eddictcontrol.gui.home.SetItemBean;
import com.lorvivik.eddictcontrol.gui.music.adapter.PlayingSetAdapter;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The player's play settings (list 2051 → 2052): list rows open PlaySetDialogUtil's dialogs,
 * switch rows toggle; every change is sent as 2053 and the player answers or pushes 2054.
 */
public class PlayingSetActivity extends BaseActivity {
    /**
     * TYPES and NAMES are parallel, the label of TYPES[i] being NAMES[i], so both must keep the
     * same order and length.
     */
    private static final int[] TYPES = {PlaySetType.play_set_uv, PlaySetType.play_set_usb, PlaySetType.play_set_stop_play,
            PlaySetType.play_set_memory, PlaySetType.play_set_auto_enter, PlaySetType.play_set_folder_jump,
            PlaySetType.play_set_earphone, PlaySetType.play_set_grain, PlaySetType.play_set_fade,
            PlaySetType.play_set_folder_album, PlaySetType.play_set_NUM_SHOW};
    private static final int[] NAMES = {R.string.uv_form, R.string.playing_set_usb, R.string.playing_set_sleep,
            R.string.playing_set_memory, R.string.playing_set_auto_enter, R.string.playing_set_folder_jump,
            R.string.playing_set_earphone, R.string.gain, R.string.playing_set_fade,
            R.string.playing_set_folder_album, R.string.playing_set_num_show};
    private ActivityPlayingSetBinding binding;
    private final PlayingSetAdapter adapter = new PlayingSetAdapter();
    private final PlaySetDialogUtil dialogUtil = new PlaySetDialogUtil();
    /**
     * Settings as last received, in the player's order; showRows rebuilds the adapter rows from
     * it, so row i always matches items[i].
     */
    private final List<SetItemBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayingSetBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        binding.layoutTitle.title.setText(R.string.playing_set_title);
        binding.layoutTitle.ivBack.setOnClickListener(v -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // A row tap opens the setting's dialog or toggles a switch row; tapping the switch itself
        // always toggles.
        adapter.setOnItemClickListener((a, v, i) -> open(items.get(i)));
        adapter.addChildClickViewIds(R.id.switch_status);
        adapter.setOnItemChildClickListener((a, v, i) -> toggle(items.get(i)));
        NettyData.register(TAG, absInterface);
        NettyShare.write(2051);
    }

    private final AbsImpl absInterface = new AbsImpl() {
        @Override
        public void listSetResp(int seq, SyncLinkMsg.ItemSetBeanList list) {
            items.clear();
            // Replaced wholesale, so settings the player no longer sends disappear.
            for (SyncLinkMsg.ItemSetBean b : list.getItemsList()) items.add(bean(b));
            showRows();
        }

        @Override
        public void itemSetResp(int seq, SyncLinkMsg.ItemSetBean b) {
            SetItemBean bean = bean(b);
            // The dialog helper hears of every update before the lookup, whether or not the type
            // is in the list.
            dialogUtil.notifyItemUpdate(bean);
            // A matching item is replaced in place, keeping its row; an update for a type not in
            // the list changes no row.
            for (int i = 0; i < items.size(); i++)
                if (items.get(i).sysType == bean.sysType) {
                    items.set(i, bean);
                    dialogUtil.notifyListUpdate(new ArrayList<>(Arrays.asList(bean)));
                    showRows();
                }
        }
    };

    private static SetItemBean bean(SyncLinkMsg.ItemSetBean b) {
        int t = b.getType();
        // Five types make list rows, so play_set_fade becomes a type 2 row and play_set_memory a
        // type 3 switch row.
        boolean list = t == PlaySetType.play_set_uv || t == PlaySetType.play_set_usb || t == PlaySetType.play_set_stop_play
                || t == PlaySetType.play_set_grain || t == PlaySetType.play_set_fade;
        SetItemBean s = new SetItemBean(list ? 2 : 3);
        s.sysType = t;
        s.title = b.getName();
        s.content = b.getCustomS();
        s.position = b.getPosition();
        s.switchStatus = b.getSwitch();
        s.switchStatus2 = b.getSwitch2();
        s.progress = b.getProgress();
        s.progress2 = b.getProgress2();
        return s;
    }

    private String label(int sysType) {
        for (int i = 0; i < TYPES.length; i++) if (TYPES[i] == sysType) return getString(NAMES[i]);
        // Types missing from TYPES get an empty label instead of failing.
        return "";
    }

    private void showRows() {
        List<ItemSetBean> rows = new ArrayList<>();
        for (SetItemBean s : items) {
            ItemSetBean r = new ItemSetBean();
            r.type = s.type;
            r.name = label(s.sysType);
            // For switch rows, position carries the switch state as 1 or 0; list rows keep the
            // player's selected index.
            r.position = s.type == 3 ? (s.switchStatus ? 1 : 0) : s.position;
            rows.add(r);
        }
        adapter.setNewInstance(rows);
    }

    private void open(SetItemBean s) {
        String name = label(s.sysType);
        // Types without a dialog, including unknown ones, fall through to toggle.
        if (s.sysType == PlaySetType.play_set_fade) dialogUtil.showFadeInAndOut(this, name, s);
        else if (s.sysType == PlaySetType.play_set_stop_play) dialogUtil.showTimeStopPlay(this, name, s);
        else if (s.sysType == PlaySetType.play_set_usb)
            dialogUtil.showBottomUsbDialog(this, name, Arrays.asList(Config.usb_resource()), s);
        else if (s.sysType == PlaySetType.play_set_grain)
            dialogUtil.showBottomListDialog(this, name, Arrays.asList(Config.playback_gain()), s);
        else if (s.sysType == PlaySetType.play_set_uv)
            dialogUtil.showBottomListDialog(this, name, Arrays.asList(Config.uv_resource()), s);
        else toggle(s);
    }

    private void toggle(SetItemBean s) {
        SyncLinkMsg.ItemSetBean.Builder b = SyncLinkMsg.ItemSetBean.newBuilder();
        // Sends the inverted switch state without changing the local item, so the row flips only
        // when itemSetResp brings the update.
        b.setType(s.sysType).setName(s.title).setSwitch(!s.switchStatus);
        NettyShare.write(2053, b.build().toByteArray());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops replies from reaching a destroyed activity.
        NettyData.unRegister(TAG);
    }
}
