/*
 * Shows the user's favourite single songs, which are loaded in pages from a connected device and
 * can be played, unfavourited or handled in batches. Requests go out through NettyShare, and
 * replies come back through absInterface, which is registered with NettyData under TAG before the
 * first request. Each reply rebuilds or extends dataArray and hands it to the adapter. A long
 * press switches the activity into an edit mode, where taps build adapter.selectArray. The batch
 * actions send that selection and then call initStatu to leave edit mode.
 */
package com.lorvivik.eddictcontrol.gui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityFavMusicBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.DeleteDialog;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.gui.search.SearchActivity;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FavMusicActivity extends BaseActivity implements MusicAdapter.ItemClick {
    ActivityFavMusicBinding binding;
    MusicAdapter adapter;
    /**
     * Sort value taken from the last list response; it is stored but not used when building
     * requests.
     */
    private int currentSort = 0;
    /**
     * Page size sent with each list request. It is also the threshold for enabling load-more and
     * for auto-loading on scroll.
     */
    private int size = 50;
    /**
     * Number of songs already held, used as the offset of the next page request. Resetting it to 0
     * makes the next response replace the list instead of appending to it.
     */
    private int offset = 0;
    /**
     * Total count reported by the device. Local favourite and delete replies adjust it so it can
     * be compared with dataArray.size().
     */
    private int total = 0;
    List<SongDetail> dataArray = new ArrayList<>();
    /**
     * Number of selected rows in edit mode. It must stay in step with adapter.selectArray.
     */
    private int chooseCount = 0;
    /**
     * True while the list is in multi-select edit mode. It decides whether a tap selects a row or
     * plays the song.
     */
    private boolean isCompileStatusFlag = false;
    private boolean isSelectAll = false;
    private boolean isDialogShowing = false;


    /**
     * Callbacks the network layer invokes with decoded device replies once this object is
     * registered with NettyData.
     */
    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void collectSingleMusicList(final int ack, SyncLinkMsg.GetSongsListResp resp) {
            // Dismisses the indicator that initUI turns on with show().
            hide();
            Log.e(TAG, "collectSingleMusicList: aaa===" + resp.getTotal());

            binding.refreshLayout.finishRefresh(true);
            binding.refreshLayout.finishLoadMore(true);
            currentSort = resp.getSort();
            total = resp.getTotal();
            if (total == 0) {
                binding.llNoMusic.setVisibility(View.VISIBLE);
            } else {
                binding.llNoMusic.setVisibility(View.GONE);
            }
            // Offset 0 means a fresh load or a pull-to-refresh, so the page replaces the list. For
            // example, with total 120 the first page sets offset to 50, and the next load-more
            // request asks for offset 50, whose reply is appended.
            if (offset == 0) {
                dataArray = SongDetail.getId3List(resp.getItemsList());
            } else {
                dataArray.addAll(SongDetail.getId3List(resp.getItemsList()));
            }
            offset = dataArray.size();
            // Load-more is allowed only when the device holds more than one page, for example
            // total 51 with size 50.
            binding.refreshLayout.setEnableLoadMore(total > size);
            adapter.notifyAdapter(dataArray);

        }

        @Override
        public void operationResp(int ack, SyncLinkMsg.SetOperationResp resp) {

            SyncLinkMsg.OperationType type = resp.getOpType();
            // Replies for other library types are ignored here, as are replies that arrive before
            // initUI has created the adapter.
            if (adapter != null && resp.getLibType() == SyncLinkMsg.LibraryType.SINGLE) {
                List<SongDetail> allArray = SongDetail.getId3List(resp.getItemsList());
                if (type == SyncLinkMsg.OperationType.FAV) {
                    for (SongDetail song : allArray) {
                        // remove and contains compare songs with SongDetail's equals. A song that
                        // is no longer a favourite leaves the list, and total drops only when the
                        // song was really present.
                        if (!song.isFav) {
                            if (dataArray.remove(song)) {
                                total--;
                            }
                        } else {
                            // A song newly marked as favourite is appended once, so a repeated
                            // reply does not add it twice.
                            if (!dataArray.contains(song)) {
                                dataArray.add(song);
                                total++;
                            }
                        }
                    }

                    // The offset follows the local list size, so the next page request starts
                    // after the songs now held.
                    offset = dataArray.size();
                    if (dataArray.size() == 0) {
                        binding.llNoMusic.setVisibility(View.VISIBLE);
                    } else {
                        binding.llNoMusic.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else if (type == SyncLinkMsg.OperationType.NEXT_PLAY) {
                    ToastUtil.showToast(FavMusicActivity.this, getString(R.string.next_play_operation_success));

                } else if (type == SyncLinkMsg.OperationType.DELETE) {
                    for (SongDetail song : allArray) {
                        // The song is removed and counted only when indexOf finds it, so total is
                        // not lowered for songs that were never loaded.
                        int position = dataArray.indexOf(song);
                        if (position >= 0 && position < dataArray.size()) {
                            dataArray.remove(song);
                            total--;
                        }
                    }
                    offset = dataArray.size();
                    adapter.notifyDataSetChanged();
                    ToastUtil.showToast(FavMusicActivity.this, getString(R.string.operation_success));
                }
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavMusicBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        initUI();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (!hasFocus) {
            if (isFinishing()) {
                // Unregistering only when focus is lost while finishing keeps the callbacks active
                // while this activity sits behind a dialog or another screen.
                NettyData.unRegister(TAG);
            }
        }
    }


    private void initUI() {
        // A single-column grid. The scroll listener below casts this layout manager to
        // LinearLayoutManager.
        NoBugGridLayoutManager mGridLayoutManager = new NoBugGridLayoutManager(this, 1);
        binding.recyclerView.setLayoutManager(mGridLayoutManager);
        adapter = new MusicAdapter(this, mGridLayoutManager, 0);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);
        binding.layoutTitle.title.setText(R.string.my_collect);
        ClassicsHeader header = new ClassicsHeader(this);
        binding.refreshLayout.setRefreshHeader(header);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with 50 of 50 songs loaded the footer shows that there is no more
                // data, and no request is sent.
                boolean reachEnd = dataArray.size() >= total;
                if (reachEnd) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestCollectSingle();
                    // Closes the footer after 3 seconds even if no reply arrives. A reply that
                    // comes earlier closes it in collectSingleMusicList.
                    binding.refreshLayout.finishLoadMore(3000);
                }
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the offset makes the reply replace the whole list.
                offset = 0;
                requestCollectSingle();
                binding.refreshLayout.finishRefresh(3000);
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires when the last row is visible and at least one full page is loaded, so a
                // short list of fewer than 50 songs never triggers automatic paging.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 && dataArray.size() >= size) {
                    Log.e(TAG, "1onRefresh: 自动加载更多");
                    binding.refreshLayout.autoLoadMore();
                    binding.refreshLayout.finishLoadMore(3000);
                }
            }
        });
        binding.llOperation.tvPlay.setOnClickListener(this);
        binding.llOperation.ivSearch.setOnClickListener(this);
        binding.layoutOpreation.ivOpClose.setOnClickListener(this);
        // Registration must come before the first request, or the reply would have no handler
        // here.
        NettyData.register(TAG, absInterface);
        requestCollectSingle();
        show();
    }


    // Requests one page of the favourite single-song list from the device
    private void requestCollectSingle() {
        SyncLinkMsg.GetListParaReq.Builder builder = SyncLinkMsg.GetListParaReq.newBuilder();
        builder.setSize(size);
        builder.setOffset(offset);
        NettyShare.write(1810, builder.build().toByteArray());
    }


    @Override
    public void onItemCollectClick(int position, List<SongDetail> dataArray) {
        SongDetail dataInfo = dataArray.get(position);
        // The toggle is shown at once. The list itself only changes when the FAV reply reaches
        // operationResp, which removes songs that are no longer favourites.
        dataInfo.isFav = ((!dataInfo.isFav) ? true : false);
        adapter.notifyDataSetChanged();
        List<SongDetail> tempArray = new ArrayList<>();
        tempArray.add(dataInfo);
        SyncInstance.sendOperationData(tempArray, SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.FAV, 0);
    }

    @Override
    public void onItemMoreClick(int position, List<SongDetail> dataArray) {
        SongDetail dataInfo = dataArray.get(position);
        // Guards against stacking more dialogs from repeated taps. The flag is cleared by the
        // dialog's dismiss callback.
        if (isDialogShowing) {
            return;
        }
        isDialogShowing = true;
        ViewUtil.showMusicMoreDialog(FavMusicActivity.this, dataInfo, 0, () -> isDialogShowing = false);
    }

    @Override
    public void onItemClick(int position, List<SongDetail> dataArray) {
        SongDetail dataInfo = dataArray.get(position);
        if (isCompileStatusFlag) {
            // In edit mode a tap toggles selection. Otherwise it starts playback from that row.
            dataInfo.isSelect = ((!dataInfo.isSelect) ? true : false);
            if (dataInfo.isSelect) {
                adapter.selectArray.add(dataInfo);
                chooseCount++;
                // Selecting every loaded row marks select-all. For example, the third selection in
                // a list of 3 sets the select button to selected.
                if (chooseCount == dataArray.size()) {
                    isSelectAll = true;
                    binding.layoutOpreation.tvOpSelect.setSelected(true);
                }
                binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + "" + chooseCount + getString(R.string.item));
            } else {
                adapter.selectArray.remove(dataInfo);
                chooseCount--;
                // Deselecting any row ends select-all.
                isSelectAll = false;
                binding.layoutOpreation.tvOpSelect.setSelected(false);
                binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + "" + chooseCount + getString(R.string.item));
            }
            adapter.notifyItemChanged(position);
        } else {
            play(position);
        }

    }

    @Override
    public void onItemLongClick(int position, List<SongDetail> dataArray) {
        // A long press only enters edit mode; a second long press while already editing does
        // nothing.
        if (isCompileStatusFlag) {
            return;
        }
        editStatu();
    }

    /**
     * Leaves edit mode by hiding the batch bar and operation header, restoring the title bar and
     * clearing row selections.
     */
    public void initStatu() {
        if (adapter == null) {
            return;
        }
        baseBinding.layoutMuch.layoutMuch.setVisibility(View.GONE);
        binding.layoutOpreation.layoutOpreation.setVisibility(View.GONE);
        binding.layoutTitle.layoutTitle.setVisibility(View.VISIBLE);
        binding.layoutOpreation.tvOpSelect.setSelected(false);
        isSelectAll = false;
        isCompileStatusFlag = false;
        Log.e(TAG, "initStatu: chooseCount===" + chooseCount);

        // Selection flags are cleared only when something was selected. The count is reset after
        // the title text is written.
        if (chooseCount > 0) {
            adapter.selectArray.clear();
            for (SongDetail detail : adapter.dataArray) {
                detail.isSelect = false;
            }
        }
        binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + "" + chooseCount + getString(R.string.item));
        chooseCount = 0;
        adapter.setEditMode(isCompileStatusFlag);
    }


    /**
     * Enters edit mode by showing the batch bar with its favourite action hidden, since every song
     * here is already a favourite.
     */
    public void editStatu() {
        if (adapter == null) {
            return;
        }
        baseBinding.layoutMuch.layoutMuch.setVisibility(View.VISIBLE);
        baseBinding.layoutMuch.tvFav.setText(R.string.collect_music);
        binding.layoutOpreation.layoutOpreation.setVisibility(View.VISIBLE);
        binding.layoutTitle.layoutTitle.setVisibility(View.GONE);

        // Starts each edit session with an empty selection.
        adapter.selectArray.clear();
        isSelectAll = false;
        if (baseBinding.layoutMuch.layoutFav.getVisibility() != View.GONE) {
            baseBinding.layoutMuch.layoutFav.setVisibility(View.GONE);
        }
        binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + "" + chooseCount + getString(R.string.item));
        isCompileStatusFlag = true;
        adapter.setEditMode(isCompileStatusFlag);
    }


    // Asks the device to play the favourite list starting at the given position
    private void play(int position) {
        // Guards against an empty list, for example when the play button is pressed before any
        // page has arrived.
        if (position >= dataArray.size()) {
            return;
        }
        SongDetail dataInfo = dataArray.get(position);
        SyncLinkMsg.PlayUrlReq.Builder builder = SyncLinkMsg.PlayUrlReq.newBuilder();
        builder.setPlayType(SyncLinkMsg.PlayType.PLAY_FAV);
        builder.setPath(dataInfo.filepath);
        // The parent path is derived from the song's file path. The row index is sent so that
        // playback starts at that position within the favourites.
        builder.setParentPath(Util.getParent(dataInfo.filepath));
        builder.setPosition(position);
        builder.setId((int) dataInfo.song_id);
        NettyShare.write(792, builder.build().toByteArray());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_play) {
            play(0);
        } else if (v.getId() == R.id.iv_search) {
            Intent intent = new Intent(FavMusicActivity.this, SearchActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_op_close) {
            // Closing the operation header cancels edit mode without sending anything.
            initStatu();
        } else if (v.getId() == R.id.layout_next_play) {
            muchOperation(0);
        } else if (v.getId() == R.id.layout_playlist) {
            muchOperation(1);
        } else if (v.getId() == R.id.layout_delete) {
            muchOperation(3);
        }
    }

    /**
     * Runs a batch action on the selected songs. Type 0 queues them to play next, type 1 opens the
     * add-to-playlist dialog, and type 3 asks for delete confirmation.
     */
    private void muchOperation(int type) {
        if (adapter == null) {
            return;
        }
        if (type == 0) {
            // The selection is copied before initStatu clears adapter.selectArray, so the list
            // that is sent stays intact.
            SyncInstance.sendOperationData(new ArrayList<>(adapter.selectArray), SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.NEXT_PLAY, 0);
            initStatu();
        } else if (type == 1) {
            ViewUtil.addPlaylistDialog(FavMusicActivity.this, new ArrayList<>(adapter.selectArray), 2, new ViewUtil.OKCallback() {
                @Override
                public void okDismiss() {
                    initStatu();
                }
            });
        } else if (type == 3) {
            DeleteDialog deleteDialog = new DeleteDialog(FavMusicActivity.this, getString(R.string.sure_delete), getString(R.string.delete_source_file), getString(R.string.cancel), getString(R.string.ok));
            deleteDialog.show();
            // The dialog can only be closed with its two buttons, and both of them end edit mode.
            deleteDialog.setCancelable(false);
            deleteDialog.setDelegate(new DeleteDialog.DeleteDelegate() {
                @Override
                public void rightClick(boolean isDeleteSource) {
                    // The dialog's checkbox state is sent as 1 to also delete source files, or 0
                    // to delete only the library entries. The DELETE reply later prunes dataArray.
                    SyncInstance.sendOperationData(new ArrayList<>(adapter.selectArray), SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.DELETE, (isDeleteSource ? 1 : 0));
                    initStatu();
                    deleteDialog.dismiss();
                }

                @Override
                public void leftClick() {
                    deleteDialog.dismiss();
                    initStatu();
                }
            });
        }

    }

    @Override
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
