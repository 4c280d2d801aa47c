/*
 * Mirrors and toggles the device's music control services. onResume registers the callbacks and
 * sends 1895; the reply lists each service by name and state, and showSwitch finds each name's
 * switch by its place in names. Toggling a switch sends 1891 with that service's name and new
 * state, and the 1892 reply sets the switch again to what the device reports. Callbacks are
 * removed in onStop.
 */
package com.lorvivik.eddictcontrol.gui.systemset;

import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityMusicControlServiceBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.synclink.SyncMessage;

import java.util.Arrays;
import java.util.List;

/**
 * The device's music control services, one switch each: the states come from 1895 → 1896, and a
 * switch sends its service's name and state (1891 → 1892).
 */
public class MusicControlServiceActivity extends BaseActivity {
    private ActivityMusicControlServiceBinding binding;
    /**
     * Order must match switches, labels and titles in onCreate: index i in each array is the same
     * service.
     */
    private final List<String> names = Arrays.asList(SyncMessage.MUSIC_DLNA, SyncMessage.MUSIC_AIRPLAY,
            SyncMessage.MUSIC_TIDAL, SyncMessage.MUSIC_QOBUZ, SyncMessage.MUSIC_ROON, SyncMessage.MUSIC_SPOTIFY);
    private Switch[] switches;
    // Off while a switch is set from the device, so that is not sent back.
    private boolean isChange = true;

    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void musicControlService(int clientMsgId, SyncLinkMsg.MusicControlServiceInfo info) {
            // Services absent from the reply keep their current switch state; names not in the
            // list are skipped by showSwitch.
            for (SyncLinkMsg.ControlServiceInfo item : info.getItemsList()) {
                showSwitch(item.getName(), item.getSwitch());
            }
        }

        @Override
        public void controlServerResp(int clientMsgId, SyncLinkMsg.ControlServerResp resp) {
            // Sets the switch to the device's answer, so if the device reports a state other than
            // the one sent, the switch follows the device.
            showSwitch(resp.getName(), resp.getSwitch());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMusicControlServiceBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        binding.layoutTitle.title.setText(getString(R.string.music_control_service));
        binding.layoutTitle.ivBack.setOnClickListener(v -> finish());
        switches = new Switch[]{binding.switchDlan, binding.switchAirplay, binding.switchTidal,
                binding.switchQobuz, binding.switchRoon, binding.switchSpotify};
        TextView[] labels = {binding.tvDlanName, binding.tvAirplayName, binding.tvTidalName,
                binding.tvQobuzName, binding.tvRoonName, binding.tvSpotifyName};
        int[] titles = {R.string.dlna, R.string.airplay, R.string.tidal, R.string.qobuz, R.string.roon_ready, R.string.spotify};
        binding.tvServiceTip.setText(getString(R.string.music_control_service_tip));
        for (int i = 0; i < switches.length; i++) {
            labels[i].setText(getString(titles[i]));
            // Copied to a local because the lambda can't capture the changing loop index; each
            // listener keeps its own service name.
            String name = names.get(i);
            switches[i].setOnCheckedChangeListener((button, isChecked) -> {
                if (isChange) {
                    NettyShare.write(1891, SyncLinkMsg.ControlServiceInfo.newBuilder().setName(name)
                            .setSwitch(isChecked).build().toByteArray());
                }
            });
        }
    }

    private void showSwitch(String name, boolean on) {
        int index = names.indexOf(name);
        // Unknown names are ignored rather than indexing past the array.
        if (index < 0) {
            return;
        }
        // setChecked calls the listener only when the state actually changes; with isChange off
        // that call sends nothing.
        isChange = false;
        switches[index].setChecked(on);
        isChange = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        NettyData.register(TAG, absInterface);
        NettyShare.write(1895);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NettyData.unRegister(TAG);
    }
}
