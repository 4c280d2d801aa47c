package com.lorvivik.eddictcontrol.gui.playing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityPlayingBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.common.view.MySeekBar;
import com.lorvivik.eddictcontrol.gui.home.view.QueueDialog;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Config;
import com.lorvivik.eddictcontrol.utils.ReqData;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Full-screen player: pages for details, cover and lyrics, transport, seek, volume, play mode,
 * queue and favourite. PlayingActivityUI lays the views out for the current source.
 */
public class PlayingActivity extends BaseActivity {
    private ActivityPlayingBinding binding;
    private PlayingActivityUI ui;
    private DescFragment descFragment;
    private ImageFragment imageFragment;
    private LrcViewFragment lrcFragment;
    private QueueDialog queueDialog;
    /**
     * Index 1 of the pages below, so the screen opens on the cover.
     */
    private int page = 1;
    /** The song whose cover the cover page shows. */
    private SongDetail coverOf;

    public static void startPlayingActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, PlayingActivity.class);
        if (extras != null) intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayingBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        descFragment = new DescFragment(this);
        imageFragment = new ImageFragment(this);
        lrcFragment = new LrcViewFragment(this);
        // This order fixes the page indices: 0 details, 1 cover, 2 lyrics. The default page and
        // the three dots rely on it.
        Fragment[] pages = {descFragment, imageFragment, lrcFragment};
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return pages[position];
            }

            @Override
            public int getItemCount() {
                return pages.length;
            }
        });
        // A limit of 2 keeps all three pages alive from any position, so updates reach every
        // page's views.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                page = position;
                binding.ivCircle1.setSelected(position == 0);
                binding.ivCircle2.setSelected(position == 1);
                binding.ivCircle3.setSelected(position == 2);
            }
        });
        binding.viewPager.setCurrentItem(page, false);
        ui = new PlayingActivityUI(this, binding, descFragment, lrcFragment);
        for (View v : new View[]{binding.ivPlay, binding.ivNext, binding.ivPrevious, binding.ivPlayMode,
                binding.ivQueue, binding.ivFav, binding.ivMore, binding.ivPlayingAdd,
                binding.ivPlayingMinus, binding.tvLyric})
            v.setOnClickListener(this);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags move the time label here. Playback progress is drawn by the layout
                // code.
                if (fromUser) binding.tvStartTime.setText(Util.stringForTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once on release rather than on every step of the drag.
                ReqData.seek(seekBar.getProgress());
            }
        });
        binding.seekBarPlayingVol.setProgressChangedCallback(new MySeekBar.ValidateSeekBarCallBack() {
            @Override
            public void onProgressChangedCallBack(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvVol.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouchCallBack(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouchCallBack(SeekBar seekBar) {
                // Volume is sent once, on release.
                ReqData.sendSetVolume(PlayingActivity.this, seekBar.getProgress());
            }
        });
        // The last known volume shows at once, and volumeInfo replies replace it.
        showVolume(SyncInstance.getInstance().getVolumeInfo());
        // Registered before the request below, so its reply is heard.
        NettyData.register(TAG, absInterface);
        NettyShare.write(774);
        refreshAdapter();
    }

    private final AbsImpl absInterface = new AbsImpl() {
        @Override
        public void volumeInfo(int seq, SyncLinkMsg.VolumeInfo volumeInfo) {
            super.volumeInfo(seq, volumeInfo);
            showVolume(volumeInfo);
        }

        @Override
        public void playMode(int seq, int mode) {
            SongDetail info = SyncInstance.getInstance().getPlayInfo();
            // Mode 0 is ignored, keeping the stored mode and its icon.
            if (mode == 0 || info == null) return;
            info.playmode = mode;
            showPlayMode(mode);
        }

        @Override
        public void operationResp(int seq, SyncLinkMsg.SetOperationResp resp) {
            SongDetail info = SyncInstance.getInstance().getPlayInfo();
            if (info == null || resp.getOpType() != SyncLinkMsg.OperationType.FAV) return;
            // Only the entry equal to the playing song sets the favourite state.
            for (SongDetail s : SongDetail.getId3List(resp.getItemsList()))
                if (s.equals(info)) {
                    info.isFav = s.isFav;
                    binding.ivFav.setSelected(s.isFav);
                }
        }
    };

    private void showVolume(SyncLinkMsg.VolumeInfo v) {
        // The max is set only when it changes.
        if (binding.seekBarPlayingVol.getMax() != v.getMaxVol()) binding.seekBarPlayingVol.setMax(v.getMaxVol());
        binding.seekBarPlayingVol.setProgress(v.getCurVol());
        binding.tvVol.setText("" + v.getCurVol());
    }

    private void showPlayMode(int mode) {
        // Modes 1 to 4 map to these icons in order, so mode 3 shows play_list. Any other value
        // leaves the icon as it was.
        int[] icons = {R.drawable.play_order, R.drawable.play_random, R.drawable.play_list, R.drawable.play_single};
        if (mode >= 1 && mode <= 4) binding.ivPlayMode.setImageResource(icons[mode - 1]);
    }

    /** Lays the views out for the current source, progress included; false when nothing plays. */
    private boolean layout(SongDetail ret) {
        // Nothing plays when there is no info, or when there is no title, no third-party app and
        // input port 0.
        if (ret == null || (StringUtils.isEmpty(ret.title) && Config.thirdName(ret.composer) <= 0 && ret.inputPort == 0)) {
            ui.initValue();
            return false;
        }
        // A third-party app wins over the input port. Port 4 is Bluetooth, any other positive port
        // is an input, and 0 is local or stream.
        if (Config.thirdName(ret.composer) > 0) ui.thirdAppPlaying(ret);
        else if (ret.inputPort == 4) ui.blueToothPlaying(ret);
        else if (ret.inputPort > 0) ui.inAndOut(ret);
        else ui.localAndStream(ret, page, this);
        showPlayMode(ret.playmode);
        return true;
    }

    /** A track or status change: the lyrics are loaded again. */
    @Override
    public void refreshAdapter() {
        SongDetail ret = SyncInstance.getInstance().getPlayInfo();
        if (!layout(ret)) return;
        // Lyrics reload only on a track or status change, not on every tick.
        lrcFragment.setPlayingInfo();
        pages(ret);
    }

    /** Every second: the progress, the lyric line, and the pages whose views exist by now. */
    @Override
    public void playInfo() {
        SongDetail ret = SyncInstance.getInstance().getPlayInfo();
        if (!layout(ret)) return;
        pages(ret);
        // Lyric position is position minus time, clamped at 0. For example 5000 - 7000 gives 0.
        lrcFragment.updateLrc(Math.max(ret.position - ret.time, 0), true, false);
    }

    private void pages(SongDetail ret) {
        descFragment.setPlayingInfo();
        // The cover is drawn once the cover page has a view, and again only for a different song.
        if (imageFragment.getView() == null || ret.equals(coverOf)) return;
        coverOf = ret;
        // Falls back to setImage when updateCover returns false.
        if (!imageFragment.updateCover()) imageFragment.setImage(ret.coverUrl, ret.filename);
    }

    @Override
    public void onClick(View view) {
        SongDetail info = SyncInstance.getInstance().getPlayInfo();
        int port = info == null ? 0 : info.inputPort;
        boolean third = info != null && Config.thirdName(info.composer) > 0;
        int id = view.getId();
        if (id == R.id.iv_play || id == R.id.iv_next || id == R.id.iv_previous) {
            // Transport is refused on an input port other than 4, unless a third-party app is
            // playing.
            if (port > 0 && port != 4 && !third) {
                ToastUtil.showToast(this, getString(R.string.no_local_song));
                return;
            }
            ReqData.requestPlaySet(id == R.id.iv_play ? null
                    : id == R.id.iv_next ? SyncLinkMsg.ControlType.NEXT_SONG : SyncLinkMsg.ControlType.PREV_SONG);
        } else if (id == R.id.iv_playing_add || id == R.id.iv_playing_minus) {
            SyncLinkMsg.VolumeInfo v = SyncInstance.getInstance().getVolumeInfo();
            int vol = v.getCurVol() + (id == R.id.iv_playing_add ? 1 : -1);
            // A step below 0 is not sent. The upper limit is not checked here.
            if (vol >= 0) ReqData.sendSetVolume(this, vol);
        } else if (id == R.id.tv_lyric) {
            // Lyrics open the big-image screen whatever the source.
            startActivity(new Intent(this, PlayingBigImageActivity.class));
        } else if (port > 0 || third) {
            ToastUtil.showToast(this, getString(R.string.no_local_song));
        } else if (info == null || StringUtils.isEmpty(info.title)) {
            ToastUtil.showToast(this, getString(R.string.no_playing));
        } else if (id == R.id.iv_play_mode) {
            SyncLinkMsg.SetPlayModeReq.Builder builder = SyncLinkMsg.SetPlayModeReq.newBuilder();
            // Cycles 1, 2, 3, 4, then back to 1. A value of 4 or more sends 1, and 0 sends 1.
            builder.setModeValue(info.playmode >= 4 ? 1 : info.playmode + 1);
            NettyShare.write(771, builder.build().toByteArray());
        } else if (id == R.id.iv_fav) {
            // Flipped locally at once. operationResp then sets the value the device reports.
            info.isFav = !info.isFav;
            SyncInstance.sendOperationData(new ArrayList<>(Collections.singletonList(info)),
                    SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.FAV, 0);
        } else if (id == R.id.iv_more) {
            ViewUtil.showMusicInfoDialog(this, info);
        } else if (id == R.id.iv_queue && (queueDialog == null || !queueDialog.isShowing())) {
            queueDialog = new QueueDialog(this);
            queueDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NettyData.unRegister(TAG);
    }
}
