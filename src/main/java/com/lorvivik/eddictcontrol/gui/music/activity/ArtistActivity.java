/*
 * Shows one artist passed in through the intent, with a header for the name, cover and favourite
 * toggle, and two tabs of fragments for the artist's songs and albums. initUI reads the artist,
 * builds both fragments, calls registAbs on each and attaches them to the pager and tabs. A
 * blurred copy of the cover is made on a background thread and used as the toolbar background
 * whenever the app bar is expanded. updateArtist applies a favourite result to the header, and
 * refreshAdapter asks every fragment to refresh.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.databinding.ActivityArtistBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.home.adapter.MyLazyFragmentPagerAdapter;
import com.lorvivik.eddictcontrol.gui.music.fragment.ArtistAlbumFragment;
import com.lorvivik.eddictcontrol.gui.music.fragment.ArtistMusicFragment;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.LibraryType;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.OperationType;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StatusBarUtils;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ArtistActivity extends BaseActivity {
    public static String ENTER_ARTIST = "enter_artist";
    ActivityArtistBinding binding;
    /**
     * Its isFav flag is flipped by the favourite button and overwritten by updateArtist.
     */
    public SongDetail detailInfo; //歌曲信息
    /**
     * Blurred cover. It stays null until the background task finishes, or for good when there is
     * no cover URL; in both cases the expanded header falls back to normal_bg.
     */
    Drawable drawableTop;

    ArrayList<Fragment> fragments = new ArrayList<>();
    ArtistMusicFragment musicFragment;
    ArtistAlbumFragment albumFragment;
    /**
     * Tab index kept up to date by onTabSelectedListener and checked by refreshAdapter.
     */
    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        binding = ActivityArtistBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        initUI();
    }

    private void initUI() {
        // The button and detailInfo.isFav flip at once, and the change is sent as an artist
        // favourite operation; updateArtist later sets the button from the result.
        binding.ivFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivFav.setSelected(!binding.ivFav.isSelected());
                detailInfo.isFav = !detailInfo.isFav;
                List<SongDetail> list = new ArrayList<>();
                list.add(detailInfo);
                SyncInstance.sendOperationData(list, LibraryType.ARTIST, OperationType.FAV, 0);
            }
        });
        binding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The caller must put the artist's SongDetail under ENTER_ARTIST; without it, the next
        // line throws.
        detailInfo = (SongDetail) getIntent().getSerializableExtra(ENTER_ARTIST);
        binding.tvArtist.setText(detailInfo.artist);
        binding.ivFav.setSelected(detailInfo.isFav);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        musicFragment = new ArtistMusicFragment(this);
        albumFragment = new ArtistAlbumFragment(this);

        // The insertion order fixes the tab order and must match the titles array: songs first,
        // albums second.
        fragments.add(musicFragment);
        fragments.add(albumFragment);
        musicFragment.registAbs();
        albumFragment.registAbs();
        String[] titles = new String[]{getString(R.string.all_songs), getString(R.string.album)};
        MyLazyFragmentPagerAdapter adapter = new MyLazyFragmentPagerAdapter(supportFragmentManager, titles, fragments);
        binding.pager.setAdapter(adapter);
        binding.tabs.setupWithViewPager(binding.pager);
        binding.tabs.addOnTabSelectedListener(onTabSelectedListener);

        if (!StringUtils.isEmpty(detailInfo.coverUrl)) {
            Glide.with(this).load(detailInfo.coverUrl)
                    .error(R.drawable.default_artist)
                    .into(binding.circleCover);
        } else {
            binding.circleCover.setImageResource(R.drawable.default_artist);
        }

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Once the app bar has collapsed by 500 px or more, the header is hidden, the
                // toolbar gets a plain colour and the title shows the artist. Expanding again
                // clears the title and restores the blurred cover, or normal_bg if none is ready.
                // The visibility checks run each switch once per crossing.
                if (verticalOffset <= -500) {
                    if (binding.rlArtist.getVisibility() != View.INVISIBLE) {
                        binding.rlArtist.setVisibility(View.INVISIBLE);
                        binding.toolbarLayout.setBackgroundColor(getColor(R.color.background));
                        binding.tvTitle.setText(detailInfo.artist);
                    }
                } else {
                    if (binding.rlArtist.getVisibility() != View.VISIBLE) {
                        binding.tvTitle.setText("");
                        if (drawableTop != null) {
                            binding.toolbarLayout.setBackground(drawableTop);
                        } else {
                            binding.toolbarLayout.setBackgroundColor(getColor(R.color.normal_bg));
                        }
                        binding.rlArtist.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Blurring runs through SLCApplication.runBackground and the result is applied on the UI
        // thread; without a cover URL, only the normal_bg colour is set.
        SLCApplication.runBackground(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(detailInfo.coverUrl)) {
                    drawableTop = ViewUtil.albumBlur(ArtistActivity.this, detailInfo.coverUrl);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.toolbarLayout.setBackground(drawableTop);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.toolbarLayout.setBackgroundColor(getColor(R.color.normal_bg));
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentForImageView(this, null);
    }

    @Override
    public void refreshAdapter() {
        // Returns when currentIndex is out of range. Otherwise every fragment, not only the
        // selected one, gets viewWillAppear on the UI thread, and each must extend BaseFragment
        // for the cast to succeed.
        if (currentIndex >= fragments.size()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < fragments.size(); i++) {
                    ((BaseFragment) fragments.get(i)).viewWillAppear();
                }
            }
        });
    }

    /**
     * Nothing happens unless the response items include an entry equal to detailInfo; that entry's
     * isFav is then copied and shown on the button.
     */
    public void updateArtist(SyncLinkMsg.SetOperationResp resp) {
        if (detailInfo == null) {
            return;
        }
        List<SongDetail> idList = SongDetail.getId3List(resp.getItemsList());
        if (!idList.contains(detailInfo)) {
            return;
        }
        int index = idList.indexOf(detailInfo);
        if (index >= 0 && index < idList.size()) {
            SongDetail songDetail = idList.get(index);
            detailInfo.isFav = songDetail.isFav;
            binding.ivFav.setSelected(detailInfo.isFav);
        }
    }

    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            currentIndex = tab.getPosition();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

}
