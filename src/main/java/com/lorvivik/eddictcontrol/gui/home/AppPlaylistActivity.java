/*
 * Lets the user choose a target playlist, or create a new one, for the item ids passed in the
 * intent. The playlist list is requested with 1027 and rebuilt in playlist(), always with a create
 * row at index 0 ahead of the returned playlists. Tapping row 0 opens a name dialog that writes a
 * create request with 1872, and the playlistOpResp reply requests the list again so the new
 * playlist shows up. Tapping any other row sends the ids, that playlist's id and the op type
 * through ReqData.addPlaylistForId. The classOpResp reply reports how many items were added,
 * unregisters the handler and closes the screen.
 */
package com.lorvivik.eddictcontrol.gui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityAppPlaylistBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.NormalDialog;
import com.lorvivik.eddictcontrol.gui.mine.adapter.AddPlatlistAdapter;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.ReqData;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AppPlaylistActivity extends BaseActivity implements AddPlatlistAdapter.ItemClick{
    /**
     * Intent keys that AddQueueActivity uses when it starts this screen; ID_ARRAY carries the item
     * ids and OP_TYPE carries the operation passed on with them.
     */
    public static String ID_ARRAY = "IDARRAY";
    public static String OP_TYPE = "OP_TYPE";
    ActivityAppPlaylistBinding binding;
    private ArrayList<Integer> addArray;
    private AddPlatlistAdapter adapter;
    private List<SongDetail> dataArray = new ArrayList<>();
    private int offset = 0;
    private int size = 2000;
    private int total = 0;
    /**
     * Read from the intent; it defaults to 0 when the extra is absent.
     */
    private int opType;
    /**
     * Kept in a field so createDialog can refuse to open a second dialog while one is showing.
     */
    NormalDialog editDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppPlaylistBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        initUI();
    }

    private void initUI() {
        addArray = getIntent().getIntegerArrayListExtra(ID_ARRAY);
        opType = getIntent().getIntExtra(OP_TYPE, 0);
        // With no ids there is nothing to add, so the screen closes before any listener or handler
        // is set up, and the return stops initUI from going on after finish.
        if (addArray == null || addArray.size() == 0) {
            finish();
            return;
        }
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        binding.refreshLayout.setRefreshHeader(classicsHeader);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                requestData();
                binding.refreshLayout.finishRefresh(3 * 1000);
            }
        });

        // The title joins the count with the fixed strings, e.g. 3 ids give the "selected", "3",
        // "item" and "add to" texts in that order.
        String strTitle = getString(R.string.selected) + addArray.size() + getString(R.string.item) + getString(R.string.add_to);
        binding.title.setText(strTitle);
        binding.tvRight.setOnClickListener(this);
        NoBugGridLayoutManager gridLayoutManager = new NoBugGridLayoutManager(this, 1);
        adapter = new AddPlatlistAdapter(this);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);
        NettyData.register(TAG, absInterface);
        requestData();
    }

    private void requestData() {
        NettyShare.write(1027);
    }

    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void playlist(int which, SyncLinkMsg.GetPlaylistListResp rsp) {
            binding.refreshLayout.finishRefresh(true);
            Log.e("TAG", "playlist: cc==" + rsp.getItemsCount());
            // The list is rebuilt on every reply, with the create row first; onItemClick depends
            // on that row staying at index 0.
            dataArray = new ArrayList<>();
            SongDetail songDetail = new SongDetail();
            songDetail.playlist = getString(R.string.playlist_create);
            dataArray.add(songDetail);
            if (SongDetail.getPlaylist(rsp.getItemsList()).size() > 0) {
                dataArray.addAll(SongDetail.getPlaylist(rsp.getItemsList()));
            }
            adapter.notifyAdapter(dataArray);
        }

        @Override
        public void playlistOpResp(int which, SyncLinkMsg.PlaylistOpResp rsp) {
            // After a create or rename, the list is requested again so the change appears.
            NettyShare.write(1027);
        }

        @Override
        public void classOpResp(int which, SyncLinkMsg.ClassOpResp rsp) {
            Log.e(TAG, "classOpResp: classOpResp==" + rsp.getItemsCount());
            // A count of zero is treated as every item already being in the playlist, and the
            // "music exists" message is shown instead of the added count.
            if (rsp.getItemsCount() > 0) {
                ToastUtil.showToast(AppPlaylistActivity.this, getString(R.string.successfully_adding) + rsp.getItemsCount() + getString(R.string.piece));
            } else {
                ToastUtil.showToast(AppPlaylistActivity.this, getString(R.string.music_exist));
            }
            // The handler is removed before finish so that no further replies reach this closing
            // screen.
            NettyData.unRegister(TAG);
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            finish();
        }
    }

    @Override
    public void onItemClick(int position, List<SongDetail> data) {
        SongDetail songDetail = data.get(position);
        // Position 0 is always the create row, and every other position is a real playlist.
        if (position == 0) {
            createDialog(true, songDetail);
        } else {
            // playlist_id is narrowed to int by a cast for the request.
            ReqData.addPlaylistForId(addArray, (int) songDetail.playlist_id, opType);
        }
    }

    private void createDialog(boolean isCreate, SongDetail object) {
        // A rename needs a real playlist id, so rename requests for id 0 are dropped.
        if (!isCreate && (object.playlist_id == 0)) {
            return;
        }
        // Returns when a dialog already exists and is still showing, so repeated taps open only
        // one.
        if (!(editDialog == null || !editDialog.isShowing())) {
            return;
        }
        String title = isCreate ? getString(R.string.playlist_create) : getString(R.string.rename);
        // For a create the field is prefilled with the hint text, and for a rename it is prefilled
        // with the current name.
        String value = isCreate ? getString(R.string.create_playlist_hint) : object.playlist;
        editDialog = new NormalDialog(this, title, "", value, getString(R.string.cancel), getString(R.string.ok));
        editDialog.setDelegate(new NormalDialog.NormalDelegate() {
            @Override
            public void rightClick(String value) {
                // An empty name shows a tip and leaves the dialog open.
                if (StringUtils.isEmpty(value)) {
                    ToastUtil.showToast(AppPlaylistActivity.this, getString(R.string.create_playlist_tip));
                    return;
                }
                SyncLinkMsg.PlaylistOpReq.Builder reqBuild = SyncLinkMsg.PlaylistOpReq.newBuilder();
                reqBuild.setName(value);
                reqBuild.setOp(isCreate ? SyncLinkMsg.PlyalistOpType.OP_NEW : SyncLinkMsg.PlyalistOpType.OP_RENAME);
                // A new playlist has no id yet, so -1 is sent; a rename sends the existing id.
                reqBuild.setPlaylistid(isCreate ? -1 : (int) object.playlist_id);
                // Writes the serialized request with 1872; playlistOpResp handles the reply by
                // reloading the list.
                NettyShare.write(1872,reqBuild.build().toByteArray());
                editDialog.dismiss();
            }

            @Override
            public void leftClick() {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

}
