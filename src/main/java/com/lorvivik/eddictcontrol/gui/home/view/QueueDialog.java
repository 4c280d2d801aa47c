/*
 * Shows a remote device's play queue in a bottom sheet and keeps it in step with the device over
 * NettyShare. Requests go out as protobuf messages, and the replies come back through
 * absInterface, which is registered with NettyData under TAG while the dialog is open. Pages of 50
 * songs are appended as the user scrolls, and a pull-to-refresh reloads the list from the start.
 * Playing, deleting, clearing and changing the play mode only send requests; the list and mode
 * label change only when the reply arrives. Each path that closes the dialog first unregisters the
 * listener, so late replies do not touch its views.
 */
package com.lorvivik.eddictcontrol.gui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.databinding.QueueDialogBinding;
import com.lorvivik.eddictcontrol.gui.home.AddQueueActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.QueueDialogAdaper;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Config;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's delegate for row taps and delete taps, and as the click listener for the
 * three header controls.
 */
public class QueueDialog extends Dialog implements QueueDialogAdaper.ItemClick,View.OnClickListener {
    private QueueDialogBinding binding;
    /**
     * Songs loaded so far, in queue order, so an index here is the queue position sent in play and
     * delete requests.
     */
    private List<SongDetail> dataArray=new ArrayList<>();
    private Context mContext;
    private QueueDialogAdaper adapter;
    private String TAG = "QueueDialog";
    /**
     * Queue index for the next page request: 0 for the first page, then dataArray.size() while
     * more songs remain.
     */
    private int offset = 0;
    private int size = 50;
    /**
     * Queue length from the latest reply; load-more stops once dataArray holds this many songs.
     */
    private int total = 0;
    /**
     * Play mode from 1 to 4, as mapped in playModeSetting; it is 1 when there is no play info.
     */
    int playerModeFlag=1;
    /**
     * Hides the progress bar after 3 seconds if no reply has arrived.
     */
    CountDownTimer countDownTimer;

    public QueueDialog(Context context) {
        super(context);
        mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI creates binding, and every other method relies on it, so nothing may touch views
        // before onCreate.
        initUI();
    }

