/*
 * Shows a bottom dialog where the user picks a destination folder on the remote device, browsing
 * its folders one level at a time. Requests go out through NettyShare, and the replies come back
 * through an AbsImpl callback registered with NettyData. The memoryInfo reply builds the root list
 * under sourceKey. Each browsePath reply caches one folder's list under its requested path and
 * pushes that path on the stack, so the back button can pop to a cached parent list without a new
 * request. Save passes the checked path to the DeleteDelegate.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.DialogMusicBottomBinding;
import com.lorvivik.eddictcontrol.gui.music.adapter.FolderCopyAdapter;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * file dialog
 */
public class FolderCopyDialog extends Dialog {

    private String                 TAG         = "FolderCopyDialog";
    private Context                context;
    private FolderCopyAdapter      copyAdapter;
    private DeleteDelegate         listen;
    private String                 title;
    /**
     * Key for the root list in saveMap and the bottom entry of the stack; back from a stack
     * holding only this entry closes the dialog.
     */
    private String                 sourceKey   = "_0_";
    /**
     * Folder listings keyed by absolute path; a cached non-empty listing is shown again without
     * sending a request.
     */
    private HashMap<String, List<File>> saveMap = new HashMap<String, List<File>>();
    /**
     * Paths opened so far, with the folder on screen on top; the back button pops it and shows the
     * list cached for the new top.
     */
    private Stack<String>          stack       = new Stack<String>();
    /**
     * Absolute path of the checked row, or empty when nothing is checked; save does nothing but
     * toast while it is empty.
     */
    private String                 selectPath  = "";
    private ProgressBar            progressBar;
    /**
     * Offset and size are sent with every browse request; offset is never changed here, so each
     * request asks for the first 2000 entries of a folder.
     */
    private int                    offset      = 0;
    private int                    size        = 2000; //数量
    private int                    total       = 0;
    private SongDetail detailInfo;

    /**
     * The source field of detailInfo becomes the type of every later browse request.
     */
    public FolderCopyDialog(@NonNull Context context, SongDetail detailInfo, String title) {
        super(context);
        this.context=context;
        this.title=title;
        this.detailInfo = detailInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is registered under TAG before the first request is written, and onStop
        // removes it under the same key.
        NettyData.register(TAG, absInterface);
        initView();
        requestMemory();

    }

    @Override
    protected void onStop() {
        // Once unregistered, replies that arrive after the dialog stops are no longer passed to
        // this dialog's callback.
        super.onStop();
        NettyData.unRegister(TAG);
    }

