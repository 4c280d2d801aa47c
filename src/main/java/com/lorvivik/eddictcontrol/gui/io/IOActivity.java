/*
 * Lists the device's inputs in a check list and lets the user pick one, through requests sent with
 * NettyShare.write and replies delivered to absInterface. onResume registers absInterface under
 * TAG and sends 1828; the io callback rebuilds ioList and the names shown, and a tap sends 1876
 * with the chosen input marked selected. When setIOResp arrives the list is requested again, so
 * the check mark moves only after the device answers. onStop unregisters, so replies that come
 * while the screen is stopped are not handled here.
 */
package com.lorvivik.eddictcontrol.gui.io;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivitySetListBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.systemset.adapter.SettingDialogAdapter;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's inputs (1828 → 1829), the selected one checked; a tap selects it (1876 → 1877) and
 * the list is asked for again.
 */
public class IOActivity extends BaseActivity {
    private ActivitySetListBinding binding;
    private final SettingDialogAdapter adapter = new SettingDialogAdapter();
    /**
     * The last list the device sent, in display order; tap positions index into it, so it must
     * match the adapter's rows.
     */
    private final List<SyncLinkMsg.IOInfo> ioList = new ArrayList<>();

    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void io(int clientMsgId, SyncLinkMsg.GetIOListResp resp) {
            ioList.clear();
            ioList.addAll(resp.getItemsList());
            List<String> names = new ArrayList<>();
            // Stays -1 when no item has select set to 1, leaving nothing checked; if several do,
            // the last one wins.
            int check = -1;
            for (int i = 0; i < ioList.size(); i++) {
                SyncLinkMsg.IOInfo info = ioList.get(i);
                // Types without a name of their own show the device's name.
                int name = Config.ioName(info.getType());
                names.add(name == -1 ? info.getName() : getString(name));
                if (info.getSelect() == 1) {
                    check = i;
                }
            }
            adapter.setNewInstance(names);
            adapter.setCheck(check);
        }

        @Override
        public void setIOResp(int clientMsgId, SyncLinkMsg.SetIOResp resp) {
            NettyShare.write(1828);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetListBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        binding.layoutTitle.title.setText(getString(R.string.io));
        binding.layoutTitle.ivBack.setOnClickListener(v -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            SyncLinkMsg.IOInfo info = ioList.get(position);
            // Sends the tapped input's own name and type back with select set to 1; nothing on
            // screen changes until the reply.
            NettyShare.write(1876, SyncLinkMsg.IOInfo.newBuilder().setName(info.getName())
                    .setType(info.getType()).setSelect(1).build().toByteArray());
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onStop pairs each visible period with one
        // registration.
        NettyData.register(TAG, absInterface);
        NettyShare.write(1828);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NettyData.unRegister(TAG);
    }
}
