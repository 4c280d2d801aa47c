/*
 * Shows the albums of the artist opened in the hosting ArtistActivity as a one-column list, and
 * opens AlbumActivity for a tapped album. initData installs a reply handler and then sends one
 * album request for the artist. The handler replaces dataArray with the reply and pushes it into
 * the MusicAdapter. Pull-to-refresh, load-more and scrolling to the end all lead back to
 * requestData. The same handler applies album favourite and delete results to the shown list and
 * passes artist favourite results to the activity.
 */
package com.lorvivik.eddictcontrol.gui.music.fragment;

import android.content.Context;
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
import com.lorvivik.eddictcontrol.databinding.FragmentArtistAlbumBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.gui.mine.adapter.GridItemDecoration2;
import com.lorvivik.eddictcontrol.gui.music.activity.AlbumActivity;
import com.lorvivik.eddictcontrol.gui.music.activity.ArtistActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's item delegate and as the click listener for the play label in the
 * operation bar.
 */
public class ArtistAlbumFragment extends BaseFragment implements MusicAdapter.ItemClick, View.OnClickListener{
    ArtistActivity activity;
    FragmentArtistAlbumBinding binding;
    public MusicAdapter adapter;
    /**
     * Albums on screen; each album-list reply replaces the list, and favourite and delete results
     * then edit it in place.
     */
    List<SongDetail> dataArray = new ArrayList<>();
    private NoBugGridLayoutManager gridLayoutManager;

    /**
     * Paging values; requestData sends a fixed offset and size, so here size only gates the
     * scroll-triggered load-more.
     */
    private int size = 50;
    private int offset = 0;
    private int total = 0;
    private int sort = 0;
    private boolean mode = true;

    public ArtistAlbumFragment() {
    }

    /**
     * Lets the host hand itself in directly; onAttach sets the same field again when the fragment
     * attaches to an ArtistActivity.
     */
    public ArtistAlbumFragment(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When Android recreates the fragment through the no-argument constructor, activity stays
        // null until this point, yet initView and requestData dereference it.
        if (context instanceof ArtistActivity) {
            activity = (ArtistActivity) context;
        }
    }