    private void initUI() {
        dataArray=new ArrayList<>();
        binding=QueueDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width=mContext.getResources().getDisplayMetrics().widthPixels;
        // The sheet is half the screen height plus 80dp; e.g. 2000px tall at density 3 gives 1000
        // + 240 = 1240px.
        layoutParams.height=mContext.getResources().getDisplayMetrics().heightPixels/2+Util.dip2px(mContext,80);
        binding.getRoot().setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Back or an outside tap unregisters the listener so replies no longer reach this dialog.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                NettyData.unRegister(TAG);
                dismiss();
            }
        });
        binding.tvName.setText(mContext.getString(R.string.playlist));
        ClassicsHeader header=new ClassicsHeader(mContext);
        binding.refreshLayout.setRefreshHeader(header);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                  // A request is sent only while songs remain; finishLoadMore(3000) closes the
                  // footer after 3 seconds in case no reply comes.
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
                // A pull-to-refresh restarts from the first page, so the list is replaced.
                offset = 0;
                requestData();
                binding.refreshLayout.finishRefresh(3000);
            }
        });
        NoBugGridLayoutManager noBugGridLayoutManager=new NoBugGridLayoutManager(mContext,1);
        adapter=new QueueDialogAdaper(mContext);
        binding.recyclerView.setLayoutManager(noBugGridLayoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);
        SongDetail playInfo=SyncInstance.getInstance().getPlayInfo();
        // With no play info the mode is 1; with a source whose apiName is above 0, the
        // add-to-playlist button is hidden.
        if(playInfo==null){
            playerModeFlag=1;
        }
        else{
            playerModeFlag=SyncInstance.getInstance().getPlayInfo().playmode;
            if(Config.apiName(playInfo.source)>0){
                binding.ivAddPlaylist.setVisibility(View.GONE);
            }
        }
        binding.tvPlayMode.setOnClickListener(this);
        binding.ivAddPlaylist.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        // The listener is registered before the first page is requested.
        NettyData.register(TAG,absInterface);
        playModeSetting();
        dialogShow();
        requestData();
    }

    /**
     * Any value other than 1 to 4 leaves the label and icon as they were.
     */
    private void playModeSetting(){
        if(playerModeFlag==1){
            binding.tvPlayMode.setText(R.string.play_order);
            Util.setTextDrawable(mContext,0,R.drawable.play_order,binding.tvPlayMode);
        }
        else if(playerModeFlag==2){
            binding.tvPlayMode.setText(R.string.play_random);
            Util.setTextDrawable(mContext,0,R.drawable.play_random,binding.tvPlayMode);
        }
        else if(playerModeFlag==3){
            binding.tvPlayMode.setText(R.string.play_list);
            Util.setTextDrawable(mContext,0,R.drawable.play_list,binding.tvPlayMode);
        }
        else if(playerModeFlag==4){
            binding.tvPlayMode.setText(R.string.play_one);
            Util.setTextDrawable(mContext,0,R.drawable.play_single,binding.tvPlayMode);
        }
    }

    @Override
    public void onItemClick(int position,List<SongDetail>array) {
        // The row position is sent as the queue position to play.
        play(array.get(position),position);
    }

    @Override
    public void onDeleteItemClick(int position, List<SongDetail> dataArray) {
        // The row is removed only when setPlayQueueResp confirms the delete.
        if(position<0||position>=dataArray.size()){
            return ;
        }
        SyncLinkMsg.SetPlayQueueReq.Builder builder=SyncLinkMsg.SetPlayQueueReq.newBuilder();
        // Type 1 is a single delete at pos; the reply handler removes the same pos. Type 2, sent
        // from onClick, clears the whole queue.
        builder.setType(1);
        builder.setPos(position);
        NettyShare.write(1867,builder.build().toByteArray());
    }

    private void play(SongDetail originSong, int position) {
        // The position is checked against the dialog's own list, not the list passed by the
        // adapter.
        if (position >= dataArray.size()) {
            return ;
        }
        SyncLinkMsg.PlayUrlReq.Builder builder = SyncLinkMsg.PlayUrlReq.newBuilder();
        builder.setPlayType(SyncLinkMsg.PlayType.PLAY_QUEUE);
        builder.setPath(originSong.filepath);
        // The parent path is taken from the song's file path, and the id is narrowed to int.
        builder.setParentPath(Util.getParent(originSong.filepath));
        builder.setPosition(position);
        builder.setId((int) originSong.song_id);
        NettyShare.write(792,builder.build().toByteArray());
    }

    private void requestData(){
        SyncLinkMsg.GetPlayQueueReq.Builder builder=SyncLinkMsg.GetPlayQueueReq.newBuilder();
        // Offset is 0 for the first page or a refresh, and dataArray.size() for later pages.
        builder.setOffset(offset);
        builder.setSize(size);
        NettyShare.write(801,builder.build().toByteArray());
    }

    public AbsInterface absInterface=new AbsImpl() {

        @Override
        public void playQueueRest(int type, SyncLinkMsg.PlayQueueResp rsp) {
            // One reply ends the spinner, the refresh header and the load-more footer, whichever
            // started it.
            dialogHide();
            binding.refreshLayout.finishRefresh(true);
            binding.refreshLayout.finishLoadMore(true);
            // The title shows the count only when it changes, e.g. "(120)".
            if(total!=rsp.getTotal()){
                total=rsp.getTotal();
                binding.tvName.setText(mContext.getString(R.string.playlist)+"("+total+")");
            }
            if(offset==0) {
                dataArray = SongDetail.getId3List(rsp.getItemsList());
            }
            else{
                dataArray.addAll(SongDetail.getId3List(rsp.getItemsList()));
            }
            // Load-more is offered only when the queue is longer than one page.
            binding.refreshLayout.setEnableLoadMore(total>size);
            // Example with total 120: after 50 songs offset becomes 50, after 100 it becomes 100,
            // and at 120 the layout reports no more data.
            if (total > dataArray.size()) {
                offset = dataArray.size();
            } else {
                binding.refreshLayout.finishRefreshWithNoMoreData();
            }
            adapter.notifyAdapter(dataArray);
        }

        @Override
        public void setPlayQueueResp(int type, SyncLinkMsg.SetPlayQueueResp rsp) {
            // A toast is shown for every confirmed change, before its type is checked.
            ToastUtil.showToast(mContext,mContext.getString(R.string.operation_success));
            int type2=rsp.getType();
            int pos=rsp.getPos();
            if(type2==1){
                // A pos beyond the loaded songs changes nothing locally.
                if(dataArray.size()<=pos){
                    return ;
                }
                dataArray.remove(pos);
                // The device queue shifts down by one, so total and offset move back too. E.g. 50
                // loaded, offset 50, delete at 3: offset becomes 49, the index of the first song
                // not yet loaded.
                total--;
                if (offset > 0) {
                    offset--;
                }
                adapter.notifyDataSetChanged();
                // Deleting the last loaded song closes the dialog.
                if(dataArray.size()==0){
                    NettyData.unRegister(TAG);
                    dismiss();
                }
            }
            else if(type2==2){
                dataArray=new ArrayList<>();
                adapter.notifyAdapter(dataArray);
                NettyData.unRegister(TAG);
                dismiss();
            }
        }

        @Override
        public void playMode(int type, int mode) {
            // Mode 0 is ignored. The new mode is also written into the shared play info, which
            // initUI reads when the dialog opens again.
            if(mode==0){
                return ;
            }
            SongDetail playInfo=SyncInstance.getInstance().getPlayInfo();
            if(playInfo!=null){
                playInfo.playmode=mode;
            }
            playerModeFlag=mode;
            playModeSetting();
        }
    };

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.tv_play_mode){
            SyncLinkMsg.SetPlayModeReq.Builder builder=SyncLinkMsg.SetPlayModeReq.newBuilder();
            // the displayed mode is only updated when the device confirms it
            int nextMode=playerModeFlag+1;
            // Modes cycle 1→2→3→4→1; e.g. flag 4 gives 5, which wraps to 1.
            builder.setModeValue(nextMode<=4?nextMode:1);
            NettyShare.write(771,builder.build().toByteArray());
        }
        else if(view.getId()==R.id.iv_delete){
            SyncLinkMsg.SetPlayQueueReq.Builder builder=SyncLinkMsg.SetPlayQueueReq.newBuilder();
            builder.setType(2);
            NettyShare.write(1867,builder.build().toByteArray());
        }
        else if(view.getId()==R.id.iv_add_playlist){
            Intent intent = new Intent(mContext, AddQueueActivity.class);
            mContext.startActivity(intent);
            // Unregisters before closing so replies do not reach the dialog while AddQueueActivity
            // is open.
            NettyData.unRegister(TAG);
            dismiss();
        }
    }

    public void dialogShow(){
        // Cancels the earlier timer so that only one hide is pending at a time.
        if(countDownTimer!=null) {
            countDownTimer.cancel();
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        countDownTimer=new CountDownTimer(3000,3000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                SLCApplication.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }.start();
    }

    public void dialogHide(){
        // Hides the bar on the main thread; each queue reply calls this, ahead of the 3-second
        // timer.
        SLCApplication.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebinds rows without changing the data; does nothing before onCreate has created the
     * adapter.
     */
    public void refreshAdapter(){
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
}
