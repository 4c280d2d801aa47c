/*
 * Bottom-sheet dialog that lets the user pick a playlist and add the songs it was given to it, or
 * create a new playlist first. onCreate registers absInterface with NettyData under TAG, and
 * initUI then writes request 1027. The playlist callback rebuilds the list with a "create" row at
 * index 0. Tapping that row opens a NormalDialog whose confirm writes request 1872, and each
 * playlistOpResp writes 1027 again so the list refreshes. Tapping any other row sends the songs
 * through ReqData.addPlaylist; the classOpResp reply shows a toast, unregisters, notifies the
 * delegate and closes the dialog.
 */
package com.lorvivik.eddictcontrol.gui.mine.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.AddPlaylistDialogBinding;
import com.lorvivik.eddictcontrol.gui.home.adapter.NormalDialog;
import com.lorvivik.eddictcontrol.gui.mine.adapter.AddPlatlistAdapter;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.ReqData;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class AddPlaylistDialog extends Dialog implements AddPlatlistAdapter.ItemClick {

    private Context mContext;
    private AddPlaylistDialogBinding binding;
    /**
     * Rebuilt from scratch on each playlist response, and index 0 always holds the synthetic
     * create entry.
     */
    private List<SongDetail> dataArray = new ArrayList<>();
    private AddPlatlistAdapter adapter;
    /**
     * Songs to add, kept as given and passed to ReqData.addPlaylist with the chosen playlist id.
     */
    private List<SongDetail> addArray;
    private String TAG = "AddPlaylistDialog";
    /**
     * Passed through unchanged as the last argument of ReqData.addPlaylist.
     */
    private int opType;

    public AddPlaylistDialog(Context context, List<SongDetail> addArray, int opType) {
        super(context);
        this.mContext = context;
        this.addArray = addArray;
        this.opType=opType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before initUI, so the listener is in place when the 1027 request goes
        // out at the end of initUI.
        NettyData.register(TAG, absInterface);
        initUI();
    }

    private void initUI() {
        binding = AddPlaylistDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
        // The dialog is full screen width and half the screen height plus 40dp; on a
        // 1920-pixel-tall screen the height is 960 pixels plus 40dp converted by Util.dip2px.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = mContext.getResources().getDisplayMetrics().heightPixels / 2 + Util.dip2px(mContext, 40);
        binding.getRoot().setLayoutParams(lp);

        Window window = getWindow();
        // Anchors the dialog to the bottom edge with a transparent background so only the inflated
        // layout shows, and it slides with the BottomDialog animation.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.BottomDialog_Animation);

        setCanceledOnTouchOutside(true);
        binding.tvName.setText(mContext.getString(R.string.add_playlist));
        NoBugGridLayoutManager gridLayoutManager = new NoBugGridLayoutManager(mContext, 1);
        adapter = new AddPlatlistAdapter(mContext);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);
        NettyShare.write(1027);
    }

    public AbsInterface absInterface = new AbsImpl() {

        @Override
        public void playlist(int requestID, SyncLinkMsg.GetPlaylistListResp playlistListResp) {
            Log.e("TAG", "playlist: cc==" + playlistListResp.getItemsCount());
            // A new list object is built rather than clearing the old one, then handed to the
            // adapter; the first entry carries only the create label and no playlist id.
            dataArray = new ArrayList<>();
            SongDetail ss = new SongDetail();
            ss.playlist = mContext.getString(R.string.playlist_create);
            dataArray.add(ss);
            // If the reply has no playlists, only the create row is shown.
            if (SongDetail.getPlaylist(playlistListResp.getItemsList()).size() > 0) {
                dataArray.addAll(SongDetail.getPlaylist(playlistListResp.getItemsList()));
            }
            adapter.notifyAdapter(dataArray);
        }

        @Override
        public void playlistOpResp(int requestID, SyncLinkMsg.PlaylistOpResp playlistOpResp) {
            NettyShare.write(1027);//操作回应后,重新获取播放列表
        }

        @Override
        public void classOpResp(int requestID, SyncLinkMsg.ClassOpResp classOpResp) {
            // A count of zero is reported as the songs already existing; otherwise the toast shows
            // how many were added.
            if (classOpResp.getItemsCount()>0){
                ToastUtil.showToast(mContext,mContext.getString(R.string.successfully_adding)+classOpResp.getItemsCount()+mContext.getString(R.string.piece));
            }else {
                ToastUtil.showToast(mContext,mContext.getString(R.string.music_exist));
            }

            // Unregisters before dismissing so this listener stops receiving NettyData callbacks
            // once the add has finished.
            NettyData.unRegister(TAG);
            if (delegate != null) {
                delegate.okDismiss();
            }
            AddPlaylistDialog.this.dismiss();
        }
    };

    @Override
    public void onItemClick(int position, List<SongDetail> dataArray) {
        SongDetail songDetail = dataArray.get(position);
        // Row 0 is the create entry added in playlist, so it opens the name dialog instead of
        // adding songs.
        if (position == 0) {
            createDialog(true, songDetail);
        } else {
            KLog.w("播放列表发送数据");
            // playlist_id is narrowed to int for the request.
            ReqData.addPlaylist(addArray,(int)songDetail.playlist_id,opType);
        }
    }

    NormalDialog editDialog;

    private void createDialog(boolean isCreate, SongDetail songDetail) {
        // A rename needs a real playlist id, so id 0 is rejected; creation does not look at the
        // id.
        if (!isCreate && songDetail.playlist_id == 0) return;
        // Keeps repeated taps from stacking a second edit dialog over one that is still visible.
        if (editDialog != null && editDialog.isShowing()) return;
        String title = mContext.getString(isCreate ? R.string.playlist_create : R.string.rename);
        // For a rename the current name is the hint; for creation a fixed prompt is used.
        String hintTxt = isCreate ? mContext.getString(R.string.create_playlist_hint) : songDetail.playlist;
        editDialog = new NormalDialog(mContext, title, "", hintTxt, mContext.getString(R.string.cancel), mContext.getString(R.string.ok));
        editDialog.setDelegate(new NormalDialog.NormalDelegate() {
            @Override
            public void rightClick(String content) {
                // Empty input shows a tip and returns without dismissing, so the user can type
                // again.
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.create_playlist_tip));
                    return;
                }
                SyncLinkMsg.PlaylistOpReq.Builder req = SyncLinkMsg.PlaylistOpReq.newBuilder();
                req.setName(content);
                req.setOp(isCreate ? SyncLinkMsg.PlyalistOpType.OP_NEW : SyncLinkMsg.PlyalistOpType.OP_RENAME);
                // New playlists are sent with id -1 because no id exists yet.
                req.setPlaylistid(isCreate ? -1 : (int) songDetail.playlist_id);
                // A playlistOpResp reply makes absInterface write 1027 again, which refreshes the
                // list so the new or renamed playlist appears.
                NettyShare.write(1872, req.build().toByteArray());
                editDialog.dismiss();
            }

            @Override
            public void leftClick() {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    /**
     * Callback fired from classOpResp after the add reply, just before this dialog closes.
     */
    public interface onItemDelegate {
        void okDismiss();
    }

    private AddPlaylistDialog.onItemDelegate delegate;

    public void setDelegate(AddPlaylistDialog.onItemDelegate delegate) {
        this.delegate = delegate;
    }
}
