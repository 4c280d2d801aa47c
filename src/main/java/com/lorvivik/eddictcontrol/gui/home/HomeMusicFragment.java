/*
 * Hosts the music section of the home screen as a tabbed pager of two child fragments, the music
 * library and NAS pages, and runs a multi-select edit mode over whichever list adapter a child
 * hands in. A child calls editStatu to swap the activity's play bar and tabs for a bulk action
 * bar, and initStatu to swap them back and clear the selection. The bulk action buttons live in
 * the activity's layout but click into this fragment, which turns them into SyncInstance
 * operations. The overflow menu offers a database reset, a scan screen and playback settings; the
 * reset waits for a ResetDatabaseResp through a temporary AbsImpl handler.
 */
package com.lorvivik.eddictcontrol.gui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.DialogMusicSetMoreBinding;
import com.lorvivik.eddictcontrol.databinding.FragmentHomeMusicBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.home.adapter.DeleteDialog;
import com.lorvivik.eddictcontrol.gui.home.adapter.MyLazyFragmentPagerAdapter;
import com.lorvivik.eddictcontrol.gui.home.adapter.NormalDialog;
import com.lorvivik.eddictcontrol.gui.mine.adapter.BaseAdapter;
import com.lorvivik.eddictcontrol.gui.music.activity.PlayingSetActivity;
import com.lorvivik.eddictcontrol.gui.music.fragment.CloudMusicFragment;
import com.lorvivik.eddictcontrol.gui.music.fragment.MusicLibraryFragment;
import com.lorvivik.eddictcontrol.gui.music.fragment.NasFragment;
import com.lorvivik.eddictcontrol.gui.scan.activity.ScanActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.LoadingDialogUtils;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.Util;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Two tab titles are built in the constructor, matching the two fragments added to the pager in
 * initView, so the adapter gets one title per page.
 */
public class HomeMusicFragment extends BaseFragment implements View.OnClickListener {
    public FragmentHomeMusicBinding binding;
    MusicLibraryFragment musicLibraryFragment;
    CloudMusicFragment cloudMusicFragment;
    NasFragment nasFragment;
    ArrayList<Fragment> fragments = new ArrayList<>();
    private String titles[] = new String[2];
    MainActivity activity;
    int currentIndex = 0;

    /**
     * The activity is required; the no-argument constructor leaves it null, which makes initView
     * return before building any pages or listeners.
     */
    public HomeMusicFragment(MainActivity activity) {
        this.activity = activity;
        titles[0] = activity.getString(R.string.music_library);
        titles[1] = activity.getString(R.string.nas);
    }

    public HomeMusicFragment() {
    }

