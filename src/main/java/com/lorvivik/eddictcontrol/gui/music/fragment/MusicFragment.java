/*
 * Shows the full song list as a paged list that loads more as the user scrolls, and lets the user
 * play, favourite, select, sort or search songs. Page requests go out through requestData, which
 * sends the current offset and size over NettyShare. Replies arrive at the allMusicList callback
 * of the handler built in registAbs, which replaces or extends dataArray and moves offset to the
 * new list length. The same handler reloads the first page after sort changes and scan events, and
 * applies delete and favourite results. Selection state such as chooseCount and
 * isCompileStatusFlag lives in the HomeMusicFragment passed in, so both fragments read and change
 * it.
 */
package com.lorvivik.eddictcontrol.gui.music.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.FragmentMusicBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.home.HomeMusicFragment;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.gui.music.view.SortDialog;
import com.lorvivik.eddictcontrol.gui.scan.activity.ScanActivity;
import com.lorvivik.eddictcontrol.gui.search.SearchActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Macro;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicFragment extends BaseFragment implements MusicAdapter.ItemClick, View.OnClickListener {
    MusicAdapter adapter;
    FragmentMusicBinding binding;
    MainActivity activity;
    MusicLibraryFragment fragment;
    HomeMusicFragment musicFragment;

    /**
     * Page size sent with each request; reset to Macro.size before every reload from the top.
     */
    public int size = Macro.size;
    /**
     * Index of the next song to ask for, kept equal to dataArray.size() after each reply or
     * delete, so 0 means the next reply replaces the list.
     */
    public int offset = 0;
    /**
     * Song count reported by the last reply; load-more stops once dataArray holds this many.
     */
    public int total = 0;
    /**
     * Sort index from the last reply or sort notification, used to ignore notifications that
     * repeat it.
     */
    public int sort = 0;
    private SortDialog sortDialog;


    /**
     * registAbs runs here, so the reply handler exists before setLayout and initView have built
     * the binding and adapter.
     */
    public MusicFragment(MainActivity activity, MusicLibraryFragment fragment, HomeMusicFragment musicFragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.musicFragment = musicFragment;
        registAbs();
    }

    @Override
    protected View setLayout() {
        binding = FragmentMusicBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        // One column, so the grid shows a plain vertical list.
        NoBugGridLayoutManager manager = new NoBugGridLayoutManager(activity, 1);
        adapter = new MusicAdapter(fragment.activity, manager, 0);
        binding.recyclerView.setLayoutManager(manager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);

        ClassicsHeader classicsHeader = new ClassicsHeader(activity);
        binding.refreshLayout.setRefreshHeader(classicsHeader);

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 加载更多数据
                if (dataArray.size() >= total) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                    // The 3000 ms delay is a fallback close for the footer; a reply closes it
                    // sooner through finishLoadMore(true).
                    binding.refreshLayout.finishLoadMore(3000);
                }
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新数据
                offset = 0;
                size = Macro.size;
                requestData();
                binding.refreshLayout.finishRefresh(3000);
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                // This is the last item that is at least partly visible, so loading can start
                // before the final row is fully on screen.
                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                if (lastCompletelyVisibleItemPosition >= totalItemCount - 1) {
                    // Auto load only fires once at least one full page is loaded, so a short list
                    // such as 8 songs with a page of 20 never asks for more.
                    if (dataArray.size() >= size) {
                        binding.refreshLayout.autoLoadMore();
                        binding.refreshLayout.finishLoadMore(3000);
                    }
                }
            }
        });

        binding.llOperation.ivSort.setOnClickListener(this);
        binding.llOperation.ivSearch.setOnClickListener(this);
        binding.llOperation.tvPlay.setOnClickListener(this);
        binding.llNoMusic.tvScan.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        Log.e(TAG, "initData: music");
    }

    @Override
    public void viewWillAppear() {
        super.viewWillAppear();
    }

    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // Retries the first page only while the list is still empty, for at most four calls, since
        // counter grows on every call and only onScanFinishedNotify resets it.
        if (dataArray.size()==0&&counter<4) {
            offset=0;
            requestData();
        }
        counter++;
    }

    @Override
    public void registAbs() {
        absInterface = new AbsImpl() {
            @Override
            public void allMusicList(int index, SyncLinkMsg.GetSongsListResp songsListResp) {
                // The reply can come after the activity has started finishing, or before the view
                // and adapter exist. It is dropped then, so the views are not touched.
                if (activity.isFinishing()) return;
                activity.hide();
                if (binding == null || adapter == null) return;
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.finishLoadMore(true);

                sort = songsListResp.getSort();
                total = songsListResp.getTotal();
                fragment.modiyBadge(total, 2);

                // Example with a page size of 20: the first reply of 20 songs replaces the list
                // and sets offset to 20, and a next reply of 15 is appended, giving offset 35.
                if (offset == 0) {
                    dataArray = SongDetail.getId3List(songsListResp.getItemsList());
                } else {
                    dataArray.addAll(SongDetail.getId3List(songsListResp.getItemsList()));
                }

                if (dataArray.size() > 0) {
                    binding.llNoMusic.llNoMusic.setVisibility(View.GONE);
                } else {
                    binding.llNoMusic.llNoMusic.setVisibility(View.VISIBLE);
                }
                offset = dataArray.size();

                adapter.notifyAdapter(dataArray);
            }

            @Override
            public void operationResp(int code, SyncLinkMsg.SetOperationResp setOperationResp) {
                // Only replies for the single-song library are handled; other library types are
                // ignored.
                if (setOperationResp.getLibType() == SyncLinkMsg.LibraryType.SINGLE) {
                    if (adapter == null) {
                        return;
                    }
                    List<SongDetail> items = SongDetail.getId3List(setOperationResp.getItemsList());
                    SyncLinkMsg.OperationType opType = setOperationResp.getOpType();
                    if (opType == SyncLinkMsg.OperationType.DELETE) {
                        for (SongDetail item : items) {
                            // Songs are matched with indexOf, so equality is decided by
                            // SongDetail.equals; songs not in the list are skipped.
                            int index = dataArray.indexOf(item);
                            if (index >= 0 && index < dataArray.size())
                                dataArray.remove(item);
                        }
                        // Keeps the next page request from skipping songs after the list has
                        // shrunk.
                        offset = dataArray.size();
                        adapter.notifyDataSetChanged();
                        ToastUtil.showToast(activity, getString(R.string.operation_success));
                    } else if (opType == SyncLinkMsg.OperationType.NEXT_PLAY) {
                        ToastUtil.showToast(activity, getString(R.string.next_play_operation_success));
                    } else if (opType == SyncLinkMsg.OperationType.FAV) {
                        // The reply's isFav values overwrite the flag that onItemCollectClick
                        // already toggled locally.
                        List<SongDetail> songDetails = adapter.getArray();
                        for (SongDetail item : items) {
                            int index = songDetails.indexOf(item);
                            if (index >= 0 && index < songDetails.size()) {
                                SongDetail songDetail = songDetails.get(index);
                                songDetail.isFav = item.isFav;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        ToastUtil.showToast(activity, getString(R.string.operation_success));
                    }
                }

            }

            @Override
            public void resetDatabaseResp(int index, SyncLinkMsg.ResetDatabaseResp resetDatabaseResp) {
                super.resetDatabaseResp(index, resetDatabaseResp);
                // A non-empty message ends the handler, so the list is cleared only when the reply
                // carries no message.
                if (!TextUtils.isEmpty(resetDatabaseResp.getMsg()))
                    return;
                if (adapter == null) {
                    return;
                }
                dataArray = new ArrayList<>();
                adapter.notifyAdapter(dataArray);
                binding.llNoMusic.llNoMusic.setVisibility(View.VISIBLE);
                fragment.modiyBadge(0, 2);
            }

            @Override
            public void sortNotify(int code, SyncLinkMsg.SetSortTypeNotify setSortTypeNotify) {
                if (setSortTypeNotify.getReqType() != SyncLinkMsg.LibraryType.SINGLE) {
                    return;
                }
                // A notification with the sort already in use does not trigger another reload.
                if (setSortTypeNotify.getIndex() == sort) {
                    return;
                }
                sort = setSortTypeNotify.getIndex();
                offset = 0;
                size = Macro.size;
                requestData();
            }

            @Override
            public void onScanFinishedNotify(int code, int count) {
                Log.e(TAG, "onScanFinishedNotify: 扫描完成ount=" + count);
                offset = 0;
                size = Macro.size;
                // Allows initRequest to make its four empty-list retries again after a scan.
                counter =0;
                requestData();
            }

            @Override
            public void onPauseScanningNotify(int code) {
                super.onPauseScanningNotify(code);
                offset = 0;
                size = Macro.size;
                requestData();
            }
            @Override
            public void libraryScanNotif(int code, SyncLinkMsg.LibraryScanNotif libraryScanNotif) {
                int count = libraryScanNotif.getTotal();
                // Only the source of the reported song is used; a source of 1 reloads the first
                // page.
                SyncLinkMsg.SongDetail song = libraryScanNotif.getItems();
                SongDetail detail = new SongDetail();
                detail.source = song.getSource();
                detail.count = count;
                if (detail.source==1) {//单体扫描完毕则刷新
                    offset = 0;
                    size = Macro.size;
                    requestData();
                }
            }
        };
        super.registAbs();
    }

    @Override
    public void requestData() {
        // The sort order is not part of the request; only offset and size are sent.
        SyncLinkMsg.GetSongsListReq.Builder builder = SyncLinkMsg.GetSongsListReq.newBuilder();
        builder.setOffset(offset);
        builder.setSize(size);
        // 请求全部歌曲列表
        NettyShare.write(513, builder.build().toByteArray());
    }


    @Override
    public void onItemCollectClick(int position, List<SongDetail> array) {
        // Favouriting is ignored while musicFragment.isCompileStatusFlag is set.
        if (musicFragment.isCompileStatusFlag) {
            return;
        }
        if (position >= dataArray.size()) return;
        SongDetail songDetail = dataArray.get(position);
        // The flag flips at once for instant feedback, and the FAV reply in operationResp later
        // writes the returned value.
        songDetail.isFav = !songDetail.isFav;
        List<SongDetail> items = new ArrayList<>();
        items.add(songDetail);
        SyncInstance.sendOperationData(items, SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.FAV, 0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops a second more-dialog from opening; the callback given to showMusicMoreDialog sets it
     * back to false.
     */
    private boolean isDialogShowing = false;

    @Override
    public void onItemMoreClick(int position, List<SongDetail> array) {
        if (musicFragment.isCompileStatusFlag) {
            return;
        }
        if (isDialogShowing) {
            return;
        }
        SongDetail songDetail = array.get(position);
        isDialogShowing = true;
        ViewUtil.showMusicMoreDialog(activity, songDetail, 0, () -> isDialogShowing = false);
    }

    @Override
    public void onItemClick(int position, List<SongDetail> array) {
        SongDetail info = array.get(position);
        if (musicFragment.isCompileStatusFlag) {
            // In selection mode a tap toggles the song's isSelect and keeps adapter.selectArray,
            // chooseCount and the select-all state in step; otherwise it plays the song.
            boolean isChecked = info.isSelect;
            info.isSelect=!info.isSelect;
            if (!isChecked) {
                adapter.selectArray.add(info);
                musicFragment.chooseCount++;
                // Select-all turns on when the count reaches the list size, for example the 10th
                // pick in a list of 10; any deselect turns it off.
                if (musicFragment.chooseCount == array.size()) {
                    musicFragment.isSelectAll = true;
                    musicFragment.binding.layoutOpreation.tvOpSelect.setSelected(true);
                }
                musicFragment.binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + musicFragment.chooseCount + getString(R.string.item));
            } else {
                adapter.selectArray.remove(info);
                musicFragment.chooseCount--;
                musicFragment.isSelectAll = false;
                musicFragment.binding.layoutOpreation.tvOpSelect.setSelected(false);
                musicFragment.binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + musicFragment.chooseCount + getString(R.string.item));
            }
            // Only the tapped row is redrawn.
            adapter.notifyItemChanged(position);
        } else {
            play(position);
        }
    }

    @Override
    public void onItemLongClick(int position, List<SongDetail> array) {
        Log.e(TAG, "onItemLongClick: AAAAA");
        // A long press enters edit mode only when it is not already on.
        if (musicFragment.isCompileStatusFlag) return;
        musicFragment.editStatu(adapter);
    }

    private void play(int position) {
        // Returns silently for a stale position, which also covers play(0) on an empty list.
        if (position >= dataArray.size()) return;
        SongDetail songDetail = dataArray.get(position);
        SyncLinkMsg.PlayUrlReq.Builder builder1 = SyncLinkMsg.PlayUrlReq.newBuilder();
        builder1.setPlayType(SyncLinkMsg.PlayType.PLAY_ALLMUSIC);
        builder1.setPath(songDetail.filepath);
        builder1.setParentPath(Util.getParent(songDetail.filepath));
        // The position is the song's index in dataArray.
        builder1.setPosition(position);
        builder1.setId((int) songDetail.song_id);
        // 请求播放指定歌曲
        NettyShare.write(792, builder1.build().toByteArray());
    }

    @Override
    public void onClick(View view) {
        // No context means the fragment is not attached, so no dialog or activity can start.
        if (getContext() == null) return;
        if (view.getId() == R.id.iv_search) {
            startActivity(new Intent(getContext(), SearchActivity.class));
        } else if (view.getId() == R.id.iv_sort) {
            // Returns if a sort dialog is already showing, so taps do not stack dialogs.
            if (sortDialog != null && sortDialog.isShowing()) return;
            List<String> array = new ArrayList<>();
            array.add(getString(R.string.initials_sort));
            array.add(getString(R.string.add_date_sort));
            array.add(getString(R.string.file_name_sort));
            array.add(getString(R.string.play_count_sort));
            // The dialog gets the four labels in this order together with the current sort value.
            sortDialog = new SortDialog(getContext(), array, sort, SyncLinkMsg.LibraryType.SINGLE);
            sortDialog.show();
        } else if (view.getId() == R.id.tv_play) {
            // Plays the first song in the list.
            play(0);
        } else if (view.getId() == R.id.tv_scan) {
            startActivity(new Intent(activity, ScanActivity.class));
        }
    }
    
}
