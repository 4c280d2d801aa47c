/*
 * Lists storage folders from the connected device and opens FolderActivity for the one that is
 * tapped. The response handler is registered in the constructor and a storage-list request goes
 * out when the view is built, on pull-to-refresh and from initRequest while the list is still
 * empty. Each memoryInfo reply replaces dataArray and refreshes the adapter once it exists.
 */
package com.lorvivik.eddictcontrol.gui.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.databinding.FragmentFolderBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.home.HomeMusicFragment;
import com.lorvivik.eddictcontrol.gui.music.activity.FolderActivity;
import com.lorvivik.eddictcontrol.gui.music.adapter.FolderAdapter;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;

import java.util.List;

/**
 * Top-level folder list inside the music library, acting as the row-click delegate for its
 * adapter.
 */
public class FolderFragment extends BaseFragment implements FolderAdapter.ItemClick {
    FolderAdapter adapter;
    FragmentFolderBinding binding;
    MainActivity activity;
    MusicLibraryFragment fragment;
    HomeMusicFragment musicFragment;

    public FolderFragment(MainActivity activity, MusicLibraryFragment fragment, HomeMusicFragment musicFragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.musicFragment = musicFragment;
        // Registration happens here, before any view exists, which is why memoryInfo checks the
        // adapter for null.
        registAbs();


    }


    @Override
    protected View setLayout() {
        binding = FragmentFolderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        NoBugGridLayoutManager gridLayoutManager = new NoBugGridLayoutManager(getContext(), 1);
        adapter = new FolderAdapter(getContext());
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);

        ClassicsHeader refreshHeader = new ClassicsHeader(activity);
        binding.refreshLayout.setRefreshHeader(refreshHeader);
        // Each pull re-sends the request and ends the refresh animation after a fixed 3000 ms
        // delay, whether or not a reply has come.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
                binding.refreshLayout.finishRefresh(3000);
            }
        });
        requestData();
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // Retries only while nothing has loaded. counter grows on every call, so once it reaches 4
        // no more retries are sent from here.
        if (dataArray.size() == 0) {
            if (counter < 4) {
                requestData();
            }
        }
        counter++;
    }

    @Override
    public void requestData() {

        SyncLinkMsg.GetSavePathReq.Builder path = SyncLinkMsg.GetSavePathReq.newBuilder();
        path.setType(99);
        path.setPath("");
        // save path (storage list) request
        NettyShare.write(1285, path.build().toByteArray());
    }

    @Override
    public void registAbs() {
        absInterface = new AbsImpl() {
            @Override
            public void memoryInfo(int seq, SyncLinkMsg.MemoryListResp resp) {
                KLog.i("" + resp.getItemsCount());
                for (int j = 0; j < resp.getItemsList().size(); j++) {
                    String path = resp.getItemsList().get(j).getPath();
                    String name = resp.getItemsList().get(j).getName();
                }
                // The reply replaces the whole list rather than adding to it.
                dataArray = SongDetail.getMemoryList(resp.getItemsList());
                if (adapter != null) {
                    adapter.notifyAdapter(dataArray);
                }
            }
        };
        super.registAbs();
    }

    @Override
    public void onItemClick(int position, List<SongDetail> mList) {
        // The tapped item is passed whole as a Serializable extra under ENTER_FOLDER for
        // FolderActivity to read back.
        SongDetail songInfo = mList.get(position);
        Intent intent = new Intent(getContext(), FolderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(FolderActivity.ENTER_FOLDER, songInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
