/*
 * Hosts a four-page home screen in a ViewPager2 with icon-only tabs, plus a mini-player bar that
 * shows what is playing now. onCreate inflates the binding, initUI builds the fragment list once,
 * and initAdapter wires the adapter, the tab mediator and a page callback. Each page selection
 * updates the tab icons and the bar's visibility, sends page-specific requests, and registers and
 * refreshes the fragment for that page. playInfo reads the shared SyncInstance play info and draws
 * the bar in one of four ways. The field currentIndex ties the pager to playInfo and
 * refreshAdapter, which both act on the fragment at that index.
 */
package com.lorvivik.eddictcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorvivik.eddictcontrol.databinding.ActivityMainBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.home.HomeArtistFragment;
import com.lorvivik.eddictcontrol.gui.home.HomeMusicFragment;
import com.lorvivik.eddictcontrol.gui.home.HomePlayFragment;
import com.lorvivik.eddictcontrol.gui.home.HomeSetFragment;
import com.lorvivik.eddictcontrol.gui.home.view.QueueDialog;
import com.lorvivik.eddictcontrol.gui.playing.PlayingActivity;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Config;
import com.lorvivik.eddictcontrol.utils.ReqData;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringSignature;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    /**
     * Assigned in onCreate; every other method reads it and so must run after onCreate.
     */
    public ActivityMainBinding binding;
    HomePlayFragment                  playFragment;
    HomeMusicFragment                 musicFragment;
    HomeArtistFragment                artistFragment;
    HomeSetFragment                   setFragment;
    /**
     * List order is page order: index 0 is play, 1 music, 2 artist, 3 settings, matching iconDraws
     * and the index checks in onPageSelected.
     */
    ArrayList<Fragment>               fragments = new ArrayList<>();
    private FragmentStateAdapter stateAdapter;

    /**
     * Set only in onPageSelected; starting at 0 means playInfo and refreshAdapter act on the play
     * fragment until the first selection arrives.
     */
    int currentIndex = 0;

    /**
     * Indexed by tab position in the mediator callback, so it needs one entry per fragment.
     */
    private int[] iconDraws;
    /**
     * Kept so refresh calls can reach an open dialog and so a second dialog is not opened over it.
     */
    public QueueDialog queueDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());

        initUI();

        // Draws the bar from the current play info at startup; it indexes fragments, so initUI
        // must run first.
        playInfo();
    }

    private void initUI() {
        getWindow().setNavigationBarColor(getColor(R.color.item));
        // The guard stops the four fragments from being created and added a second time if initUI
        // runs again on this instance.
        if (fragments.isEmpty()) {
            playFragment = new HomePlayFragment(this);
            musicFragment = new HomeMusicFragment(this);
            artistFragment = new HomeArtistFragment(this);
            setFragment = new HomeSetFragment(this);
            fragments.add(playFragment);
            fragments.add(musicFragment);
            fragments.add(artistFragment);
            fragments.add(setFragment);
        }
        iconDraws = new int[]{
                R.drawable.nemu_play_selector,
                R.drawable.nemu_music_selector,
                R.drawable.nemu_artist_selector,
                R.drawable.nemu_set_selector,
        };
        // Hidden at first because page 0 is shown first; onPageSelected toggles it from then on.
        binding.layoutPlay.setVisibility(View.GONE);
        binding.ivPlay.setOnClickListener(this);
        binding.ivQueue.setOnClickListener(this);
        binding.layoutPlay.setOnClickListener(this);
        // Runs last because the mediator callback it installs reads iconDraws.
        initAdapter();
    }

    private void initAdapter() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Returns the prebuilt instances instead of creating new ones, so the fields above and the
        // pager pages are the same objects.
        stateAdapter = new FragmentStateAdapter(supportFragmentManager, getLifecycle()) {
            @Override
            public int getItemCount() {
                return fragments.size();
            }

            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }
        };
        binding.pager.setAdapter(stateAdapter);
        binding.pager.setOffscreenPageLimit(1);
        // Each tab gets a bare ImageView as its custom view; onPageSelected casts the custom view
        // back to ImageView, so it must stay an ImageView.
        new TabLayoutMediator(binding.tabs, binding.pager, (tab, position) -> {
            ImageView iv_bg = new ImageView(MainActivity.this);
            iv_bg.setImageResource(iconDraws[position]);
            tab.setCustomView(iv_bg);
        }).attach();

        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only the tab whose position equals the new page is marked selected; all others
                // are cleared.
                int tabCount = binding.tabs.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab tabAt = binding.tabs.getTabAt(i);
                    ImageView custom = ((ImageView) tabAt.getCustomView());
                    if (tabAt.getPosition() == position) {
                        custom.setSelected(true);
                    } else {
                        custom.setSelected(false);
                    }
                }
                // Called on every selection, so swiping stays off and pages change only through
                // the tabs or switchFragment.
                binding.pager.setUserInputEnabled(false);
                currentIndex = position;
                // For example, position 2 shows the bar and position 0 hides it.
                binding.layoutPlay.setVisibility(currentIndex == 0 ? View.GONE : View.VISIBLE);
                if (currentIndex == 0) {
                    NettyShare.write(774);
                } else if (currentIndex == 2) {
                    if (artistFragment != null) {
                        artistFragment.requestData();
                        artistFragment.requestDataForCount();
                    }
                }
                // The cast requires every entry in fragments to be a BaseFragment.
                BaseFragment fragment = (BaseFragment) fragments.get(currentIndex);
                // Registers the fragment with NettyData only when its TAG is not yet registered,
                // so going back to a page does not register it twice.
                if (!NettyData.isRegist(fragment.TAG)) {
                    fragment.registAbs();
                }
                // On selection, viewWillAppear runs before refreshAdapter.
                fragment.viewWillAppear();
                fragment.refreshAdapter();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