    @Override
    protected View setLayout() {
        binding = FragmentArtistAlbumBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {

        // Sort and search are hidden for this list; only the play label gets a click listener.
        binding.llOperation.ivSort.setVisibility(View.GONE);
        binding.llOperation.ivSearch.setVisibility(View.GONE);
        binding.llOperation.tvPlay.setOnClickListener(this);

        // A single span lays the albums out as one column; the spacing decoration is 20 dp
        // converted to pixels for the device.
        gridLayoutManager = new NoBugGridLayoutManager(activity, 1);
        adapter = new MusicAdapter(activity, gridLayoutManager, 2);
        binding.recyclerView.addItemDecoration(new GridItemDecoration2((int) Util.dip2px(activity, 20)));
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);

        ClassicsHeader mClassicsHeader = new ClassicsHeader(activity);
        binding.refreshLayout.setRefreshHeader(mClassicsHeader);

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops paging with a no-more-data footer once the list holds at least total
                // items; otherwise it re-requests and closes the footer after 3000 ms even if no
                // reply arrives.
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
                // Resets the paging values before re-requesting; the reply then replaces the list.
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
                // The cast needs a LinearLayoutManager subclass. Example: with 50 albums and size
                // 50, showing index 49 passes 49 >= 49 and 50 >= 50, so load-more starts.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemTotalCount = layoutManager.getItemCount();
                if (lastVisibleItemPosition >= itemTotalCount - 1) {
                    if (dataArray.size() >= size) {
                        binding.refreshLayout.autoLoadMore();
                        binding.refreshLayout.finishLoadMore(3000);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The handler is installed before the first request is written.
        registAbs();
        requestData();
        // Paired with activity.hide() in the album-list handler.
        activity.show();
        Log.e(TAG, "initData: AAA请求");
    }

    @Override
    public void requestData() {
        Log.e(TAG, "requestData: id===" + activity.detailInfo.artist_id);
        SyncLinkMsg.GetIDListParaReq.Builder builder = SyncLinkMsg.GetIDListParaReq.newBuilder();
        // artist_id is narrowed to int for the request field; each request asks for up to 3000
        // albums from offset 0, so one reply covers the list up to that size.
        builder.setId((int) activity.detailInfo.artist_id);
        builder.setOffset(0);  //offset
        builder.setSize(3000);  //每次获取数量
        // Writes the serialized request under command code 532, then calls activity.show() again.
        NettyShare.write(532, builder.build().toByteArray());
        activity.show();
    }

    @Override
    public void registAbs() {
        // Reply handler stored in absInterface before super.registAbs() is called.
        absInterface = new AbsImpl() {
            @Override
            public void albumListByArtist(int counter, SyncLinkMsg.GetAlbumListResp albumListResp) {
                super.albumListByArtist(counter, albumListResp);
                Log.e(TAG, "albumListByArtist: 艺术家专辑数量====" + albumListResp.getItemsList());
                // Replies that arrive after the host is gone or finishing are dropped before any
                // view is touched.
                if (activity == null || activity.isFinishing()) return;
                activity.hide();
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                // Each reply replaces the list outright instead of appending to it.
                dataArray = SongDetail.getAlbumList(albumListResp.getItemsList());
                adapter.notifyAdapter(dataArray);
            }

            @Override
            public void operationResp(int counter, SyncLinkMsg.SetOperationResp resp) {
                SyncLinkMsg.OperationType type = resp.getOpType();
                // Artist favourite results concern the artist the host shows, so they go to the
                // activity rather than to this list.
                if (resp.getLibType() == SyncLinkMsg.LibraryType.ARTIST && type == SyncLinkMsg.OperationType.FAV) {
                    activity.updateArtist(resp);
                }
                if (resp.getLibType() == SyncLinkMsg.LibraryType.ALBUM && adapter != null) {
                    // Builds beans holding only album id, name and favourite flag; they are
                    // matched against dataArray through List.indexOf and remove, which use
                    // SongDetail.equals.
                    List<SongDetail> list = new ArrayList<>();
                    for (SyncLinkMsg.SongDetail detail : resp.getItemsList()) {
                        SongDetail bean = new SongDetail();
                        bean.album_id = detail.getAlbumId();
                        bean.album = detail.getAlbum();
                        bean.isFav = detail.getFav() > 0;
                        list.add(bean);
                    }

                    if (type == SyncLinkMsg.OperationType.FAV) {
                        for (SongDetail detail : list) {
                            // The bounds check skips the -1 that indexOf returns for an album that
                            // is not shown.
                            int index = dataArray.indexOf(detail);
                            if (index >= 0 && index < dataArray.size()) {
                                dataArray.get(index).isFav = detail.isFav;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // An empty item list still refreshes the adapter but shows no toast.
                        if (list.size() > 0) {
                            ToastUtil.showToast(activity, getString(R.string.operation_success));
                        }
                    } else if (type == SyncLinkMsg.OperationType.NEXT_PLAY) {
                        ToastUtil.showToast(activity, getString(R.string.next_play_operation_success));
                    } else if (type == SyncLinkMsg.OperationType.DELETE) {
                        for (SongDetail detail : list) {
                            dataArray.remove(detail);
                        }
                        adapter.notifyDataSetChanged();
                        ToastUtil.showToast(activity, getString(R.string.operation_success));
                    }
                }
            }
        };
        super.registAbs();
    }

    @Override
    public void viewWillAppear() {
        super.viewWillAppear();
        // adapter is null until initView runs, so a call before then does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {//搜索
        } else if (v.getId() == R.id.iv_mode) {
            // Asks the server for the opposite of the current mode; mode itself is not changed
            // here.
            SyncInstance.sendOpenMode(SyncLinkMsg.LibraryType.ALBUM, !mode);
        } else if (v.getId() == R.id.tv_play) {
            play(0);
        }
    }

    @Override
    public void onItemClick(int position, List<SongDetail> list) {
        // Reads the album from dataArray, not from list, after checking the position falls inside
        // it.
        if (position >= dataArray.size()) return;
        SongDetail detail = dataArray.get(position);
        Intent intent = new Intent(getContext(), AlbumActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable requires SongDetail to be Serializable.
        bundle.putSerializable(AlbumActivity.ENTER_ALBUM, detail);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(int position, List<SongDetail> list) {

    }

    @Override
    public void onItemCollectClick(int position, List<SongDetail> list) {

    }

    @Override
    public void onItemMoreClick(int position, List<SongDetail> list) {

    }

    private void play(int position) {

    }
}