    private void initView() {
        // Builds a full-width, bottom-anchored window with a transparent background, then wires
        // the row taps, back button and save button.
        DialogMusicBottomBinding binding = DialogMusicBottomBinding.inflate(getLayoutInflater());
        ConstraintLayout root = binding.getRoot();
        progressBar = binding.progressBar;
        setContentView(root);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        copyAdapter = new FolderCopyAdapter();
        binding.recyclerView.setAdapter(copyAdapter);
        binding.tvTitle.setText(title);

        // Only taps on these two child views reach the listener below.
        copyAdapter.addChildClickViewIds(R.id.iv_check, R.id.cons_item);
        copyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                File file=copyAdapter.getData().get(i);
                binding.tvPath.setVisibility(View.GONE);
                if(view.getId()==R.id.iv_check){
                    // Tapping the check on the already selected row clears the choice, so at most
                    // one path is selected at a time.
                    if(TextUtils.equals(selectPath,file.getAbsolutePath())){
                        selectPath="";
                    }else{
                        selectPath=file.getAbsolutePath();
                    }
                    copyAdapter.setSelect(selectPath);
                }else if(view.getId()==R.id.cons_item){
                    // A cached non-empty list is shown and its path pushed here, because no reply
                    // will arrive to push it; a missing or empty entry sends a request, and
                    // browsePath pushes the path when the reply lands.
                    List<File> dataList =saveMap.get(file.getAbsolutePath());
                    if(dataList!=null && !dataList.isEmpty()){
                        copyAdapter.setNewInstance(dataList);
                        stack.push(file.getAbsolutePath());
                    }else{
                        requestPath(detailInfo.source,file.getAbsolutePath());
                    }
                }
            }
        });

        binding.ivBack.setOnClickListener(v -> {
            // With only the root on the stack, or nothing before the first reply, back notifies
            // leftClick and closes instead of popping.
            if(stack.size()<=1){
                if(listen!=null){
                    listen.leftClick();
                }
                cancel();
                return;
            }
            // Drops the folder on screen; lastElement is then the parent, whose list is still in
            // saveMap.
            stack.pop();
            String last=stack.lastElement();
            KLog.i(last);
            List<File> dataList =saveMap.get(last);
            if(copyAdapter!=null){
                copyAdapter.setNewInstance(dataList);
            }
        });

        binding.tvSave.setOnClickListener(v -> {
            if(TextUtils.isEmpty(selectPath)){
                ToastUtil.showToast(context, "Empty");
                return;
            }
            if(listen!=null){
                listen.rightClick(selectPath);
            }
            cancel();
        });
    }


    /**
     * Shows the progress bar and writes a save-path request with type 99 and an empty path under
     * command 1285; memoryInfo is the callback that builds the root list.
     */
    private void requestMemory(){
        cancelLoading(true);
        SyncLinkMsg.GetSavePathReq.Builder builder= SyncLinkMsg.GetSavePathReq.newBuilder();
        builder.setType(99);
        builder.setPath("");
        NettyShare.write(1285,builder.build().toByteArray());
    }

    /**
     * Shows the progress bar and writes a browse request for one folder under command 515, with
     * the current offset and a page size of 2000.
     */
    private void requestPath(int type,String path){
        cancelLoading(true);
        SyncLinkMsg.BrowsePathReq.Builder builder=SyncLinkMsg.BrowsePathReq.newBuilder();
        builder.setType(type);
        builder.setOffset(offset);
        builder.setSize(size);
        builder.setReqPath(path);
        NettyShare.write(515, builder.build().toByteArray());
    }

    /**
     * Only the two overrides below are handled; other messages fall through to AbsImpl.
     */
    private AbsInterface absInterface = new AbsImpl() {
        @Override
        public void memoryInfo(int totalReqCount, SyncLinkMsg.MemoryListResp memoryListResp) {
            // Each item's path is wrapped as a File, and the stack and cache are reset to the root
            // alone, which discards deeper history.
            List<SyncLinkMsg.MemoryInfoResp> dataList=memoryListResp.getItemsList();
            List<File> fileList=new ArrayList<File>();
            for(int i = 0; i < dataList.size(); i++){
                KLog.i(dataList.get(i).getName()+"  "+dataList.get(i).getPath());
                fileList.add(new File(dataList.get(i).getPath()));
            }
            if(copyAdapter!=null){
                copyAdapter.setNewInstance(fileList);
            }
            stack.clear();
            stack.push(sourceKey);
            saveMap.clear();
            saveMap.put(sourceKey,fileList);
            cancelLoading(false);
        }
        @Override
        public void browsePath(int totalReqCount, SyncLinkMsg.BrowsePathResp browsePathResp) {
            List<SyncLinkMsg.PathItem> dataList=new ArrayList<SyncLinkMsg.PathItem>();
            if(offset==0){
                dataList.addAll(browsePathResp.getItemsList());
            }else{
                dataList.addAll(browsePathResp.getItemsList());
            }
            List<File> fileList=new ArrayList<File>();
            for(int i = 0; i < dataList.size(); i++){
                KLog.i(dataList.get(i).getName()+"  type: "+dataList.get(i).getType()+"  "+dataList.get(i).getPath());
                if(dataList.get(i).getType()==4){
                    fileList.add(new File(dataList.get(i).getPath()));
                }
            }
            if(copyAdapter!=null){
                copyAdapter.setNewInstance(fileList);
            }
            String reqPath=browsePathResp.getReqPath();
            KLog.i(reqPath);
            saveMap.put(reqPath,fileList);
            stack.push(reqPath);
            cancelLoading(false);
        }
    };

    /**
     * True shows the progress bar and false hides it; the call does nothing if the bar is not
     * bound yet.
     */
    private void cancelLoading(boolean isLoading) {
        if (progressBar != null) {
            if (isLoading)
                progressBar.setVisibility(View.VISIBLE);
            else
                progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * With no delegate set, back and save still close the dialog but report nothing.
     */
    public void setDelegate(DeleteDelegate delegate) {
        listen = delegate;
    }

    /**
     * leftClick fires when back is pressed at the root; rightClick receives the chosen absolute
     * path on save.
     */
    public interface DeleteDelegate {
        void leftClick();

        void rightClick(String path);
    }

}