    @Override
    protected View setLayout() {
        binding = FragmentHomeMusicBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(View v) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The guard keeps a second initView call from adding the pages again, which would give
        // four pages against two titles.
        if (fragments.isEmpty()) {
            musicLibraryFragment = new MusicLibraryFragment(this, activity);
            cloudMusicFragment = new CloudMusicFragment(this);
            nasFragment = new NasFragment(this);
            fragments.add(musicLibraryFragment);
            fragments.add(nasFragment);
        }
        initAdapter();

        binding.layoutOpreation.ivOpClose.setOnClickListener(this);
        binding.layoutOpreation.tvOpSelect.setOnClickListener(this);
        activity.baseBinding.layoutMuch.layoutNextPlay.setOnClickListener(this);
        activity.baseBinding.layoutMuch.layoutPlaylist.setOnClickListener(this);
        activity.baseBinding.layoutMuch.layoutFav.setOnClickListener(this);
        activity.baseBinding.layoutMuch.layoutDelete.setOnClickListener(this);

        // The popup's height is fixed at 305 dp, converted to pixels for the screen density; being
        // focusable lets it take focus, so the back key can dismiss it.
        binding.ivMore.setOnClickListener(v1 -> {
            DialogMusicSetMoreBinding moreBinding = DialogMusicSetMoreBinding.inflate(LayoutInflater.from(getContext()));
            PopupWindow window = new PopupWindow(moreBinding.getRoot());
            window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setHeight(Util.dip2px(getContext(), 305));
            window.setFocusable(true);
            // The showAsDropDown overload with a gravity argument exists only from API 19, so on
            // older devices the menu is built but never shown.
            if (Build.VERSION.SDK_INT >= 19) {
                window.showAsDropDown(binding.ivMore, 10, -30, 5);
            }
            window.update();
            moreBinding.llResetDatabase.setOnClickListener(v2 -> {
                window.dismiss();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                NormalDialog normalDialog = new NormalDialog(activity, getString(R.string.sure_reset),
                        getString(R.string.clear_all_data), "", getString(R.string.cancel), getString(R.string.ok));
                normalDialog.show();

                normalDialog.setDelegate(new NormalDialog.NormalDelegate() {

                    @Override
                    public void rightClick(String inputText) {
                        if (activity == null) return;
                        activity.binding.progressBar.setVisibility(View.VISIBLE);
                        // The dialog is kept in a field so that cancelLoading can close it when
                        // the reset response arrives.
                        loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), "");
                        // request to reset the device's database
                        NettyShare.write(2064);
                        // The response handler is installed only after the user confirms a reset,
                        // so a ResetDatabaseResp is handled here only while a reset is pending.
                        registAbs();
                        normalDialog.dismiss();
                    }

                    @Override
                    public void leftClick() {
                        normalDialog.dismiss();
                    }
                });
            });
            moreBinding.llScan.setOnClickListener(v2 -> {
                window.dismiss();
                Intent intent = new Intent(activity, ScanActivity.class);
                startActivity(intent);
            });
            moreBinding.llPlaySet.setOnClickListener(v2 -> {
                window.dismiss();
                Intent intent = new Intent(activity, PlayingSetActivity.class);
                startActivity(intent);
            });
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The tab strip takes its labels from the adapter's titles and follows the pager's page
     * changes.
     */
    private void initAdapter() {
        FragmentManager fm = getChildFragmentManager();
        MyLazyFragmentPagerAdapter pagerAdapter = new MyLazyFragmentPagerAdapter(fm, titles, fragments);

        binding.viewpager.setAdapter(pagerAdapter);
        binding.tabs.setupWithViewPager(binding.viewpager);

        binding.viewpager.setAdapter(pagerAdapter);
        binding.viewpager.setOffscreenPageLimit(0);

    }

    /**
     * Forwards the appear event to the page at currentIndex. Each page must extend BaseFragment or
     * the cast fails; an index past the list is skipped.
     */
    @Override
    public void viewWillAppear() {
        super.viewWillAppear();
        if (!isVisible()) {
            return;
        }
        if (currentIndex >= fragments.size()) {
            return;
        }
        Fragment fragment = fragments.get(currentIndex);
        ((BaseFragment) fragment).viewWillAppear();
    }

    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        if (currentIndex >= fragments.size()) {
            return;
        }
        Fragment fragment = fragments.get(currentIndex);
        ((BaseFragment) fragment).refreshAdapter();
    }

    public BaseAdapter adapter;
    public int chooseCount = 0;

