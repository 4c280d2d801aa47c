/*
 * Shows a six-tab music library screen: a ViewPager of child fragments (library, folder, songs,
 * album, artist, genre) under a TabLayout whose tabs use a custom title view. The two-argument
 * constructor fills the tab titles, initView builds the child fragments once, and initAdapter
 * wires the pager, tabs and page listener, then opens tab 2. Selecting a new page recolors the tab
 * titles, then registers, shows and queries the chosen child. Tab titles can carry a small
 * superscript count, set directly through modiyBadge or taken from the children's totals when a
 * "badge_change" EventBus message arrives. The EventBus registration made in initData is undone in
 * onDestroy.
 */
package com.lorvivik.eddictcontrol.gui.music.fragment;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.databinding.FragmentMusicLibraryBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.home.HomeMusicFragment;
import com.lorvivik.eddictcontrol.gui.home.adapter.MyLazyFragmentPagerAdapter;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.utils.MessageEvent;
import com.lorvivik.eddictcontrol.utils.SongDetail;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicLibraryFragment extends BaseFragment {

    FragmentMusicLibraryBinding binding;
    /**
     * Position i here, titles[i] and tab i all refer to the same page, so the add order in
     * initView must match the title order in the constructor.
     */
    ArrayList<Fragment> fragments = new ArrayList();
    LibraryFragment libraryFragment;
    FolderFragment folderFragment;
    MusicFragment musicFragment;
    AlbumFragment albumFragment;
    ArtistFragment artistFragment;
    GenreFragment genreFragment;
    /**
     * Only the two-argument constructor fills this array, so with the no-argument constructor
     * every entry stays null.
     */
    private String titles[] = new String[6];
    /**
     * Set on every page selection and used only for coloring tab titles.
     */
    private int index;
    /**
     * Unlike index, this changes only when a different page is chosen, and it is the value used to
     * skip repeated activation and to forward refresh and appear calls.
     */
    int currentIndex = 0;
    HomeMusicFragment fragment;
    MainActivity activity;

    public MusicLibraryFragment() {

    }

    /**
     * Titles are read here because activity is needed, so this constructor must run before any
     * view setup that uses titles.
     */
    public MusicLibraryFragment(HomeMusicFragment fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;

        titles[0] = activity.getString(R.string.library);
        titles[1] = activity.getString(R.string.folder);
        titles[2] = activity.getString(R.string.all_songs);
        titles[3] = activity.getString(R.string.album);
        titles[4] = activity.getString(R.string.artist);
        titles[5] = activity.getString(R.string.genre);
    }

    @Override
    protected View setLayout() {
        binding = FragmentMusicLibraryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(View v) {
        // Guards against rebuilding children when the view is created again, so the same child
        // instances and their state are kept; the pager and tabs are still rebuilt below because
        // the binding is new.
        if (fragments.isEmpty()) {
            libraryFragment = new LibraryFragment(activity, this, fragment);
            folderFragment = new FolderFragment(activity, this, fragment);
            musicFragment = new MusicFragment(activity, this, fragment);
            albumFragment = new AlbumFragment(activity, this, fragment);
            artistFragment = new ArtistFragment(activity, this, fragment);
            genreFragment = new GenreFragment(activity, this, fragment);

            fragments.add(libraryFragment);
            fragments.add(folderFragment);
            fragments.add(musicFragment);
            fragments.add(albumFragment);
            fragments.add(artistFragment);
            fragments.add(genreFragment);
        }
        initAdapter();
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        // Skips forwarding when there is no child at that position, for example when initView has
        // not yet filled the list.
        if (currentIndex >= fragments.size()) {
            return;
        }
        ((BaseFragment) fragments.get(currentIndex)).refreshAdapter();
    }

    private void initAdapter() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        MyLazyFragmentPagerAdapter pagerAdapter = new MyLazyFragmentPagerAdapter(childFragmentManager, titles, fragments);
        binding.pager.setAdapter(pagerAdapter);
        binding.tabs.setupWithViewPager(binding.pager);
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.setOffscreenPageLimit(0);
        binding.pager.setAdapter(pagerAdapter);
        // Custom tab views are attached only after the last setAdapter call, because tabs created
        // from the adapter by setupWithViewPager would otherwise not carry them.
        int count = binding.tabs.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = binding.tabs.getTabAt(i);
            // Each tab gets its own inflated view with no parent; the pager later reads tv_name
            // from it for coloring and badges.
            View view1 = LayoutInflater.from(activity).inflate(R.layout.item_tab_custom, null);
            TextView name = view1.findViewById(R.id.tv_name);
            name.setText(titles[i]);
            tab.setCustomView(view1);
        }

        // The listener is added before setCurrentItem below, so opening page 2 also passes through
        // onPageSelected and activates that child, since currentIndex still holds 0.
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // Every tab is recolored: the selected one gets the theme color and the rest get
                // subTitle.
                int count = binding.tabs.getTabCount();
                for (int i = 0; i < count; i++) {
                    TabLayout.Tab tab = binding.tabs.getTabAt(i);
                    TextView name = tab.getCustomView().findViewById(R.id.tv_name);
                    if(name != null){
                        if (tab.getPosition() == index) {
                            name.setTextColor(ContextCompat.getColor(SLCApplication.getAppContext(), R.color.theme));
                        } else {
                            name.setTextColor(ContextCompat.getColor(SLCApplication.getAppContext(), R.color.subTitle));
                        }
                    }
                }

                // Returning here means that selecting the page that is already current does not
                // register, show or query its child again.
                if(currentIndex == position){
                    return;
                }

                currentIndex = position;

                // While the home fragment's isCompileStatusFlag is set and it has an adapter,
                // initStatu is run again on that adapter before the new page takes over.
                if(fragment.isCompileStatusFlag && fragment.adapter != null){
                    fragment.initStatu(fragment.adapter);
                }
                BaseFragment baseFragment = (BaseFragment) fragments.get(currentIndex);
                // Registration through registAbs happens only when NettyData has none under the
                // child's TAG, so going back to a page does not register it twice.
                if(!NettyData.isRegist(baseFragment.TAG)){
                    baseFragment.registAbs();
                }
                baseFragment.viewWillAppear();
                baseFragment.initRequest();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.pager.setCurrentItem(2, false);
    }

    /**
     * Changes only the tab at position type. Example: title "Album" with count 12 gives "Album
     * 12", where start = 8 - 2 = 6 and end = 8, so only "12" is shrunk and raised. A count of 0,
     * or play info whose badge flag is false, leaves the plain title. The loop returns at the
     * first tab that has no custom view.
     */
    public void modiyBadge(int count, int type) {
        for (int i = 0; i < binding.tabs.getTabCount(); i++) {
            View view = binding.tabs.getTabAt(i).getCustomView();
            if (view == null) return;

            String badge = count + "";

            TextView viewById = view.findViewById(R.id.tv_name);
            if (i == type) {
                if (count == 0) {
                    viewById.setText(titles[i]);
                } else {
                    // badge is hidden only when the play info explicitly turns it off
                    boolean hideBadge = false;
                    // With no play info, hideBadge stays false and the count is shown.
                    SongDetail currentSongDetail = SyncInstance.getInstance().getPlayInfo();
                    if (currentSongDetail != null) {
                        hideBadge = !currentSongDetail.badge;
                    }
                    if (hideBadge) {
                        viewById.setText(titles[i]);
                    } else {
                        String name = titles[i] + " " + badge;
                        SpannableStringBuilder builder = new SpannableStringBuilder(name);// 字体
                        int start = name.length() - badge.length();
                        int end = name.length();
                        // Both spans cover only the digits, making them 0.7 times the title size
                        // and raising them as a superscript.
                        builder.setSpan(new RelativeSizeSpan(0.7f), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        builder.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewById.setText(builder);
                    }
                }
            }
        }
    }

    /**
     * Takes each count from the matching child's total: tabs 2 to 5 map to songs, album, artist
     * and genre. Tabs 0 and 1 keep a count of 0, so they always show the plain title. A child that
     * is still null also shows the plain title.
     */
    private void showBadge() {
        for (int i = 0; i < binding.tabs.getTabCount(); i++) {
            View view = binding.tabs.getTabAt(i).getCustomView();
            if (view == null) return;
            TextView viewById = view.findViewById(R.id.tv_name);
            boolean showBadged = true;
            // The play info is read again for each tab; when it is null, badges are shown by
            // default, which matches modiyBadge.
            SongDetail currentSongDetail = SyncInstance.getInstance().getPlayInfo();
            if (currentSongDetail != null) {
                showBadged = currentSongDetail.badge;
            }
            if (showBadged) {
                String badge = "";
                int count = 0;
                switch (i) {
                    case 2:
                        if (musicFragment != null) {
                            count = musicFragment.total;
                            badge = count + "";
                        }
                        break;
                    case 3:
                        if (albumFragment != null) {
                            count = albumFragment.total;
                            badge = count + "";
                        }
                        break;
                    case 4:
                        if (artistFragment != null) {
                            count = artistFragment.total;
                            badge = count + "";
                        }
                        break;
                    case 5:
                        if (genreFragment != null) {
                            count = genreFragment.total;
                            badge = count + "";
                        }
                        break;
                }

                if (count == 0) {
                    viewById.setText(titles[i]);
                } else {
                    String name = titles[i] + " " + badge;
                    SpannableStringBuilder builder = new SpannableStringBuilder(name);// 字体
                    int start = name.length() - badge.length();
                    int end = name.length();
                    builder.setSpan(new RelativeSizeSpan(0.7f), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewById.setText(builder);
                }
            } else {
                viewById.setText(titles[i]);
            }
        }
    }

    @Override
    public void viewWillAppear() {
        super.viewWillAppear();

        // Forwards the appear call only to the child at currentIndex, so other pages do not react
        // until they are selected.
        if(!fragments.isEmpty() && fragments.size() > currentIndex){
            BaseFragment fragment = (BaseFragment) fragments.get(currentIndex);
            fragment.viewWillAppear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initData so the bus no longer delivers events to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because showBadge changes tab views; every message other than
     * "badge_change" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getMessage().equals("badge_change")) {
            showBadge();
        }
    }
}
