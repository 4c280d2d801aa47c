/*
 * Shows the current track's cover full screen, with a lyrics fragment and a blurred background.
 * onCreate places an LrcViewFragment in frame_layout and fills the name, artist, album and cover
 * from SyncInstance's play info. refreshAdapter refreshes the lyrics and background, and playInfo
 * moves the lyrics to the current time. Background work runs through SLCApplication.runBackground,
 * and the view changes it produces are posted back with runOnUiThread.
 */
package com.lorvivik.eddictcontrol.gui.playing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.databinding.ActivityPlayingBigImageBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.Util;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

public class PlayingBigImageActivity extends BaseActivity {

    private ActivityPlayingBigImageBinding binding;

    /**
     * Created in onCreate and used by refreshAdapter and playInfo, which therefore depend on
     * onCreate having run.
     */
    private LrcViewFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayingBigImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mFragment = new LrcViewFragment(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, mFragment).commit();
        mFragment.setPlayingInfo();
        SongDetail ret = SyncInstance.getInstance().getPlayInfo();
        if (ret != null) {
            binding.tvName.setText(ret.title);
            binding.tvAlbum.setText(ret.artist + "  " + ret.album);
            Glide.with(this).load(ret.coverUrl)
                    .placeholder(R.drawable.default_cover_1)
                    .error(Util.albumCoverDrawable(ret.albumIndex))
                    .into(binding.ivLogo);
        }
        binding.ivFinish.setOnClickListener((view)->{
            finish();
        });
    }

    /**
     * Refreshes the lyrics fragment and then the blurred background; with no play info it falls
     * back to an empty URL and album index 0.
     */
    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        mFragment.setPlayingInfo();
        SongDetail ret = SyncInstance.getInstance().getPlayInfo();
        if (ret != null) {
            updataBg(this, binding.ivBlur, ret.coverUrl, ret.albumIndex);
        } else {
            ret = new SongDetail();
            updataBg(this, binding.ivBlur, "", 0);
        }

    }

    /**
     * Runs as a background task and acts only when iconUrl is empty, switching to the default
     * cover for albumIndex; a non-empty URL leaves both images unchanged.
     */
    public void updataBg(Context context, ImageView aimg, String iconUrl, int albumIndex) {
        SLCApplication.runBackground(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "run: iconUrl===" + iconUrl);
                int id = Util.albumCoverDrawable(albumIndex);
                if (TextUtils.isEmpty(iconUrl)) {
                    updataDefaultBg(context, aimg, id);
                }
            }
        });
    }

    /**
     * Builds the blurred drawable for the cover id off the UI thread, then posts to the UI thread
     * to set that id on ivLogo and the blur on the given view, because Android views may only be
     * changed from the UI thread.
     */
    public void updataDefaultBg(Context context, ImageView aimg, int id) {
        SLCApplication.runBackground(new Runnable() {
            @Override
            public void run() {
                Drawable value = ViewUtil.defaultBgBlur(context, id);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.ivLogo.setImageResource(id);
                        aimg.setImageDrawable(value);
                    }
                });
            }
        });
    }

    @Override
    public void playInfo() {
        super.playInfo();
        // info is null-checked, as in onCreate and refreshAdapter. The
        // lyric time uses the same position minus time value as the seek bar, but without
        // clamping.
        SongDetail info = SyncInstance.getInstance().getPlayInfo();
        if (info == null) {
            return;
        }

        int showTime = info.position - info.time;
        mFragment.updateLrc(showTime, true, false);

    }
}
