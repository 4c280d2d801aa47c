/*
 * Shows the user's collected albums in a paged list fetched over the network link, and lets the
 * user open an album or batch-select albums for next-play, add-to-playlist or delete. Requests go
 * out through requestCollectAlbum using size and offset, and replies come back to absInterface,
 * which initUI registers under TAG and which is unregistered when the window loses focus while
 * finishing. collectAlbumList either replaces or extends dataArray and then sets offset to the
 * list's size, so pull-to-refresh (offset 0) and load-more share one request method. A long press
 * enters edit mode through editStatu, after which item clicks toggle selection; muchOperation
 * sends the selection, and initStatu then leaves edit mode.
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
import com.lorvivik.eddictcontrol.databinding.ActivityFavAlbumBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.DeleteDialog;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.gui.mine.adapter.GridItemDecoration2;
import com.lorvivik.eddictcontrol.gui.music.activity.AlbumActivity;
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

public class FavAlbumActivity extends BaseActivity implements MusicAdapter.ItemClick {
    /**
     * Page size for each list request, and also the threshold for enabling load-more and for
     * auto-loading on scroll.
     */
    private int size = 50;
    /**
     * Index of the first item to request; set to 0 for a refresh, otherwise kept equal to
     * dataArray.size() by the reply handlers.
     */
    private int offset = 0;
    /**
     * Total count from the last list reply, lowered by deletes; load-more stops once dataArray
     * holds this many.
     */
    private int total = 0;
    private int sort = -1;
    private boolean mode = true;
    List<SongDetail> dataArray = new ArrayList<>();
    MusicAdapter adapter;
    /**
     * Number of selected items, kept in step by hand with adapter.selectArray and shown in the
     * operation bar title.
     */
    private int chooseCount = 0;
    /**
     * True while the list is in multi-select edit mode, where item clicks toggle selection instead
     * of opening the album.
     */
    private boolean isCompileStatusFlag = false;
    private boolean isSelectAll = false;
    private NoBugGridLayoutManager gridLayoutManager;
    ActivityFavAlbumBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavAlbumBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        // initUI reads binding, so the view must be inflated and bound first.
        initUI();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Unregisters the reply listener only when focus is lost because the activity is
        // finishing, so moving to another screen keeps it registered.
        if (!hasFocus) {
            // 判断界面销毁
            if (this.isFinishing()) {
                NettyData.unRegister(TAG);
            }
        }
    }

    private void initUI() {
        binding.layoutTitle.title.setText(R.string.album);
        binding.layoutTitle.ivRight.setVisibility(View.VISIBLE);
        binding.layoutTitle.ivRight.setImageResource(R.drawable.search);
        binding.layoutTitle.ivRight.setOnClickListener(this);
        binding.layoutOpreation.tvOpSelect.setOnClickListener(this);
        binding.layoutOpreation.ivOpClose.setOnClickListener(this);

        // Single-column grid, with items spaced by 20 dp converted to pixels.
        gridLayoutManager = new NoBugGridLayoutManager(this, 1);
        binding.recyclerView.addItemDecoration(new GridItemDecoration2(Util.dip2px(FavAlbumActivity.this, 20)));
        adapter = new MusicAdapter(this, gridLayoutManager, 2);
        adapter.setItemDelegate(this);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Registering before the first request puts the listener in place for its reply; show()
        // here is undone by hide() in collectAlbumList.
        NettyData.register(TAG, absInterface);
        requestCollectAlbum();
        show();
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        binding.refreshLayout.setRefreshHeader(mClassicsHeader);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With total 120 and pages of 50, loads happen at 50 and 100 items, and at 120
                // this check ends load-more with no more data. The 3000 ms timeout is cut short by
                // finishLoadMore(true) when the reply arrives.
                if (dataArray.size() >= total) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestCollectAlbum();
                    binding.refreshLayout.finishLoadMore(3000);
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Offset 0 makes collectAlbumList replace dataArray instead of appending to it.
                offset = 0;
                requestCollectAlbum();
                binding.refreshLayout.finishRefresh(3000);
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Auto-loads only when the last item is visible and at least one full page is
                // loaded, so a list shorter than a page never triggers it.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {//判断是否滑到最后一条
                    if (dataArray.size() >= size) {
                        binding.refreshLayout.autoLoadMore();//自动加载
                        binding.refreshLayout.finishLoadMore(3000);//加载更多完成
                        Log.e(TAG, "onScrolled: 自动加载更多");
                    }
                }
            }
        });
    }

    private void requestCollectAlbum() {
        // Builds a paged request from the current size and offset and writes its protobuf bytes to
        // the link; the reply arrives at absInterface.collectAlbumList.
        SyncLinkMsg.GetListParaReq.Builder builder = SyncLinkMsg.GetListParaReq.newBuilder();
        builder.setSize(size);
        builder.setOffset(offset);
        NettyShare.write(1814, builder.build().toByteArray());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_right) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (view.getId() == R.id.iv_op_close) {
            initStatu();
        } else if (view == binding.layoutOpreation.tvOpSelect) {
            selectAll();
        } else if (view.getId() == R.id.layout_next_play) {
            muchOperation(0);
        } else if (view.getId() == R.id.layout_playlist) {
            muchOperation(1);
        } else if (view.getId() == R.id.layout_delete) {
            muchOperation(3);
        }
    }

    private void selectAll() {
        // Acts only in edit mode; toggles between selecting and clearing all, then takes
        // chooseCount from the adapter's selection size.
        if (adapter == null || !isCompileStatusFlag) {
            return;
        }
        isSelectAll = !isSelectAll;
        adapter.selectAll(isSelectAll);
        chooseCount = adapter.selectArray.size();
        binding.layoutOpreation.tvOpSelect.setSelected(isSelectAll);
        binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + chooseCount + getString(R.string.item));
    }

    public void initStatu() {
        if (adapter == null) {
            return;
        }
        // Leaves edit mode by hiding the batch and operation bars and restoring the title; item
        // flags are reset only when something was chosen, and chooseCount ends at 0.
        baseBinding.layoutMuch.layoutMuch.setVisibility(View.GONE);
        binding.layoutOpreation.layoutOpreation.setVisibility(View.GONE);
        binding.layoutTitle.layoutTitle.setVisibility(View.VISIBLE);
        binding.layoutOpreation.tvOpSelect.setSelected(false);
        isSelectAll = false;
        isCompileStatusFlag = false;
        Log.e(TAG, "initStatu: chooseCount===" + chooseCount);
        if (chooseCount > 0) {
            adapter.selectArray.clear();
            for (SongDetail song : ((MusicAdapter) adapter).dataArray) {
                song.isSelect = false;
            }
        }
        binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + chooseCount + getString(R.string.item));
        chooseCount = 0;
        adapter.setEditMode(isCompileStatusFlag);
    }

    public void editStatu() {
        if (adapter == null) {
            return;
        }
        // Enters edit mode with an empty selection and the favourite entry hidden; chooseCount is
        // not changed here and relies on initStatu having left it at 0.
        baseBinding.layoutMuch.layoutMuch.setVisibility(View.VISIBLE);
        baseBinding.layoutMuch.tvFav.setText(R.string.collect_album);
        binding.layoutOpreation.layoutOpreation.setVisibility(View.VISIBLE);
        binding.layoutTitle.layoutTitle.setVisibility(View.GONE);
        adapter.selectArray.clear();
        isSelectAll = false;
        if (baseBinding.layoutMuch.layoutFav.getVisibility() != View.GONE) {
            baseBinding.layoutMuch.layoutFav.setVisibility(View.GONE);
        }
        binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + chooseCount + getString(R.string.item));
        isCompileStatusFlag = true;
        adapter.setEditMode(true);
    }

    @Override
    public void onItemClick(int position, List<SongDetail> array) {
        // The item is read from dataArray, while the all-selected check compares against the
        // adapter-supplied array.
        SongDetail song = dataArray.get(position);
        if (isCompileStatusFlag) {
            song.isSelect = !song.isSelect;
            if (song.isSelect) {
                adapter.selectArray.add(song);
                chooseCount++;
                // With 5 albums, the fifth selection makes chooseCount 5 and marks select-all; any
                // deselection clears it again.
                if (chooseCount == array.size()) {
                    isSelectAll = true;
                    binding.layoutOpreation.tvOpSelect.setSelected(true);
                }
                binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + chooseCount + getString(R.string.item));
            } else {
                adapter.selectArray.remove(song);
                chooseCount--;
                isSelectAll = false;
                binding.layoutOpreation.tvOpSelect.setSelected(false);
                binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + chooseCount + getString(R.string.item));
            }
            // Only this row is redrawn.
            adapter.notifyItemChanged(position);
        } else {
            Intent intent = new Intent(this, AlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(AlbumActivity.ENTER_ALBUM, song);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(int position, List<SongDetail> array) {
        // A long press only enters edit mode and is ignored when already in it.
        if (isCompileStatusFlag) {
            return;
        }
        editStatu();
    }

    @Override
    public void onItemCollectClick(int position, List<SongDetail> array) {

    }

    @Override
    public void onItemMoreClick(int position, List<SongDetail> array) {

    }

    @Override
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void muchOperation(int tag) {
        if (adapter == null) {
            return;
        }
        // Each branch copies selectArray, so initStatu clearing it afterwards leaves the list
        // handed over unchanged.
        if (tag == 0) {
            //下一首播放
            SyncInstance.sendOperationData(new ArrayList<>(adapter.selectArray), SyncLinkMsg.LibraryType.ALBUM, SyncLinkMsg.OperationType.NEXT_PLAY, 0);
            initStatu();
        } else if (tag == 1) {
            //添加到自定义列表
            ViewUtil.addPlaylistDialog(this, new ArrayList<>(adapter.selectArray), 3, new ViewUtil.OKCallback() {
                @Override
                public void okDismiss() {
                    initStatu();
                }
            });
        } else if (tag == 3) {  //删除
            DeleteDialog deleteDialog = new DeleteDialog(this, getString(R.string.sure_delete), getString(R.string.delete_source_file), getString(R.string.cancel), getString(R.string.ok));
            deleteDialog.show();
            // Not cancelable, so only the two buttons close it, and both of them end edit mode.
            deleteDialog.setCancelable(false);
            deleteDialog.setDelegate(new DeleteDialog.DeleteDelegate() {
                @Override
                public void rightClick(boolean b) {
                    // The dialog's boolean is sent as 1 or 0 in the last argument.
                    SyncInstance.sendOperationData(new ArrayList<>(adapter.selectArray), SyncLinkMsg.LibraryType.ALBUM, SyncLinkMsg.OperationType.DELETE, (b ? 1 : 0));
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

    public AbsInterface absInterface = new AbsImpl() {

        @Override
        public void collectAlbumList(int status, SyncLinkMsg.GetAlbumListResp response) {
            // Hides the loader from initUI and ends any pending refresh or load-more before its
            // 3000 ms timeout.
            hide();
            binding.refreshLayout.finishRefresh(true);
            binding.refreshLayout.finishLoadMore(true);
            total = response.getTotal();
            sort = response.getSort();
            mode = response.getMode() > 0;
            if (total == 0) {
                binding.llNoMusic.setVisibility(View.VISIBLE);
            } else {
                binding.llNoMusic.setVisibility(View.GONE);
            }
            // Load-more is enabled only when the library holds more than one page; for example,
            // total 30 with size 50 disables it.
            binding.refreshLayout.setEnableLoadMore(total > size);
            // Offset 0 means a first load or refresh, so the list is replaced; otherwise the page
            // is appended. Offset then moves to the new length so the next request continues after
            // it.
            if (offset == 0) {
                dataArray = SongDetail.getAlbumList(response.getItemsList());
            } else {
                dataArray.addAll(SongDetail.getAlbumList(response.getItemsList()));
            }
            offset = dataArray.size();
            adapter.notifyAdapter(dataArray);
        }

        @Override
        public void operationResp(int status, SyncLinkMsg.SetOperationResp response) {
            if (adapter == null) {
                return;
            }
            SyncLinkMsg.OperationType operationType = response.getOpType();
            // Reply items are converted with getId3List before being matched against dataArray.
            List<SongDetail> items = SongDetail.getId3List(response.getItemsList());
            adapter.getArray();
            if (operationType == SyncLinkMsg.OperationType.FAV) {
                // Favourite changes for other library types are ignored. Unfavourited albums are
                // removed and newly favourited ones are appended if absent, using the list's
                // equals-based contains and remove.
                if (response.getLibType() != SyncLinkMsg.LibraryType.ALBUM) {
                    return;
                }
                for (SongDetail item : items) {
                    if (!item.isFav) {
                        dataArray.remove(item);
                    } else {
                        if (!dataArray.contains(item)) {
                            dataArray.add(item);
                        }
                    }
                }
                offset = dataArray.size();
                if (dataArray.size() == 0) {
                    binding.llNoMusic.setVisibility(View.VISIBLE);
                } else {
                    binding.llNoMusic.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            } else if (operationType == SyncLinkMsg.OperationType.NEXT_PLAY) {
                ToastUtil.showToast(FavAlbumActivity.this, getString(R.string.next_play_operation_success));
            } else if (operationType == SyncLinkMsg.OperationType.DELETE) {
                // total drops only for items actually removed from the loaded list, which keeps
                // the dataArray.size() >= total check consistent; with total 120 and 100 loaded,
                // deleting 3 loaded albums leaves total 117 and offset 97.
                for (SongDetail item : items) {
                    if (dataArray.remove(item)) {
                        total--;
                    }
                }
                offset = dataArray.size();
                binding.llNoMusic.setVisibility(dataArray.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(FavAlbumActivity.this, getString(R.string.operation_success));
            }
        }
    };

}
