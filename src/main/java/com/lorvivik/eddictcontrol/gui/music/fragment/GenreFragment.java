/*
 * Shows the music-library genres as a three-column grid and pages them in from the connected
 * endpoint. requestData sends the current offset and size through NettyShare, and the genreList
 * callback either replaces or extends the inherited dataArray. It then moves offset to the list
 * length, so the next page starts after what is already held. The refresh, load-more and scroll
 * listeners drive that paging, while other callbacks patch favourites, remove deleted genres or
 * reload after a scan. Taps either toggle selection while HomeMusicFragment is in edit mode or
 * open GenreActivity.
 */
package com.lorvivik.eddictcontrol.gui.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.FragmentGenreBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.home.HomeMusicFragment;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.gui.mine.adapter.GridItemDecoration2;
import com.lorvivik.eddictcontrol.gui.music.activity.GenreActivity;
import com.lorvivik.eddictcontrol.gui.scan.activity.ScanActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Macro;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class GenreFragment extends BaseFragment implements MusicAdapter.ItemClick, View.OnClickListener {
    /**
     * Page window for requests: offset is where the next page starts, size is how many to ask for,
     * and total is the server-side count taken from the last genreList response.
     */
    public int size = Macro.size;
    public int offset = 0;
    public int total = 0;
    FragmentGenreBinding binding;
    MusicAdapter adapter;
    MainActivity activity;
    MusicLibraryFragment fragment;
    HomeMusicFragment musicFragment;
    private NoBugGridLayoutManager gridLayoutManager;

    public GenreFragment(MainActivity activity, MusicLibraryFragment fragment, HomeMusicFragment musicFragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.musicFragment = musicFragment;
        // Registering in the constructor installs the response handlers before any view exists, so
        // genreList and the other callbacks check binding and adapter for null.
        registAbs();
    }

    @Override
    protected View setLayout() {
        binding = FragmentGenreBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView(View view) {
        gridLayoutManager = new NoBugGridLayoutManager(activity, 3);
        // The adapter gets the same layout manager and span count of 3 as the RecyclerView, so its
        // layout matches the grid.
        adapter = new MusicAdapter(fragment.activity, gridLayoutManager, 3);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new GridItemDecoration2(Util.dip2px(activity,10),false));
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);

        ClassicsHeader classicsHeader = new ClassicsHeader(activity);
        binding.refreshLayout.setRefreshHeader(classicsHeader);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once every reported genre is loaded (for example 120 of total 120), the footer
                // switches to the no-more-data state instead of sending another request.
                if (dataArray.size() >= total) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    requestData();
                    // The 3000 ms delay only caps how long the footer spins; genreList finishes it
                    // earlier with finishLoadMore(true) when a response arrives.
                    binding.refreshLayout.finishLoadMore(3000);
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts paging from the first page, and genreList then replaces
                // dataArray because offset is 0.
                offset = 0;
                size = Macro.size;
                requestData();
                binding.refreshLayout.finishRefresh(3000);
            }
        });


        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager= (LinearLayoutManager)recyclerView.getLayoutManager();
                // Fires when the last adapter item is visible. Loading more is only triggered if
                // at least one full page is held, so a first page shorter than size (say 30 items
                // with size 50) never auto-loads.
                if(layoutManager.findLastVisibleItemPosition()>=layoutManager.getItemCount()-1){
                    if (dataArray.size() >=size ){
                        binding.refreshLayout.autoLoadMore();
                        binding.refreshLayout.finishLoadMore(3000);
                    }
                }
            }
        });

        binding.llNoMusic.tvScan.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        Log.e(TAG, "initData: genre");
    }

    /**
     * 网络请求
     */
    @Override
    public void requestData() {
        SyncLinkMsg.GetListParaReq.Builder builder=SyncLinkMsg.GetListParaReq.newBuilder();
        builder.setOffset(offset);
        builder.setSize(size);
        // The serialized GetListParaReq is handed to NettyShare.write with code 530; the answer
        // comes back through the genreList callback below.
        NettyShare.write(530, builder.build().toByteArray());
    }

    @Override
    public void registAbs() {
        absInterface=new AbsImpl(){
            @Override
            public void genreList(int mSeq, SyncLinkMsg.GetGenresListResp resp) {
                // A response can arrive after the activity is finishing or before the view is
                // inflated, so both cases are dropped.
                if (activity == null || activity.isFinishing()) return;
                activity.hide();
                if (binding == null || adapter == null) return;
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.finishLoadMore(true);
                total=resp.getTotal();

                // Reports the genre total to MusicLibraryFragment as badge slot 5.
                fragment.modiyBadge(total, 5);

                // Offset 0 means a first page or a reload, so the list is replaced; any other
                // offset appends the next page.
                if (offset==0){
                    dataArray=SongDetail.getGenreList(resp.getItemsList());
                }else {
                    dataArray.addAll(SongDetail.getGenreList(resp.getItemsList()));
                }
                if (dataArray.size()>0){
                    binding.llNoMusic.llNoMusic.setVisibility(View.GONE);
                }else {
                    binding.llNoMusic.llNoMusic.setVisibility(View.VISIBLE);
                }
                // Moves the cursor to the number of items held. For example, after a first page of
                // 50 items the next request asks from offset 50.
                offset=dataArray.size();
                adapter.notifyAdapter(dataArray);
            }

            @Override
            public void operationResp(int mSeq, SyncLinkMsg.SetOperationResp resp) {
                // Operation results for other library types are ignored, so only genre changes
                // reach this list.
                if (resp.getLibType() != SyncLinkMsg.LibraryType.GENRE) return;
                if (adapter == null) return;
                List<SongDetail> songList = new ArrayList<>();
                List<SyncLinkMsg.SongDetail> itemsList = resp.getItemsList();
                for (SyncLinkMsg.SongDetail songDetail : itemsList) {
                    SongDetail detail = new SongDetail();
                    // Only genre id, name and favourite flag are copied, and fav values above 0
                    // count as favourite.
                    detail.genre_id =songDetail.getGenreId();
                    detail.genre = songDetail.getGenre();
                    detail.isFav = songDetail.getFav()>0;
                    songList.add(detail);
                }
                SyncLinkMsg.OperationType operationType = resp.getOpType();
                if (operationType == SyncLinkMsg.OperationType.FAV) {
                    for (SongDetail songDetail : songList) {
                        // Existing rows are found with indexOf, so matching depends on
                        // SongDetail's equals over these partial objects; rows that are not found
                        // are skipped.
                        int index = dataArray.indexOf(songDetail);
                        if (index >= 0 && index < dataArray.size()) {
                            SongDetail model = dataArray.get(index);
                            model.isFav = songDetail.isFav;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The success toast is shown only when the response actually listed items.
                    if (songList.size() > 0)
                        ToastUtil.showToast(activity, getString(R.string.operation_success));
                } else if (operationType == SyncLinkMsg.OperationType.NEXT_PLAY) {
                    ToastUtil.showToast(activity, getString(R.string.next_play_operation_success));
                } else if (operationType == SyncLinkMsg.OperationType.DELETE) {
                    for (SongDetail detail : songList) {
                        dataArray.remove(detail);
                    }
                    // After removal the cursor is pulled back to the shortened list length, so the
                    // next page does not skip entries.
                    offset=dataArray.size();
                    adapter.notifyDataSetChanged();
                    ToastUtil.showToast(activity, getString(R.string.operation_success));
                }

            }

            @Override
            public void resetDatabaseResp(int mSeq, SyncLinkMsg.ResetDatabaseResp resp) {
                super.resetDatabaseResp(mSeq, resp);
                // A non-empty message means the reset did not complete, and the list is left as it
                // is.
                if (!TextUtils.isEmpty(resp.getMsg())) return;
                if (adapter==null)return;
                // Clears the grid, shows the empty view and sets badge slot 5 to zero without
                // asking the endpoint for data.
                dataArray =new ArrayList<>();
                adapter.notifyAdapter(dataArray);
                binding.llNoMusic.llNoMusic.setVisibility(View.VISIBLE);
                //清空数据调数量接口
                fragment.modiyBadge(0,5);
            }

            @Override
            public void onScanFinishedNotify(int mSeq, int source) {
                // Resetting counter re-enables the automatic retries in initRequest after a scan
                // completes.
                counter=0;
            }

            @Override
            public void libraryScanNotif(int seq, SyncLinkMsg.LibraryScanNotif notif) {

                int count = notif.getTotal();

                SyncLinkMsg.SongDetail songDetail = notif.getItems();
                SongDetail detail = new SongDetail();
                detail.source=songDetail.getSource();
                detail.count=count;
                // Only scan notifications with source 1 cause a reload from the first page; other
                // values leave the list alone.
                if (detail.source == 1) {
                    offset=0;
                    size= Macro.size;
                    requestData();
                }
            }
        };
        super.registAbs();
    }

    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        // Redraws the rows in place without requesting new data.
        if (adapter!=null)adapter.notifyDataSetChanged();
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // Requests only while the list is empty. Because counter is incremented on every call,
        // counter values 0 to 3 allow at most four automatic requests until onScanFinishedNotify
        // resets it.
        if (dataArray.size()==0&&counter<4){
            offset=0;
            requestData();
        }
        ++counter;
    }


    @Override
    public void onItemClick(int position, List<SongDetail> list) {
        // Positions beyond the held data are ignored before any row is read.
        if (position >= dataArray.size()) {
            return;
        }
        SongDetail entity = dataArray.get(position);
        // In edit mode a tap toggles selection and updates the shared count. Selecting the last
        // unselected item (chooseCount equal to list.size()) turns on select-all, and any
        // deselection turns it off.
        if (musicFragment.isCompileStatusFlag) {
            entity.isSelect = !entity.isSelect;
            if (entity.isSelect) {
                adapter.selectArray.add(entity);
                musicFragment.chooseCount++;
                if (musicFragment.chooseCount == list.size()) {
                    musicFragment.isSelectAll = true;
                    musicFragment.binding.layoutOpreation.tvOpSelect.setSelected(true);
                }
                musicFragment.binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + musicFragment.chooseCount + getString(R.string.item));
            } else {
                adapter.selectArray.remove(entity);
                musicFragment.chooseCount--;
                musicFragment.isSelectAll = false;
                musicFragment.binding.layoutOpreation.tvOpSelect.setSelected(false);
                musicFragment.binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + musicFragment.chooseCount + getString(R.string.item));
            }
            adapter.notifyItemChanged(position);
        } else {
            Intent intent = new Intent(getContext(), GenreActivity.class);
            Bundle bundle = new Bundle();
            // The whole genre entry is passed to GenreActivity as a serializable extra under
            // ENTER_GENRE.
            bundle.putSerializable(GenreActivity.ENTER_GENRE, entity);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onItemMoreClick(int position, List<SongDetail> list) {

    }

    @Override
    public void onItemCollectClick(int position, List<SongDetail> list) {

    }

    @Override
    public void onItemLongClick(int position, List<SongDetail> list) {
        // A long press hands this adapter to HomeMusicFragment so it can put the grid into edit
        // mode.
        musicFragment.editStatu(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_scan) {
            // The scan link in the empty-list view opens ScanActivity.
            startActivity(new Intent(activity, ScanActivity.class));
        }

    }
}
