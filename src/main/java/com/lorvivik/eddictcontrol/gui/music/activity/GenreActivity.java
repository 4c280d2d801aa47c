/*
 * Lists the songs of the genre passed in the intent, fetched from the connected device in pages of
 * 50. Requests are written through NettyShare, and the replies arrive in musicListByGenre once the
 * callback is registered with NettyData. Refresh, load-more and reaching the end of the list all
 * call requestData with the current offset. The reply replaces or extends dataArray and moves
 * offset to its new size. Row taps send play, favourite and more requests, and operationResp
 * applies the favourite and delete results to the list that is held.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityGenreBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class GenreActivity extends BaseActivity implements MusicAdapter.ItemClick{
    /**
     * Intent extra key under which the caller passes the genre's SongDetail.
     */
    public static String ENTER_GENRE         = "enter_genre";
    /**
     * Songs loaded so far, in reply order; its size is the offset of the next page.
     */
    List<SongDetail> dataArray  = new ArrayList<>();
    ActivityGenreBinding binding;
    MusicAdapter adapter;
    private SongDetail detailInfo;

    /**
     * Page size for each request; it is also the scroll listener's threshold for auto-loading.
     */
    private int size     = 50;
    private int offset   = 0;
    /**
     * Song count reported by the last reply; load-more stops once dataArray reaches it.
     */
    private int total    = 0;
    private int sort     = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGenreBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        initUI();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The callback is removed only when focus is lost while finishing, so a dialog taking
        // focus leaves replies flowing.
        if(!hasFocus){
            if(isFinishing()){
                NettyData.unRegister(TAG);
            }
        }
    }

    private void initUI() {
        // The intent must carry a SongDetail under ENTER_GENRE; the title uses its genre and every
        // request uses its genre_id.
        detailInfo = (SongDetail)getIntent().getSerializableExtra(ENTER_GENRE);
        binding.layoutTitle.title.setText(detailInfo.genre);

        NoBugGridLayoutManager gridLayoutManager = new NoBugGridLayoutManager(this, 1);
        adapter = new MusicAdapter(this, gridLayoutManager, 0);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);

        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        binding.refreshLayout.setRefreshHeader(classicsHeader);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with total 120, a list of 100 loaded songs asks for more, while 120
                // loaded shows the no-more-data footer.
                if (dataArray.size() >= total) {     //数据加载全部
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                requestData();
                // The 3000 ms delay closes the footer if no reply comes; a reply closes it at
                // once.
                binding.refreshLayout.finishLoadMore(3000);
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets the offset, so it requests the first page and the reply
                // replaces the loaded songs.
                offset = 0;
                requestData();
                binding.refreshLayout.finishRefresh(3000);
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = ((LinearLayoutManager)recyclerView.getLayoutManager());
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                // At the last row, a list shorter than one page holds every song (for example 30
                // under a size of 50), so no more is loaded.
                if (lastVisibleItemPosition >=  manager.getItemCount() - 1) {
                    if(dataArray.size()<size){
                        return;
                    }
                    binding.refreshLayout.autoLoadMore();
                }
            }
        });

        // Registered before the first request so the reply has a receiver; show() here pairs with
        // hide() at the start of the reply.
        NettyData.register(TAG,absInterface);
        requestData();
        show();
    }

    private void requestData() {
        // Writes a page request under command 537 with the offset, the size and the genre id cast
        // to int.
        SyncLinkMsg.GetIDListParaReq.Builder builder = SyncLinkMsg.GetIDListParaReq.newBuilder();
        builder.setOffset(offset);
        builder.setSize(size);
        builder.setId((int)detailInfo.genre_id);
        NettyShare.write(537, builder.build().toByteArray());
    }

    @Override
    public void onItemClick(int position, List<SongDetail> list) {
        // Asks to play the genre, named in the keyword and identified by id, starting at the
        // tapped position.
        SongDetail infoList = list.get(position);
        SyncLinkMsg.PlayUrlReq.Builder builder = SyncLinkMsg.PlayUrlReq.newBuilder();
        SyncLinkMsg.keywordInfo.Builder infoBuild = SyncLinkMsg.keywordInfo.newBuilder();
        infoBuild.setGenreName(infoList.genre);
        builder.setKeyword(infoBuild.build());
        builder.setId((int)infoList.genre_id);
        builder.setPlayType(SyncLinkMsg.PlayType.PLAY_GENRE_SINGLE);
        builder.setPosition(position);
        NettyShare.write(792, builder.build().toByteArray());
    }

    @Override
    public void onItemCollectClick(int position, List<SongDetail> list) {
        // The index is checked against dataArray, and the song taken from it, because that is the
        // list whose favourite flags operationResp updates.
        if(position>= dataArray.size()){
            return;
        }
        SongDetail songDetail = dataArray.get(position);
        // The flag is flipped locally at once and sent as a single-song FAV operation;
        // operationResp then copies the value the device returns.
        songDetail.isFav =!songDetail.isFav;
        List<SongDetail> dataList = new ArrayList<>();
        dataList.add(songDetail);
        SyncInstance.sendOperationData(dataList, SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.FAV, 0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Blocks further taps from opening another more-dialog until the dismiss callback passed below
     * resets it.
     */
    private boolean isDialogShowing = false;
    @Override
    public void onItemMoreClick(int position, List<SongDetail> list) {
        if (isDialogShowing) {
            return;
        }
        SongDetail songDetail = list.get(position);

        isDialogShowing = true;
        ViewUtil.showMusicMoreDialog(GenreActivity.this, songDetail, 0, () -> isDialogShowing = false);
    }

    @Override
    public void onItemLongClick(int position, List<SongDetail> list) {

    }

    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    public AbsInterface absInterface = new AbsImpl() {
    @Override
    public void musicListByGenre(int totalReqCount, SyncLinkMsg.GetSongsListResp getSongsListResp) {
        hide();
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
        total = getSongsListResp.getTotal();
        sort = getSongsListResp.getSort();
        if(offset==0){
            dataArray = SongDetail.getId3List(getSongsListResp.getItemsList());
        }else{
            dataArray.addAll(SongDetail.getId3List(getSongsListResp.getItemsList()));
        }
        offset = dataArray.size();
        adapter.notifyAdapter(dataArray);
    }

    @Override
    public void operationResp(int totalReqCount, SyncLinkMsg.SetOperationResp setOperationResp) {
        if(adapter==null){
            return;
        }
        SyncLinkMsg.OperationType opType = setOperationResp.getOpType();
        // Returned songs are matched with indexOf, that is by SongDetail equality, and songs not
        // held in dataArray are skipped.
        List<SongDetail> returnList = SongDetail.getId3List(setOperationResp.getItemsList());
        if (opType == SyncLinkMsg.OperationType.FAV) {
            for (SongDetail sdItem : returnList) {
                int dataIndex = dataArray.indexOf(sdItem);
                if (0 <= dataIndex && dataIndex < dataArray.size()) {
                    dataArray.get(dataIndex).isFav = sdItem.isFav;
                }
            }
            adapter.notifyDataSetChanged();
        }else if(opType == SyncLinkMsg.OperationType.NEXT_PLAY){
            ToastUtil.showToast(GenreActivity.this,getString(R.string.next_play_operation_success));
        }else if(opType == SyncLinkMsg.OperationType.DELETE){
            for (SongDetail sdItem : returnList) {
                int dataIndex = dataArray.indexOf(sdItem);
                if (0 <= dataIndex && dataIndex < dataArray.size()) {
                    dataArray.remove(sdItem);
                }
            }
            // The next page starts after the songs still held.
            offset = dataArray.size();
            adapter.notifyDataSetChanged();
        }
    }
};
}