    /**
     * Leaves edit mode: the activity's play bar and tabs come back, the bulk bar hides and
     * select-all resets. Song flags and selectArray are cleared only when chooseCount is above
     * zero. A null adapter, as before any editStatu call, leaves the views unchanged.
     */
    public void initStatu(BaseAdapter baseAdapter) {
        if (baseAdapter == null) return;
        activity.baseBinding.layoutMuch.layoutMuch.setVisibility(View.GONE);
        activity.binding.layoutPlay.setVisibility(View.VISIBLE);
        activity.binding.tabs.setVisibility(View.VISIBLE);
        binding.layoutOpreation.layoutOpreation.setVisibility(View.GONE);
        binding.tabs.setVisibility(View.VISIBLE);
        binding.layoutOpreation.tvOpSelect.setSelected(false);
        isSelectAll = false;

        isCompileStatusFlag = false;

        Log.e(TAG, "initStatu: chooseCount===" + chooseCount);
        if (chooseCount > 0) {
            baseAdapter.selectArray.clear();
            for (SongDetail songDetail : baseAdapter.dataArray) {
                songDetail.isSelect = false;
            }
        }
        binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + chooseCount + getString(R.string.item));
        chooseCount = 0;
        baseAdapter.setEditMode(isCompileStatusFlag);
        binding.ivMore.setVisibility(View.VISIBLE);
    }

    /**
     * Enters edit mode for the given adapter and keeps it in the adapter field, which onClick and
     * muchOperation act on afterwards. The favourite button is hidden for categoryType 3, and for
     * 0, 2 and 1 its label names music, album or artist.
     */
    public void editStatu(BaseAdapter adapter) {
        if (adapter == null) return;
        this.adapter = adapter;
        activity.baseBinding.layoutMuch.layoutMuch.setVisibility(View.VISIBLE);
        activity.binding.layoutPlay.setVisibility(View.GONE);
        activity.binding.tabs.setVisibility(View.GONE);
        binding.layoutOpreation.layoutOpreation.setVisibility(View.VISIBLE);
        binding.tabs.setVisibility(View.GONE);
        adapter.selectArray.clear();
        isSelectAll = false;
        if (adapter.categoryType == 3) {
            activity.baseBinding.layoutMuch.layoutFav.setVisibility(View.GONE);
        } else {
            if (adapter.categoryType == 0) {
                activity.baseBinding.layoutMuch.tvFav.setText(R.string.collect_music);
            } else if (adapter.categoryType == 2) {
                activity.baseBinding.layoutMuch.tvFav.setText(R.string.collect_album);
            } else if (adapter.categoryType == 1) {
                activity.baseBinding.layoutMuch.tvFav.setText(R.string.collect_artist);
            }
            if (activity.baseBinding.layoutMuch.layoutFav.getVisibility() != View.VISIBLE) {
                activity.baseBinding.layoutMuch.layoutFav.setVisibility(View.VISIBLE);
            }
        }

        binding.ivMore.setVisibility(View.GONE);
        binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + chooseCount + getString(R.string.item));

        isCompileStatusFlag = true;
        adapter.setEditMode(isCompileStatusFlag);
    }

    public boolean isCompileStatusFlag = false;
    public boolean isSelectAll = false;

    /**
     * The close and select-all buttons belong to this fragment's layout; the other four are the
     * activity's bulk action buttons, each passed to muchOperation with a type from 0 to 3.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_op_close) {
            initStatu(adapter);
        } else if (v.getId() == R.id.tv_op_select) {
            // Select-all works only while edit mode is on. Each press flips the state, so two
            // presses select everything and then nothing, and chooseCount is re-read from
            // selectArray each time.
            if (adapter == null || !isCompileStatusFlag) return;
            isSelectAll = !isSelectAll;
            adapter.selectAll(isSelectAll);
            chooseCount = adapter.selectArray.size();
            binding.layoutOpreation.tvOpSelect.setSelected(isSelectAll);
            binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + chooseCount + getString(R.string.item));
        } else if (v.getId() == R.id.layout_next_play) {
            muchOperation(0);
        } else if (v.getId() == R.id.layout_playlist) {
            muchOperation(1);
        } else if (v.getId() == R.id.layout_fav) {
            muchOperation(2);
        } else if (v.getId() == R.id.layout_delete) {
            muchOperation(3);
        }
    }

    /**
     * categoryType 0, 1, 2 and 3 map to the SINGLE, ARTIST, ALBUM and GENRE library types, each
     * with its own playlist type. Any other value keeps the SINGLE and 2 defaults.
     */
    private void muchOperation(int type) {
        if (adapter == null) return;
        SyncLinkMsg.LibraryType libraryType = SyncLinkMsg.LibraryType.SINGLE;
        int playListType = 2;
        if (adapter.categoryType == 0) {
            libraryType = SyncLinkMsg.LibraryType.SINGLE;
            playListType = 2;
        } else if (adapter.categoryType == 1) {
            libraryType = SyncLinkMsg.LibraryType.ARTIST;
            playListType = 4;
        } else if (adapter.categoryType == 2) {
            libraryType = SyncLinkMsg.LibraryType.ALBUM;
            playListType = 3;
        } else if (adapter.categoryType == 3) {
            libraryType = SyncLinkMsg.LibraryType.GENRE;
            playListType = 7;
        }
        if (type == 0) {
            // The selection is copied before sending, because initStatu right after it can clear
            // adapter.selectArray.
            SyncInstance.sendOperationData(new ArrayList<>(adapter.selectArray), libraryType, SyncLinkMsg.OperationType.NEXT_PLAY, 0);
            initStatu(adapter);

        } else if (type == 1) {
            // Edit mode stays on until the playlist dialog reports that it closed, so the
            // selection is still there while the dialog is open.
            ArrayList<SongDetail> selectArray = new ArrayList<>(adapter.selectArray);
            ViewUtil.addPlaylistDialog(getContext(), selectArray, playListType, new ViewUtil.OKCallback() {
                @Override
                public void okDismiss() {
                    initStatu(adapter);
                }
            });
        } else if (type == 2) {
            // Songs are marked as favourites locally first, so the list shows the change without
            // waiting for the device.
            for (SongDetail songDetail : adapter.selectArray) {
                songDetail.isFav = true;
            }
            SyncInstance.sendOperationData(new ArrayList<>(adapter.selectArray), libraryType, SyncLinkMsg.OperationType.FAV, 0);
            initStatu(adapter);
        } else if (type == 3) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            DeleteDialog deleteDialog = new DeleteDialog(activity, activity.getString(R.string.sure_delete),
                    activity.getString(R.string.delete_source_file), activity.getString(R.string.cancel), activity.getString(R.string.ok));
            deleteDialog.show();
            // The dialog cannot be dismissed by back or outside touch, so edit mode always ends
            // through one of its two buttons.
            deleteDialog.setCancelable(false);
            // An anonymous class can only capture effectively final locals, and libraryType is
            // reassigned above, so it is copied into a final variable.
            SyncLinkMsg.LibraryType finalLibraryType = libraryType;
            deleteDialog.setDelegate(new DeleteDialog.DeleteDelegate() {
                @Override
                public void rightClick(boolean isDelDb) {
                    // The selection is read at confirm time, before initStatu clears it. The last
                    // argument is 1 when the user asked to delete the source as well as the
                    // database entry, and 0 otherwise.
                    SyncInstance.sendOperationData(new ArrayList<>(adapter.selectArray), finalLibraryType, SyncLinkMsg.OperationType.DELETE, isDelDb ? 1 : 0);
                    initStatu(adapter);
                    deleteDialog.dismiss();
                }

                @Override
                public void leftClick() {
                    deleteDialog.dismiss();
                    initStatu(adapter);
                }
            });
        }
    }

    private Dialog loadingDialog;

    @Override
    public void registAbs() {
        // absInterface must be set before super.registAbs() runs, since the handler it registers
        // is the one built here.
        absInterface = new AbsImpl() {
            @Override
            public void resetDatabaseResp(int commandId, SyncLinkMsg.ResetDatabaseResp tlv) {
                super.resetDatabaseResp(commandId, tlv);
                // A response that carries a message is a refused reset, whose message AbsImpl shows;
                // either way the loading dialog closes and the handler unregisters.
                cancelLoading();
                unReqistAbs();
            }
        };
        super.registAbs();
    }

    /**
     * Null until the first reset is confirmed, so the check lets a response handled before any
     * dialog exists pass without error.
     */
    private void cancelLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }
}
