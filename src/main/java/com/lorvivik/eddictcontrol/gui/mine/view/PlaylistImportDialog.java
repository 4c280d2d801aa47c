/*
 * Bottom-sheet dialog for browsing folders reported over NettyShare and choosing one as an import
 * path. Each folder request writes 1865 with a GetSavePathReq of type 99, and savePathResp
 * replaces the shown list when a type-99 reply arrives. Three parallel stacks record each level
 * entered: the list that was on screen, its first visible row, and the entered folder's title.
 * This lets the back arrow restore the previous level without sending another request. Tapping a
 * row descends, selecting a row records its title as selectPath, and the confirm button hands
 * selectPath to the delegate.
 */
package com.lorvivik.eddictcontrol.gui.mine.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.PlaylistImportDialogBinding;
import com.lorvivik.eddictcontrol.gui.mine.adapter.PlaylistImportAdapter;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class PlaylistImportDialog extends Dialog implements PlaylistImportAdapter.ItemClick {

    private Context mContext;
    private PlaylistImportDialogBinding binding;
    private List<SongDetail> dataArray = new ArrayList<>();
    private PlaylistImportAdapter adapter;
    /**
     * The three stacks are pushed and popped together and so always have the same size; each entry
     * describes one level above the one shown.
     */
    private Stack<List<SongDetail>> cacheFileStack;
    private Stack<Integer> cacheNowPosStack;
    private Stack<String> cacheTitleStack;
    private NoBugGridLayoutManager gridLayoutManager;
    /**
     * Path sent with the next request; it starts empty for the top level and becomes the title of
     * the last entered row.
     */
    private String rootPath = "";
    private String TAG = "PlaylistImportDialog";
    /**
     * Stays empty until a row is selected and is reset on every descent, so confirming after
     * navigating without selecting passes an empty string.
     */
    String selectPath = "";

    public PlaylistImportDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initUI, which sends the first request.
        NettyData.register(TAG, absInterface);
        cacheFileStack = new Stack<List<SongDetail>>();
        cacheNowPosStack = new Stack<Integer>();
        cacheTitleStack = new Stack<String>();
        initUI();
    }

    private void initUI() {
        binding = PlaylistImportDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = mContext.getResources().getDisplayMetrics().heightPixels / 2 + Util.dip2px(mContext, 40);
        binding.getRoot().setLayoutParams(lp);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);
        gridLayoutManager = new NoBugGridLayoutManager(mContext, 1);
        adapter = new PlaylistImportAdapter(mContext);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);
        // The spinner stays visible until savePathResp hides it.
        binding.progressBar.setVisibility(View.VISIBLE);
        // The top level is requested with an empty path.
        requestPath(99, rootPath);

        binding.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NettyData.unRegister(TAG);
                dismiss();
            }
        });
        binding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delegate gets selectPath even when it is empty; the listener is then
                // unregistered before the dialog closes.
                if (delegate != null) delegate.okClick(selectPath);
                NettyData.unRegister(TAG);
                dismiss();
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finshs();
            }
        });
    }

    // Steps back one directory level, or closes the dialog at the top level
    private void finshs() {
        if (!cacheFileStack.isEmpty()) {
            List<SongDetail> popstack = cacheFileStack.pop();
            int popPos = cacheNowPosStack.pop();
            cacheTitleStack.pop();
            // Example: after entering A then B, the stacks hold lists [root, A's contents] and
            // titles [A, B]. One back step shows A's contents titled A; a second shows the root
            // list with the default title and hides the back arrow.
            if (cacheFileStack.size() == 0) {
                binding.ivBack.setVisibility(View.GONE);
                binding.tvName.setText(R.string.select_import_path);
            } else
                binding.tvName.setText(cacheTitleStack.peek());
            LinearLayoutManager ll = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
            // Puts the saved first visible row at the top so the parent list reappears where it
            // was left.
            ll.scrollToPositionWithOffset(popPos, 0);
            // The popped list is shown directly, with no new request.
            adapter.notifyAdapter(popstack);

        } else {
            // At the top level, back closes the dialog, unregistering first.
            NettyData.unRegister(TAG);
            dismiss();
        }
    }

    private void requestPath(int type, String path) {
        SyncLinkMsg.GetSavePathReq.Builder req = SyncLinkMsg.GetSavePathReq.newBuilder();
        req.setType(type);
        req.setPath(path);
        NettyShare.write(1865, req.build().toByteArray());
    }

    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void savePathResp(int requestID, SyncLinkMsg.GetSavePathResp savePath) {
            binding.progressBar.setVisibility(View.GONE);
            Log.e(TAG, "savePathResp: type=" + savePath.getType() + " savePath=" + savePath.getPath());
            // Replies of any other type are ignored.
            if (savePath.getType() == 99) {
                // Replaces the list entirely; the previous one survives only if it was pushed onto
                // cacheFileStack.
                dataArray = SongDetail.getDownloadInfoList(savePath.getItemsList());
                if (adapter != null)
                    adapter.notifyAdapter(dataArray);

            }
        }
    };

    @Override
    public void onItemClick(int position, List<SongDetail> dataArray) {
        selectPath = "";
        SongDetail songDetail = dataArray.get(position);
        binding.ivBack.setVisibility(View.VISIBLE);
        binding.tvName.setText(songDetail.title);
        // The list pushed is the one the click came from, that is, the parent of the level being
        // entered.
        cacheFileStack.push(dataArray);
        // Recorded before the new list loads so finshs can scroll back to this row.
        int visiblePos = gridLayoutManager.findFirstVisibleItemPosition();
        cacheNowPosStack.push(visiblePos);
        cacheTitleStack.push(songDetail.title);
        // The row title is used as the whole path for the next request and is not joined to the
        // previous rootPath.
        rootPath = songDetail.title;
        requestPath(99, rootPath);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemSelect(int position, List<SongDetail> dataArray) {
        SongDetail songDetail = dataArray.get(position);
        // Selecting does not navigate; it only stores the title and passes it to the adapter's
        // refreshPath.
        selectPath = songDetail.title;
        adapter.refreshPath(songDetail.title);
    }

    public interface onItemDelegate {
        void okClick(String selectPath);
    }

    private PlaylistImportDialog.onItemDelegate delegate;

    public void setDelegate(PlaylistImportDialog.onItemDelegate delegate) {
        this.delegate = delegate;
    }
}
