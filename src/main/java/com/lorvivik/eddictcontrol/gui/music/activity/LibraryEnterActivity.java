/*
 * Lists the songs of the library entry passed in the intent, requested in pages of 50 through
 * NettyShare and received by libraryEnterOperation via NettyData. Refresh resets offset to 0,
 * load-more sets it to the loaded count, and the offset echoed in the reply decides whether the
 * list is replaced or extended. The four row callbacks have empty bodies.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityLibraryEnterBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class LibraryEnterActivity extends BaseActivity implements MusicAdapter.ItemClick{
    /**
     * Intent extra key for the SongDetail that every request sends.
     */
    public static String LIB_ENTER   = "lib_enter";
    private ActivityLibraryEnterBinding binding;
    /**
     * Songs loaded so far; its size is the offset for load-more.
     */
    private List<SongDetail> dataArray  = new ArrayList<>();
    SongDetail         detail;
    MusicAdapter adapter;
    NoBugGridLayoutManager gridLayoutManager;
    private Stack<List<SongDetail>> cacheFileStack;            //缓存文件目录
    private Stack<SongDetail> cacheDetailStack;
    private Stack<Integer> cacheNowPosStack;
    /**
     * Page size, reset to 50 on every refresh; offset, sort and total are overwritten by each type
     * 0 reply.
     */
    int size     = 50;
    int offset   = 0;
    int sort     = 0;
    int total    = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLibraryEnterBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        initUI();
    }

    private void initUI() {
        binding.layoutTitle.title.setText(R.string.library);
        binding.layoutTitle.ivRight.setVisibility(View.VISIBLE);
        binding.layoutTitle.ivRight.setImageResource(R.drawable.sort);
        // The sort icon is shown, and its clicks go to this activity's own onClick.
        binding.layoutTitle.ivRight.setOnClickListener(this);

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with total 80, a list of 50 loaded songs asks for more, while 80
                // shows the no-more-data footer.
                if (dataArray.size() >= total) {     //数据加载全部
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The next page starts right after the last song held.
                offset = dataArray.size();
                requestData();
                binding.refreshLayout.finishLoadMore(3000);
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset=0;
                size = 50;
                requestData();
                binding.refreshLayout.finishRefresh(3000);
            }
        });

        // The extra must be present before requestData runs, since each request converts it with
        // songDetailChangeSync.
        detail = (SongDetail)getIntent().getSerializableExtra(LIB_ENTER);
        gridLayoutManager = new NoBugGridLayoutManager(this, 1);
        adapter = new MusicAdapter(this, gridLayoutManager, 5);
        binding. recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);

        // This replaces the library title set at the top of initUI, so the screen shows
        // add_folder.
        binding.layoutTitle.title.setText(R.string.add_folder);

        // Registered before the first request so the reply reaches the callback; show() pairs with
        // hide() in the reply.
        NettyData.register(TAG,absInterface);
        requestData();
        show();
    }

    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void libraryEnterOperation(int totalReqCount, SyncLinkMsg.LibraryEnterOperationResp libraryEnterOperationResp) {
            hide();
            // Only type 0 replies change the list; any other type only hides the loading view.
            if (libraryEnterOperationResp.getType() == 0) {
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.finishLoadMore(true);
                sort = libraryEnterOperationResp.getSort();
                total = libraryEnterOperationResp.getTotal();
                // Offset is taken from the reply, so a reply at offset 0 replaces the list. Load
                // more then requests from the end of the loaded list.
                offset = libraryEnterOperationResp.getOffset();
                if (offset == 0) {
                    dataArray = SongDetail.getId3List(libraryEnterOperationResp.getItemsList());
                } else {
                    dataArray.addAll(SongDetail.getId3List(libraryEnterOperationResp.getItemsList()));
                }
                Log.e(TAG, "库: 加载的歌曲总数=" + dataArray.size());
                adapter.notifyAdapter(dataArray);
            }
        }
    };

    private void requestData() {
        // Writes a request under command 2068 with the converted entry, the offset and the size.
        SyncLinkMsg.LibraryEnterOperationReq.Builder builder = SyncLinkMsg.LibraryEnterOperationReq.newBuilder();
        builder.setItem(SongDetail.songDetailChangeSync(detail));
        builder.setOffset(offset);
        builder.setSize(size);
        NettyShare.write(2068,builder.build().toByteArray());
    }

    @Override
    public void onItemClick(int position, List<SongDetail> list) {

    }

    @Override
    public void onItemCollectClick(int position, List<SongDetail> list) {

    }

    @Override
    public void onItemMoreClick(int position, List<SongDetail> list) {

    }

    @Override
    public void onItemLongClick(int position, List<SongDetail> list) {

    }

}