Log.e(TAG, "onClick: view.getId()==="+view.getId() );

        // The play button is refused with a toast when inputPort is positive and not 4. With no
        // play info, inputPort stays 0 and composer stays empty, so the request goes through;
        // inputPort 2, for example, returns early.
        if (view.getId() == R.id.iv_play) {
            SongDetail detail = SyncInstance.getInstance().getPlayInfo();
            int inputPort = 0;
            if (null != detail) {
                inputPort = detail.inputPort;
            }
            String composer = "";
            if (null != detail) {
                composer = detail.composer;
            }
            Integer iconResId = Config.thirdName(composer);
            if (inputPort > 0 && inputPort != 4 && iconResId <= 0){
                ToastUtil.showToast(this, getString(R.string.no_local_song));
                return;
            }

            if (inputPort > 0 && inputPort != 4){
                ToastUtil.showToast(this, getString(R.string.no_local_song));
                return;
            }

            ReqData.requestPlaySet(null);
        } else if (view.getId() == R.id.iv_queue) {
            SongDetail detail = SyncInstance.getInstance().getPlayInfo();

            String composer = "";
            if (null != detail) {
                composer = detail.composer;
            }
            Integer iconResId = Config.thirdName(composer);

            int inputPort = 0;
            if (null != detail) {
                inputPort = detail.inputPort;
            }

            if (inputPort > 0 || iconResId > 0 ){
                ToastUtil.showToast(this, getString(R.string.no_local_song));
                return;
            }

            if (detail == null || StringUtils.isEmpty(detail.title)) {
                ToastUtil.showToast(this, getString(R.string.no_playing));
                return;
            }

            // A dismissed dialog is replaced by a new one; one still showing is left alone.
            if (null != queueDialog && queueDialog.isShowing()) return;
            queueDialog = new QueueDialog(this);
            queueDialog.show();
        } else if (view.getId() == R.id.layout_play) {
            PlayingActivity.startPlayingActivity(this, null);
        }
    }

    /**
     * Refreshes the current fragment and any open queue dialog, then picks the first branch that
     * matches: no detail, composer resolved by Config.thirdName, positive inputPort, otherwise. So
     * a resolved composer wins even when inputPort is positive.
     */
    @Override
    public void playInfo() {
        BaseFragment fragment = (BaseFragment) fragments.get(currentIndex);
        fragment.viewWillAppear();
        if (null != queueDialog && queueDialog.isShowing()) queueDialog.refreshAdapter();

        SongDetail detail = SyncInstance.getInstance().getPlayInfo();
        String composer = "";
        if (null != detail) {
            composer = detail.composer;
        }

        Integer iconResId = Config.thirdName(composer);
        binding.ivPlay.setVisibility(View.VISIBLE);
        binding.ivQueue.setVisibility(View.VISIBLE);
        // With nothing reported, default title and app-name texts are shown, with progress 0 of
        // 1000.
        if (detail == null) {
            binding.ivVinyl.setVisibility(View.VISIBLE);
            binding.tvArtist.setVisibility(View.VISIBLE);
            binding.progressBar.setMax(1000);
            binding.progressBar.setProgress(0);
            binding.tvTitle.setText(R.string.lorvivik_music);
            binding.tvArtist.setText(R.string.app_name);
            binding.ivAlbum.setImageResource(R.drawable.default_music);
            binding.ivPlay.setImageResource(R.drawable.menu_pause);
        } else if (iconResId > 0) {
            binding.ivPlay.setVisibility(View.GONE);
            binding.ivQueue.setVisibility(View.GONE);
            binding.progressBar.setProgress(0);
            binding.ivVinyl.setVisibility(View.INVISIBLE);
            binding.tvArtist.setVisibility(View.GONE);
            binding.tvTitle.setText(iconResId);
            Integer listStatus = Config.thirdLogo(composer);
            binding.ivAlbum.setImageResource(listStatus);

            // The same play-status test is repeated in three branches: PLAY_SONG shows menu_play,
            // any other status shows menu_pause.
            if (SyncInstance.getInstance().playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
                binding.ivPlay.setImageResource(R.drawable.menu_play);
            } else {
                binding.ivPlay.setImageResource(R.drawable.menu_pause);
            }
        } else if (detail.inputPort > 0) {
            binding.ivVinyl.setVisibility(View.INVISIBLE);
            binding.tvTitle.setText(detail.title);

            // Progress is position minus time: position 90, time 30, time_end 200 gives 60 out of
            // 200. A time_end of 0 sets the max to 1 instead.
            if (detail.inputPort == 4) {
                binding.ivQueue.setVisibility(View.GONE);
                int time_end = detail.time_end;
                int time = detail.position - detail.time;
                if (binding.progressBar.getVisibility() != View.VISIBLE) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }

                if (binding.progressBar.getMax() != time_end) {
                    if (time_end == 0) {
                        binding.progressBar.setMax(1);
                    } else {
                        binding.progressBar.setMax(time_end);
                    }
                }
                binding.tvArtist.setText(detail.artist);
                binding.progressBar.setProgress(time);
                binding.ivPlay.setVisibility(View.VISIBLE);
                binding.ivQueue.setVisibility(View.VISIBLE);
            } else {
                binding.ivPlay.setVisibility(View.GONE);
                binding.ivQueue.setVisibility(View.GONE);
                binding.progressBar.setProgress(0);
                binding.ivPlay.setVisibility(View.GONE);
                binding.ivQueue.setVisibility(View.GONE);

                // A genre that is non-null and not "0" turns on the "32bit" label.
                if (detail.genre != null && !detail.genre.equals("0")) {
                    binding.tvArtist.setVisibility(View.VISIBLE);
                    binding.tvArtist.setText("32bit");
                } else {
                    binding.tvArtist.setVisibility(View.GONE);
                }
            }

            if (SyncInstance.getInstance().playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
                binding.ivPlay.setImageResource(R.drawable.menu_play);
            } else {
                binding.ivPlay.setImageResource(R.drawable.menu_pause);
            }

            // Skips the cover load once the activity is finishing. The current drawable is the
            // placeholder, so the old cover stays until the new one arrives. The signature comes
            // from Config.getLastModified(filename), so the same URL is loaded again when that
            // value changes.
            if (!this.isFinishing()) {
                Glide.with(this).load(detail.coverUrl)
                        .placeholder(binding.ivAlbum.getDrawable())
                        .error(R.drawable.default_cover_1)
                        .signature(new StringSignature(Config.getLastModified(detail.filename)))
                        .into(binding.ivAlbum);
            }
        } else {
            // Title and artist are set only when their text differs; an empty title falls back to
            // the default title and app-name strings.
            binding.ivVinyl.setVisibility(View.VISIBLE);
            binding.tvArtist.setVisibility(View.VISIBLE);

            if (StringUtils.isEmpty(detail.title)) {
                String lorvivik_music = this.getString(R.string.lorvivik_music);
                String app_name = this.getString(R.string.app_name);

                if (!binding.tvTitle.getText().toString().equals(lorvivik_music))
                    binding.tvTitle.setText(lorvivik_music);
                if (!binding.tvArtist.getText().toString().equals(app_name))
                    binding.tvArtist.setText(app_name);
            } else {
                if (!binding.tvTitle.getText().toString().equals(detail.title)) {
                    binding.tvTitle.setText(detail.title);
                }

                if (!binding.tvArtist.getText().toString().equals(detail.artist)) {
                    binding.tvArtist.setText(detail.artist);
                }
            }

            if (SyncInstance.getInstance().playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
                binding.ivPlay.setImageResource(R.drawable.menu_play);
            } else {
                binding.ivPlay.setImageResource(R.drawable.menu_pause);
            }

            // Same progress rule as the inputPort 4 branch, but time_end is used as the max
            // without the zero check.
            int time_end = detail.time_end;
            int time = detail.position - detail.time;
            int center = time_end / 2;
            if (binding.progressBar.getVisibility() != View.VISIBLE) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            // The max is reset only when it differs, so repeated updates with the same duration
            // only move the progress.
            if (binding.progressBar.getMax() != time_end) {
                binding.progressBar.setMax(time_end);
            }
            binding.progressBar.setProgress(time);

            if (!this.isFinishing()) {
                Glide.with(this).load(detail.coverUrl)
                        .placeholder(binding.ivAlbum.getDrawable())
                        .error(R.drawable.default_cover_1)
                        .signature(new StringSignature(Config.getLastModified(detail.filename)))
                        .into(binding.ivAlbum);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the current page and any open queue dialog each time the activity becomes
        // visible.
        refreshAdapter();
    }

    @Override
    public void refreshAdapter() {
        // The fragment is taken from currentIndex now, when the call is made, not when the posted
        // runnable runs.
        BaseFragment fragment = (BaseFragment) fragments.get(currentIndex);
        // Posted through runOnUiThread so callers on other threads can ask for a refresh.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != queueDialog && queueDialog.isShowing()) queueDialog.refreshAdapter();
                // Here refreshAdapter runs before viewWillAppear, the reverse of the order in
                // onPageSelected.
                fragment.refreshAdapter();
                fragment.viewWillAppear();
            }
        });
    }

    public void switchFragment(int position) {
        // With swiping off, this and tab taps are the ways to change page; a change of page
        // reaches onPageSelected.
        binding.pager.setCurrentItem(position);
    }

    public FragmentStateAdapter getStateAdapter() {
        return stateAdapter;
    }

    public ViewPager2 getMainViewPage() {
        return binding.pager;
    }
}
