/*
 * Shows the album library it receives through NettyShare, either as a three-column cover grid or
 * as a one-column list. requestData sends offset and size as message 517. The albumList callback
 * of the AbsImpl registered in the constructor then replaces or appends dataArray, depending on
 * offset, and moves offset to the loaded count. Other callbacks apply favorite, delete, mode and
 * database-reset replies to the same dataArray and adapter, and scan notifications reload from the
 * first page. Item taps either toggle selection, sharing the counters in HomeMusicFragment while
 * it is in edit mode, or open AlbumActivity.
 */
package com.lorvivik.eddictcontrol.gui.music.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.lorvivik.eddictcontrol.databinding.FragmentAlbumBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.home.HomeMusicFragment;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.gui.mine.adapter.GridItemDecoration2;
import com.lorvivik.eddictcontrol.gui.music.activity.AlbumActivity;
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

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends BaseFragment implements MusicAdapter.ItemClick, View.OnClickListener {

    public MusicAdapter adapter;
    FragmentAlbumBinding binding;
    MainActivity activity;
    MusicLibraryFragment fragment;
    HomeMusicFragment musicFragment;
    private NoBugGridLayoutManager gridLayoutManager;

    /**
     * Handlers are registered before any view exists, which is why the callbacks check binding or
     * adapter for null before touching the UI.
     */
    public AlbumFragment(MainActivity activity, MusicLibraryFragment fragment, HomeMusicFragment musicFragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.musicFragment = musicFragment;
        registAbs();
    }

    /**
     * Page size for each request; refresh and scan replies set it back to Macro.size. offset is
     * the number of albums already loaded and the start of the next page. total is the album count
     * from the last reply.
     */
    public int size = Macro.size;
    public int offset = 0;
    public int total = 0;
    public int sort = 0;
    /**
     * Set from the mode in server replies; a local tap only asks the server to change it.
     */
    private boolean mode = true;//true cover false list

    @Override
    protected View setLayout() {
        binding = FragmentAlbumBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {

        // Starts with three columns; refreshMode switches between 3 and 1 once a reply reports the
        // mode.
        gridLayoutManager = new NoBugGridLayoutManager(activity, 3);
        adapter = new MusicAdapter(fragment.activity, gridLayoutManager, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);

        ClassicsHeader header = new ClassicsHeader(activity);
        binding.refreshLayout.setRefreshHeader(header);

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops paging once the loaded count reaches the total, e.g. 60 loaded of 60 shows
                // no-more-data; otherwise it requests the page at offset. finishLoadMore(3000)
                // closes the spinner after 3 seconds if no reply arrives.
                if (dataArray.size() >= total) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                    binding.refreshLayout.finishLoadMore(3000);
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at offset 0, so albumList replaces the list instead of
                // appending to it.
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
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                // Loads more only when the last row is visible and at least one full page is held;
                // if size were 50, a list of 30 would never load more automatically.
                if (manager.findLastVisibleItemPosition() >= manager
                        .getItemCount() - 1
                        && dataArray.size() >= size) {
                    binding.refreshLayout.autoLoadMore();
                    binding.refreshLayout.finishLoadMore(3000);
                }
            }
        });

        binding.ivMode.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        binding.llNoMusic.tvScan.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Log.e(TAG, "initData: album");
    }

    @Override
    public void requestData() {
        Log.e(TAG, "requestData: 专辑");
        SyncLinkMsg.GetListParaReq.Builder builder = SyncLinkMsg.GetListParaReq.newBuilder();
        builder.setOffset(offset);
        builder.setSize(size);
        // The reply arrives later, asynchronously, in albumList.
        NettyShare.write(517, builder.build().toByteArray());
    }

    @Override
    public void registAbs() {
        absInterface = new AbsImpl() {

            @Override
            public void albumList(int code, SyncLinkMsg.GetAlbumListResp resp) {
                Log.e(TAG, "albumList: AAAASize=" + resp.getItemsList().size());
                // Drops the reply if the host activity is gone; hide() runs before the view
                // checks, so it still runs when the fragment has no view yet.
                if (activity == null || activity.isFinishing()) return;
                activity.hide();
                if (binding == null || adapter == null) return;
                // Both spinners are closed with success here, before their 3-second fallback would
                // close them.
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.finishLoadMore(true);

                sort = resp.getSort();
                mode = resp.getMode() == 1;
                total = resp.getTotal();
                fragment.modiyBadge(total, 3);

                Log.e(TAG, "albumList: mode===" + mode);
                refreshMode();
                // offset 0 marks a first page, which replaces the list; any other offset appends.
                // E.g. offset 50 plus 20 new items gives 70 rows, and offset becomes 70.
                if (offset == 0) {
                    dataArray = SongDetail.getAlbumList(resp.getItemsList());
                } else {
                    dataArray.addAll(SongDetail.getAlbumList(resp.getItemsList()));
                }

                if (dataArray.size() > 0) {
                    binding.llNoMusic.llNoMusic.setVisibility(View.GONE);
                } else {
                    binding.llNoMusic.llNoMusic.setVisibility(View.VISIBLE);
                }
                // offset follows the number of rows actually held, not offset plus size, so a
                // short page does not skip albums.
                offset = dataArray.size();
                adapter.notifyAdapter(dataArray);
            }

            @Override
            public void openMode(int code, SyncLinkMsg.SetOpenModeResp resp) {
                // Only album-type replies affect this fragment; replies for other library types
                // are ignored.
                if (resp.getType() == SyncLinkMsg.LibraryType.ALBUM) {
                    if (adapter == null) return;
                    mode = resp.getMode() > 0;
                    refreshMode();
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void operationResp(int code, SyncLinkMsg.SetOperationResp resp) {
                if (resp.getLibType() == SyncLinkMsg.LibraryType.ALBUM) {
                    if (adapter == null) return;
                    // Builds partial SongDetail objects that hold only the album id, the name and
                    // the favorite flag. indexOf and remove below compare them with loaded entries
                    // through SongDetail.equals.
                    List<SongDetail> list = new ArrayList<>();
                    for (SyncLinkMsg.SongDetail detail : resp.getItemsList()) {
                        SongDetail songDetail = new SongDetail();
                        songDetail.album_id = detail.getAlbumId();
                        songDetail.album = detail.getAlbum();
                        songDetail.isFav = detail.getFav() > 0;
                        list.add(songDetail);
                    }
                    SyncLinkMsg.OperationType type = resp.getOpType();
                    if (type.equals(SyncLinkMsg.OperationType.FAV)) {
                        for (SongDetail item : list) {
                            // Only the favorite flag is copied onto the loaded entry; items that
                            // are not found (index -1) are skipped.
                            int index = dataArray.indexOf(item);
                            if (index >= 0 && index < dataArray.size()) {
                                SongDetail temp = dataArray.get(index);
                                temp.isFav = item.isFav;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The success toast appears only if the reply carried items.
                        if (list.size() > 0)
                            ToastUtil.showToast(activity, getString(R.string.operation_success));
                    } else if (type.equals(SyncLinkMsg.OperationType.NEXT_PLAY)) {
                        ToastUtil.showToast(activity, getString(R.string.next_play_operation_success));
                    } else if (type.equals(SyncLinkMsg.OperationType.DELETE)) {
                        // Removes each deleted album, then lowers offset and total to keep paging
                        // consistent; e.g. with 60 of 80 loaded and 2 deleted, offset becomes 58
                        // and total 78.
                        for (SongDetail item : list) {
                            dataArray.remove(item);
                        }
                        offset = dataArray.size();
                        total -= list.size();
                        adapter.notifyDataSetChanged();
                        ToastUtil.showToast(activity, getString(R.string.operation_success));
                    }
                }
            }

            @Override
            public void resetDatabaseResp(int code, SyncLinkMsg.ResetDatabaseResp resp) {
                super.resetDatabaseResp(code, resp);
                // Any non-empty message returns early; otherwise the list is cleared, the empty
                // view is shown and the badge count is set to zero.
                if (!TextUtils.isEmpty(resp.getMsg())) return;
                if (adapter == null) return;
                dataArray = new ArrayList<>();
                adapter.notifyAdapter(dataArray);
                binding.llNoMusic.llNoMusic.setVisibility(View.VISIBLE);
                fragment.modiyBadge(0, 3);
            }

            @Override
            public void onScanFinishedNotify(int code, int staus) {
                // Resets the counter that limits initRequest, so later calls may request the first
                // page again.
                counter = 0;
            }

            @Override
            public void libraryScanNotif(int code, SyncLinkMsg.LibraryScanNotif notify) {
                // The notification's total is stored as count; only a source of 1 reloads the list
                // from the first page.
                int scanType = notify.getTotal();
                SyncLinkMsg.SongDetail item = notify.getItems();
                SongDetail result = new SongDetail();
                result.source = item.getSource();
                result.count = scanType;
                if (result.source == 1) {
                    offset = 0;
                    size = Macro.size;
                    requestData();
                }
            }
        };
        super.registAbs();
    }

    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // Requests the first page only while nothing is loaded, and at most four times (counter 0
        // to 3) between scan-finished resets; counter goes up on every call, whether or not a
        // request was sent.
        if (dataArray.size() == 0 && counter < 4) {
            offset = 0;
            requestData();
        }
        counter++;
    }

    private void refreshMode() {
        // Removes the existing decoration at index 0 first, so switching modes does not stack
        // spacing.
        binding.ivMode.setImageResource(mode ? R.drawable.mode_cover : R.drawable.mode_list);
        if (binding.recyclerView.getItemDecorationCount() > 0)
            binding.recyclerView.removeItemDecorationAt(0);
        Log.e(TAG, "refreshMode: mode==" + mode);
        // Cover mode uses three columns with the two-argument decoration; list mode uses one
        // column with the one-argument form. Both use 10dp.
        if (mode) {
            gridLayoutManager.setSpanCount(3);
            binding.recyclerView.addItemDecoration(new GridItemDecoration2(Util.dip2px(activity, 10), false));
        } else {
            gridLayoutManager.setSpanCount(1);
            binding.recyclerView.addItemDecoration(new GridItemDecoration2(Util.dip2px(activity, 10)));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            startActivity(new Intent(getContext(), SearchActivity.class));
        } else if (v.getId() == R.id.iv_mode) {
            // Does not flip mode here; it asks for the opposite mode, and the change arrives
            // through openMode.
            SyncInstance.sendOpenMode(SyncLinkMsg.LibraryType.ALBUM, !mode);
        } else if (v.getId() == R.id.tv_scan) {
            startActivity(new Intent(activity, ScanActivity.class));
        }
    }

    @Override
    public void onItemClick(int position, List<SongDetail> dataArray) {
        SongDetail detail = dataArray.get(position);
        // In edit mode a tap toggles selection and updates the shared count in HomeMusicFragment.
        // Select-all is set when the count equals the number of loaded albums, and any deselect
        // clears it.
        if (musicFragment.isCompileStatusFlag) {
            detail.isSelect = !detail.isSelect;
            if (detail.isSelect) {
                Log.e(TAG, "onItemClick: ++musicFragment.chooseCount=" + musicFragment.chooseCount);
                adapter.selectArray.add(detail);
                musicFragment.chooseCount++;
                if (musicFragment.chooseCount == dataArray.size()) {
                    musicFragment.isSelectAll = true;
                    musicFragment.binding.layoutOpreation.tvOpSelect.setSelected(true);
                }
                musicFragment.binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected)
                        + musicFragment.chooseCount + getString(R.string.item));

            } else {
                adapter.selectArray.remove(detail);
                musicFragment.chooseCount--;
                Log.e(TAG, "onItemClick: --musicFragment.chooseCount=" + musicFragment.chooseCount);
                musicFragment.isSelectAll = false;
                musicFragment.binding.layoutOpreation.tvOpSelect.setSelected(false);
                musicFragment.binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + musicFragment.chooseCount
                        + getString(R.string.item));

            }
            // Only the tapped row is redrawn.
            adapter.notifyItemChanged(position);
        } else {
            // Outside edit mode the tapped album is passed to AlbumActivity as a Serializable
            // extra.
            Intent intent = new Intent(getContext(), AlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(AlbumActivity.ENTER_ALBUM, detail);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(int postion, List<SongDetail> dataArray) {
        Log.e(TAG, "onItemClick: musicFragment.chooseCount=" + musicFragment.chooseCount);
        // A long press only hands this adapter to musicFragment.editStatu.
        musicFragment.editStatu(adapter);
    }

    /**
     * Collect taps and more-button taps have no effect on album rows.
     */
    @Override
    public void onItemCollectClick(int position, List<SongDetail> dataArray) {

    }

    @Override
    public void onItemMoreClick(int position, List<SongDetail> dataArray) {

    }
}
