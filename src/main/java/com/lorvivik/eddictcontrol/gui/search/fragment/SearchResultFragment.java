/*
 * Shows one category of search results and pages through them by asking the hosting
 * SearchResultActivity for more. The value of type picks both the list layout in initView and the
 * action taken in onItemClick. requestData passes the search box text, type and the current offset
 * to the activity's searchData. Results come back through loadData, which replaces the list for
 * index 0 and appends otherwise, then moves offset to the list length. Pull-to-refresh restarts at
 * offset 0, while load-more and scrolling to the bottom continue from offset until total items are
 * held.
 */
package com.lorvivik.eddictcontrol.gui.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.databinding.FragmentSearchSongBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.mine.adapter.GridItemDecoration2;
import com.lorvivik.eddictcontrol.gui.music.activity.AlbumActivity;
import com.lorvivik.eddictcontrol.gui.music.activity.ArtistActivity;
import com.lorvivik.eddictcontrol.gui.music.activity.GenreActivity;
import com.lorvivik.eddictcontrol.gui.search.SearchResultActivity;
import com.lorvivik.eddictcontrol.gui.search.adapter.SearchResultAdapter;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.Util;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements SearchResultAdapter.ItemClick {

    public FragmentSearchSongBinding binding;
    public SearchResultAdapter adapter;
    /**
     * Holds every result loaded so far; after a first page it is the very list object handed to
     * loadData, and later pages are appended into that same object.
     */
    public List<SongDetail> dataArray = new ArrayList<>();
    /**
     * Only the scroll listener reads this: reaching the end starts load-more once at least this
     * many items are held, so a first page shorter than 50 never loads more automatically.
     */
    public int size = 50;
    /**
     * offset is the count of items already held and is sent as the start of the next request;
     * total is the full result count, which stops load-more.
     */
    public int offset = 0, total = 0;
    public String keyword = "";
    /**
     * Stops a second more-options dialog from opening while one is shown; the dialog's dismiss
     * callback clears it.
     */
    private boolean isDialogShowing = false;
    SearchResultActivity activity;
    int type; // 1 歌手 2 专辑 3 流派

    public SearchResultFragment() {
    }

    /**
     * Used for fresh creation; on recreation the no-argument constructor runs instead, so activity
     * is set again in onAttach and type in onCreate.
     */
    public SearchResultFragment(SearchResultActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to a SearchResultActivity, and it
        // replaces any activity given to the constructor.
        activity = (SearchResultActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, a recreated fragment would keep type 0 and fall into the default
        // one-column layout and playback path.
        if (savedInstanceState != null) type = savedInstanceState.getInt("search_result_type", type);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("search_result_type", type);
    }

    @Override
    protected View setLayout() {

        binding = FragmentSearchSongBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void loadData(int index, int total, List<SongDetail> resultList, String keyword) {

        // Results can arrive before setLayout has inflated the view; such calls are dropped, which
        // also keeps the adapter from being used before initView creates it.
        if (binding == null) return;
        offset = index;
        this.total = total;
        // A nonzero index means a further page, so items are appended; index 0 means a new search
        // or a refresh, so the list is replaced.
        if (index != 0) {
            this.dataArray.addAll(resultList);
        } else {
            this.dataArray = resultList;
        }
        this.keyword = keyword;
        // The empty state follows the reported total, not the list size: a total of 0 hides the
        // refresh layout and shows the no-results text.
        if (total == 0) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.tvNoResults.setVisibility(View.VISIBLE);
        } else {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.tvNoResults.setVisibility(View.GONE);
        }
        // Example: a first page of 50 and then a second of 20 leave offset at 70, the start of the
        // next request.
        offset = this.dataArray.size();
        adapter.notifyAdapter(dataArray, keyword);
    }

    @Override
    protected void initView(View view) {
        RecyclerView.LayoutManager layoutManager;
        // Types 1 and 2 get one column with 20 dp spacing, type 3 gets three columns with 35 dp
        // spacing, and any other type gets a plain one-column list without decoration.
        switch (type) {
            case 1: {
                layoutManager = new NoBugGridLayoutManager(activity, 1);
                binding.recyclerView.addItemDecoration(new GridItemDecoration2(Util.dip2px(activity,20)));
                break;
            }
            case 2: {
                layoutManager = new NoBugGridLayoutManager(activity, 1);
                binding.recyclerView.addItemDecoration(new GridItemDecoration2(Util.dip2px(activity,20)));
                break;
            }
            case 3: {
                layoutManager = new NoBugGridLayoutManager(activity, 3);
                binding.recyclerView.addItemDecoration(new GridItemDecoration2(Util.dip2px(activity,35),false));
                break;
            }
            default:
                layoutManager = new NoBugGridLayoutManager(activity, 1);
        }
        adapter = new SearchResultAdapter(activity,type);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);
        ClassicsHeader classicsHeader = new ClassicsHeader(activity);
        binding.refreshLayout.setRefreshHeader(classicsHeader);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With 70 of 70 loaded this ends load-more in the no-more-data state; otherwise it
                // requests the page at offset and closes the footer after 3000 ms, whether or not
                // data has arrived.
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
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With offset back at 0 the next request starts from the first item, and loadData
                // replaces rather than appends when a reply arrives with index 0.
                offset = 0;
                size = 50;
                requestData();
                binding.refreshLayout.finishRefresh(3000);
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast needs the manager set in initView to be a LinearLayoutManager; any
                // other manager throws ClassCastException here.
                int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // This holds once the last item is visible; autoLoadMore then runs onLoadMore,
                // which applies the total check.
                if (lastPosition >= layoutManager.getItemCount() - 1) {
                    if (dataArray.size() >= size) {
                        binding.refreshLayout.autoLoadMore();
                        binding.refreshLayout.finishLoadMore(3000);
                    }
                }
            }
        });
    }

    @Override
    public void requestData() {
        // The keyword is read from the activity's search box at call time rather than from the
        // keyword field, so paging uses whatever text is currently typed.
        activity.searchData(activity.binding.layoutSearch.etSearch.getText().toString().trim(), type, offset);
    }

    @Override
    protected void initData() {
        requestData();
    }


    @Override
    public void onItemLongClick(int position, List<SongDetail> data) {

    }


    @Override
    public void onItemCollectClick(int position, List<SongDetail> data) {
        // The favorite flag is flipped locally first so the row redraws at once, and then the
        // single song is sent as a FAV operation.
        SongDetail song = data.get(position);
        song.isFav = !song.isFav;
        adapter.notifyItemChanged(position);
        List<SongDetail> songList = new ArrayList<>();
        songList.add(song);
        SyncInstance.sendOperationData(songList, SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.FAV, 0);
    }

    @Override
    public void onItemMoreClick(int position, List<SongDetail> data) {
        SongDetail song = data.get(position);
        // The song is read before this guard, so an out-of-range position throws even while a
        // dialog is already open.
        if (isDialogShowing) return;
        isDialogShowing = true;
        ViewUtil.showMusicMoreDialog(getContext(), song,0, () -> isDialogShowing = false);
    }

    @Override
    public void onItemClick(int position, List<SongDetail> data) {

        SongDetail song = data.get(position);
        // Types 1 to 3 open the artist, album or genre page with the whole SongDetail as a
        // serializable extra; any other type sends a play request instead.
        switch (type) {
            case 1: {
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(ArtistActivity.ENTER_ARTIST, song);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(getContext(), AlbumActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(AlbumActivity.ENTER_ALBUM, song);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent(getContext(), GenreActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(GenreActivity.ENTER_GENRE, song);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            default: {
                // The request carries the tapped position, the file path and its parent directory,
                // the song id and the keyword of the current results, and is written as message
                // 792.
                SyncLinkMsg.PlayUrlReq.Builder playUrlReq = SyncLinkMsg.PlayUrlReq.newBuilder();
                playUrlReq.setPlayType(SyncLinkMsg.PlayType.PLAY_ALLMUSIC_SEARCH);
                playUrlReq.setPath(song.filepath);
                playUrlReq.setParentPath(Util.getParent(song.filepath));
                playUrlReq.setPosition(position);
                playUrlReq.setId((int) song.song_id);
                playUrlReq.setSearchKey(keyword);
                NettyShare.write(792, playUrlReq.build().toByteArray());
                break;
            }
        }
    }
}
