/*
 * Runs two pages in one activity, a source list and a folder page, and switches between them by
 * rebinding the content view. The memoryInfo reply to the 1285 request sent on create fills the
 * source list. A local row opens the folder page through browse requests, and each deeper browse
 * reply stacks the previous folder list so back() can restore it. Replies reach absInterface,
 * which is registered under TAG for the activity's lifetime.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityAddLibraryBinding;
import com.lorvivik.eddictcontrol.databinding.ActivityAddLibraryEnterBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.music.adapter.AddlibraryAdapter;
import com.lorvivik.eddictcontrol.gui.music.adapter.AddlibraryEnterAdapter;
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
import java.util.Stack;

/**
 * Adds library roots: local storages (ticked whole, or folders picked on the enter page), or UPnP
 * and SMB folders through AddLibraryNasEnterActivity. Sends 2066 type 2.
 */
public class AddLibraryActivity extends BaseActivity {
    private ActivityAddLibraryBinding binding;
    private ActivityAddLibraryEnterBinding enterBinding;
    private AddlibraryAdapter adapter;
    private AddlibraryEnterAdapter enterAdapter;
    private List<SongDetail> dataArray = new ArrayList<>();
    /**
     * Folders of the level shown on the folder page; that page's Add button reads it at click
     * time, so it must always point at the visible list.
     */
    private List<SongDetail> enterArray = new ArrayList<>();
    /**
     * Lists of the parent levels, pushed by deeper browse replies and popped by back(); cleared
     * whenever a storage is entered from the source page.
     */
    private final Stack<List<SongDetail>> enterStack = new Stack<>();
    /**
     * Path of the latest browse request; browsePath drops replies for any other path, so only the
     * most recent tap takes effect.
     */
    private String reqPath;
    /**
     * True while the folder page is shown; it decides whether a browse reply stacks the current
     * list and which way back() goes.
     */
    private boolean entered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddLibraryBinding.inflate(getLayoutInflater());
        enterBinding = ActivityAddLibraryEnterBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());

        binding.layoutTitle.title.setText(R.string.library);
        binding.tvScan.setText(R.string.add_library);
        adapter = new AddlibraryAdapter(this);
        binding.recyclerView.setLayoutManager(new NoBugGridLayoutManager(this, 1));
        binding.recyclerView.setAdapter(adapter);
        adapter.setItemDelegate(new AddlibraryAdapter.ItemClick() {
            @Override
            public void onItemClick(int position, List<SongDetail> list) {
                SongDetail item = list.get(position);
                if (item.source == 1) {
                    // Starting from an empty stack means back from the storage's top level returns
                    // straight to the source page.
                    enterStack.clear();
                    enterArray = new ArrayList<>();
                    requestPath(item.filepath);
                } else {
                    Intent intent = new Intent(AddLibraryActivity.this, AddLibraryNasEnterActivity.class);
                    // The UPnP row (source 4) passes TYPE 0; any other non-local row, here the SMB
                    // row with source 6, passes 445.
                    intent.putExtra("TYPE", item.source == 4 ? 0 : 445);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemSelectClick(int position, List<SongDetail> list) {
                // Only the flag on the row object flips; add() later collects the rows whose flag
                // is set.
                list.get(position).isSelect = !list.get(position).isSelect;
                adapter.notifyItemChanged(position);
            }
        });
        binding.tvScan.setOnClickListener(v -> add(dataArray));

        enterBinding.layoutTitle.title.setText(R.string.add_folder);
        enterBinding.tvScan.setText(R.string.add_library);
        enterAdapter = new AddlibraryEnterAdapter(this);
        enterBinding.recyclerView.setLayoutManager(new NoBugGridLayoutManager(this, 1));
        enterBinding.recyclerView.setAdapter(enterAdapter);
        enterAdapter.setItemDelegate(new AddlibraryEnterAdapter.ItemClick() {
            @Override
            public void onItemClick(int position, List<SongDetail> list) {
                requestPath(list.get(position).filepath);
            }

            @Override
            public void onItemSelectClick(int position, List<SongDetail> list) {
                list.get(position).isSelect = !list.get(position).isSelect;
                enterAdapter.notifyItemChanged(position);
            }
        });
        enterBinding.tvScan.setOnClickListener(v -> add(enterArray));
        binding.layoutTitle.ivBack.setOnClickListener(v -> back());
        enterBinding.layoutTitle.ivBack.setOnClickListener(v -> back());

        NettyData.register(TAG, absInterface);
        // Asks for the storage list on create; the answer arrives in memoryInfo and fills the
        // source page.
        SyncLinkMsg.GetSavePathReq.Builder builder = SyncLinkMsg.GetSavePathReq.newBuilder();
        builder.setType(99);
        builder.setPath("");
        NettyShare.write(1285, builder.build().toByteArray());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NettyData.unRegister(TAG);
    }

    private void requestPath(String path) {
        reqPath = path;
        SyncLinkMsg.BrowsePathReq.Builder builder = SyncLinkMsg.BrowsePathReq.newBuilder();
        builder.setType(4);
        builder.setOffset(0);
        // One page of up to 2000 entries from offset 0 is requested; entries beyond that are not
        // fetched.
        builder.setSize(2000);
        builder.setReqPath(path);
        NettyShare.write(515, builder.build().toByteArray());
        show();
    }

    /** Sends the ticked rows as new local library roots; none ticked only gives a toast. */
    private void add(List<SongDetail> list) {
        SyncLinkMsg.LibraryOperationReq.Builder builder = SyncLinkMsg.LibraryOperationReq.newBuilder();
        for (SongDetail item : list) {
            if (!item.isSelect) continue;
            // Each ticked row is copied into a new SongDetail with source forced to 1, leaving the
            // row itself unchanged; a ticked row named Music with path /storage/Music is sent with
            // title and filename Music, that path and source 1.
            SongDetail root = new SongDetail();
            root.title = item.filename;
            root.filename = item.filename;
            root.filepath = item.filepath;
            root.source = 1;
            builder.addItems(SongDetail.songDetailChangeForStream(root));
        }
        if (builder.getItemsCount() == 0) {
            ToastUtil.showToast(this, getString(R.string.unspecified_directory));
            return;
        }
        builder.setType(2);
        NettyShare.write(2066, builder.build().toByteArray());
    }

    private final AbsInterface absInterface = new AbsImpl() {
        @Override
        public void memoryInfo(int seq, SyncLinkMsg.MemoryListResp resp) {
            dataArray = SongDetail.getMemoryList(resp.getItemsList());
            for (SongDetail item : dataArray) item.source = 1;
            // The two network sources are appended after the storages, so they always close the
            // list.
            SongDetail upnp = new SongDetail();
            upnp.filename = "UPnP";
            upnp.source = 4;
            dataArray.add(upnp);
            SongDetail smb = new SongDetail();
            smb.filename = "SMB";
            smb.source = 6;
            dataArray.add(smb);
            adapter.notifyAdapter(dataArray);
        }

        @Override
        public void browsePath(int seq, SyncLinkMsg.BrowsePathResp resp) {
            if (!resp.getReqPath().equals(reqPath)) return;
            hide();
            List<SongDetail> folders = new ArrayList<>();
            for (SongDetail item : SongDetail.getBrowsePathList(resp.getItemsList())) {
                // Only entries with source 4 are kept, so the folder page can come up empty when a
                // level holds none.
                if (item.source == 4) folders.add(item);
            }
            // The first reply after leaving the source page is not stacked, since no folder list
            // was shown yet. Entering storage A, then folder B, then folder C leaves the lists of
            // A and B on the stack while C is shown.
            if (entered) enterStack.push(enterArray);
            entered = true;
            enterArray = folders;
            enterAdapter.notifyAdapter(enterArray);
            bindingView(enterBinding.getRoot());
        }

        @Override
        public void libraryOperation(int seq, SyncLinkMsg.LibraryOperationResp resp) {
            // Only the type that add() sends closes the screen; replies of other types are
            // ignored.
            if (resp.getType() == 2) finish();
        }
    };

    /** Enter page: up one folder, else back to the sources; from the sources, close. */
    private void back() {
        if (!entered) {
            finish();
        } else if (enterStack.isEmpty()) {
            entered = false;
            bindingView(binding.getRoot());
        } else {
            // The parent level comes back from the stack with no new request, so its rows keep
            // their ticks.
            enterArray = enterStack.pop();
            enterAdapter.notifyAdapter(enterArray);
        }
    }

    @Override
    public void backClick(View v) {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the system never closes the activity directly; back()
        // decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
