/*
 * Lists the device's play queue one page at a time over the Netty link and lets the user pick
 * several items to add to a playlist. requestData sends the current offset and page size with 801,
 * and the replies arrive in absInterface.playQueueRest, which is registered under TAG in initUI
 * and removed in onDestroy. offset, total and dataArray are shared between the refresh listeners
 * and that reply handler. Offset 0 replaces the list, any other offset appends to it, and after
 * each reply offset moves to the list size. The add button passes the selected ids with op type 2
 * to AppPlaylistActivity and then closes this screen.
 */
package com.lorvivik.eddictcontrol.gui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityAddQueueBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.AddQueueAdapter;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddQueueActivity extends BaseActivity implements AddQueueAdapter.ItemClick{
    ActivityAddQueueBinding binding;
    private AddQueueAdapter adapter;
    /**
     * Items loaded so far; it is replaced on a first-page reply and appended to on later pages.
     */
    private List<SongDetail> dataArray = new ArrayList<>();
    /**
     * Selected items in the order they were picked; the title count is read from its size.
     */
    public List<SongDetail> selectArray = new ArrayList<>();
    /**
     * Start index sent with the next request; it is reset to 0 on refresh.
     */
    private int offset = 0;
    private int size = 50;
    /**
     * Total reported by the latest reply; it stays 0 until the first reply arrives.
     */
    private int total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddQueueBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        initUI();
    }

    private void initUI() {
        NoBugGridLayoutManager gridLayoutManager = new NoBugGridLayoutManager(this, 1);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new AddQueueAdapter(this);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);

        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        binding.refreshLayout.setRefreshHeader(classicsHeader);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the loaded count reaches the reported total, no further request is sent;
                // before any reply total is 0, so a load-more at that point also ends here.
                if (dataArray.size() >= total) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                    // The 3-second finish is a fallback timeout; a reply ends loading sooner
                    // through finishLoadMore(true).
                    binding.refreshLayout.finishLoadMore(3 * 1000);
                }
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets the offset so the first page is reloaded and replaces the list.
                offset = 0;
                requestData();
                binding.refreshLayout.finishRefresh(3 * 1000);
            }
        });
        String strTitle = getString(R.string.selected) + "0" + getString(R.string.item);
        binding.tvOpTitle.setText(strTitle);
        binding.ivOpClose.setOnClickListener(this);
        binding.llAdd.setOnClickListener(this);
        // The handler is registered before the first request so that the first reply has a
        // receiver.
        NettyData.register(TAG, absInterface);
        requestData();
    }

    private void requestData() {
        SyncLinkMsg.GetPlayQueueReq.Builder reqBuild = SyncLinkMsg.GetPlayQueueReq.newBuilder();
        reqBuild.setOffset(offset);
        reqBuild.setSize(size);
        // Serializes the page request and writes it with 801; playQueueRest below consumes the
        // queue reply.
        NettyShare.write(801,reqBuild.build().toByteArray());
    }

    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void playQueueRest(int which, SyncLinkMsg.PlayQueueResp rsp) {
            binding.refreshLayout.finishRefresh(true);
            binding.refreshLayout.finishLoadMore(true);
            if (total != rsp.getTotal()) {
                total = rsp.getTotal();
            }
            if (offset == 0) {
                // With offset 0 the list is replaced, so a refresh drops earlier pages instead of
                // duplicating them.
                dataArray = SongDetail.getId3List(rsp.getItemsList());
            } else {
                dataArray.addAll(SongDetail.getId3List(rsp.getItemsList()));
            }
            // Load-more is enabled only when the total exceeds one page; for example, total 30
            // with size 50 disables it.
            binding.refreshLayout.setEnableLoadMore(total > size);
            // With total 120, the offset becomes 50 and then 100; after the third reply the list
            // holds 120 items, so the layout is told there is no more data.
            if (total > dataArray.size()) {
                offset = dataArray.size();
            } else {
                binding.refreshLayout.finishRefreshWithNoMoreData();
            }
            adapter.notifyAdapter(dataArray);
        }
    };

    @Override
    public void onItemClick(int position, List<SongDetail> data) {
        SongDetail songDetail = data.get(position);
        // The selection flag lives on the item object itself, and notifyItemChanged below redraws
        // only that row.
        songDetail.isSelect = !songDetail.isSelect;
        if (songDetail.isSelect) {
            selectArray.add(songDetail);
            String strTitle = getString(R.string.selected) + selectArray.size() + getString(R.string.item);
            binding.tvOpTitle.setText(strTitle);
        } else {
            selectArray.remove(songDetail);
            String strTitle = getString(R.string.selected) + selectArray.size() + getString(R.string.item);
            binding.tvOpTitle.setText(strTitle);
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_op_close) {
            finish();
        } else if (v.getId() == R.id.ll_add) {
            if (selectArray.size() == 0) {
                ToastUtil.showToast(AddQueueActivity.this, getString(R.string.please_add_item));
                return;
            }
            List<Integer> idArray = new ArrayList<>();
            for (SongDetail songDetail : selectArray) {
                // song_id is narrowed to int by a cast so that it fits the integer list extra.
                idArray.add((int) songDetail.song_id);
            }
            // putIntegerArrayListExtra requires an ArrayList, so the ids are copied into one.
            ArrayList<Integer> addArray = new ArrayList<>(idArray);
            Intent intent = new Intent(AddQueueActivity.this, AppPlaylistActivity.class);
            intent.putIntegerArrayListExtra(AppPlaylistActivity.ID_ARRAY, addArray);
            // Op type 2 is read as OP_TYPE by AppPlaylistActivity and passed on to
            // ReqData.addPlaylistForId.
            intent.putExtra(AppPlaylistActivity.OP_TYPE, 2);
            startActivity(intent);
            // Finishing here means the back button from the playlist screen skips this selection
            // screen.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NettyData.unRegister(TAG);
    }
}
