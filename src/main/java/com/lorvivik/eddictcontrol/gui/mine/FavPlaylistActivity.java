/*
 * Shows the list of playlists held by a remote peer and lets the user sort, create, rename,
 * delete, favourite, import and export them. Each action is sent as a request over NettyShare, and
 * the replies come back through absInterface, which is registered under TAG with NettyData in
 * initUI. Any change that succeeds on the peer leads to a new request with command 1027, whose
 * reply in playlist() replaces or extends dataArray and pushes it to the adapter. Import and
 * export go through the save-path request, and its reply shows a result dialog that closes itself.
 */
package com.lorvivik.eddictcontrol.gui.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityFavPlaylistBinding;
import com.lorvivik.eddictcontrol.databinding.PlaylistDialogBinding;
import com.lorvivik.eddictcontrol.databinding.PlaylistMoreDialogBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.DeleteDialog;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.gui.home.adapter.NormalDialog;
import com.lorvivik.eddictcontrol.gui.mine.view.PlaylistImportDialog;
import com.lorvivik.eddictcontrol.gui.music.view.SortDialog;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class FavPlaylistActivity extends BaseActivity implements MusicAdapter.ItemClick {

    /**
     * Page size threshold. The scroll listener only auto-triggers load-more once at least this
     * many playlists are loaded.
     */
    private int size = 1000;
    /**
     * Position used when a playlist reply arrives. 0 means the reply replaces dataArray, and any
     * other value means it is appended.
     */
    private int offset = 0;
    /**
     * Total count reported by the last playlist reply. Load-more compares dataArray's size against
     * it to decide whether more data exists.
     */
    private int total = 0;
    /**
     * Current sort index as reported by the peer. It is -1 until the first reply arrives, and it
     * is passed to SortDialog as the preselected option.
     */
    private int sort = -1;

    ActivityFavPlaylistBinding binding;
    private Dialog bottomDialog, moreDialog;
    private DeleteDialog deleteDialog;
    private PlaylistImportDialog importDialog;
    private NormalDialog editDialog, sureDialog;
    MusicAdapter adapter;
    SortDialog sortDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavPlaylistBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());

        initUI();
    }

    /**
     * Unregisters the Netty callback only when focus is lost while the activity is finishing, so
     * that replies stop reaching this screen once it closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus && isFinishing()) {
            NettyData.unRegister(TAG);
        }
    }

    private void initUI() {
        binding.layoutTitle.title.setText(R.string.playlist);
        binding.layoutTitle.ivCenter.setVisibility(View.VISIBLE);
        binding.layoutTitle.ivRight.setVisibility(View.VISIBLE);
        binding.layoutTitle.ivCenter.setImageResource(R.drawable.sort);
        binding.layoutTitle.ivRight.setImageResource(R.drawable.more);
        binding.layoutTitle.ivCenter.setOnClickListener(this);
        binding.layoutTitle.ivRight.setOnClickListener(this);

        // Single-column grid, which makes the list one item per row.
        NoBugGridLayoutManager layoutManager = new NoBugGridLayoutManager(this, 1);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new MusicAdapter(this, layoutManager, 4);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);

        ClassicsHeader header = new ClassicsHeader(this); //实现下拉刷新头部
        binding.refreshLayout.setRefreshHeader(header);
        // If every playlist reported in total is already loaded, the footer switches to its
        // no-more-data state. Otherwise the list is requested again, and the 3000 ms finish acts
        // as a fallback in case no reply arrives. playlist() finishes loading early when one does.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //数据更多
                if (dataArray.size() >= total) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    NettyShare.write(1027);
                    binding.refreshLayout.finishLoadMore(3000);
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting offset makes the next reply replace dataArray instead of appending
                // duplicates onto it.
                offset = 0;
                NettyShare.write(1027);
                binding.refreshLayout.finishRefresh(3000);
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the layout manager set above to be a LinearLayoutManager.
                LinearLayoutManager myLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //是最后一个可见的ITEM时才加载
                if (myLayoutManager.findLastVisibleItemPosition() >= myLayoutManager.getItemCount() - 1) {
                    if (dataArray.size() >= size) {
                        binding.refreshLayout.autoLoadMore();
                        binding.refreshLayout.finishLoadMore(3000);
                    }
                }
            }
        });

        // The callback is registered before the first request so that its reply has a receiver.
        // show() is paired with hide() in playlist().
        NettyData.register(TAG, absInterface);
        NettyShare.write(1027);
        show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The sort dialog is rebuilt only when none is showing. Option index 0 is initials and
        // index 1 is add date, matching the values sort takes.
        if (v.getId() == R.id.iv_center) {
            if (sortDialog == null || !sortDialog.isShowing()) {
                List<String> sortList = new ArrayList<>();
                sortList.add(getString(R.string.initials_sort));
                sortList.add(getString(R.string.add_date_sort));
                sortDialog = new SortDialog(this, sortList, sort, SyncLinkMsg.LibraryType.PLAYLIST);
                sortDialog.show();
            }
        } else if (v.getId() == R.id.iv_right) {
            moreClick();
        }
    }

    /**
     * Builds a 142 dp popup anchored to the top-right corner, with create, export and import
     * actions. A new dialog is created on every tap.
     */
    private void moreClick(){
        moreDialog = new Dialog(this, R.style.MyDialogStyle);
        moreDialog.getWindow().setNavigationBarColor(getColor(R.color.clear));
        PlaylistDialogBinding binding = PlaylistDialogBinding.inflate(getLayoutInflater());
        moreDialog.setContentView(binding.getRoot());
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = Util.dip2px(this, 142);
        binding.getRoot().setLayoutParams(layoutParams);
        moreDialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        moreDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        moreDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                moreDialog.dismiss();
            }
        });

        binding.llCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog(true, new SongDetail());
                moreDialog.dismiss();
            }
        });
        binding.llExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Export sends type 101 with an empty path. savePathResp handles type 101 by
                // calling hide() and showing the export result.
                show();
                requestPath(101, "");
                moreDialog.dismiss();
            }
        });
        binding.llImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                importPlaylist();
                moreDialog.dismiss();
            }
        });
        moreDialog.show();
    }

    /**
     * For a rename, a playlist_id of 0 is treated as having no target, so nothing opens. If an
     * edit dialog is already showing, this call is ignored so that a second one is not stacked
     * over it.
     */
    private void createDialog(boolean isCreate, SongDetail detail) {
        if(!isCreate && detail.playlist_id == 0){
            return;
        }

        if (editDialog != null && editDialog.isShowing()) {
            return;
        }

        String title = getString(isCreate ? R.string.playlist_create : R.string.rename);
        // When renaming, the current name is used as the hint.
        String hint = isCreate ? getString(R.string.create_playlist_hint) : detail.playlist;
        editDialog = new NormalDialog(this, title, "", hint,
                getString(R.string.cancel), getString(R.string.ok));
        editDialog.setLimit(false);
        editDialog.setDelegate(new NormalDialog.NormalDelegate() {
            @Override
            public void rightClick(String value) {
                // An empty name shows a toast and returns without dismissing, so the user can try
                // again.
                if (StringUtils.isEmpty(value)) {
                    ToastUtil.showToast(FavPlaylistActivity.this, getString(R.string.create_playlist_tip));
                    return;
                }
                SyncLinkMsg.PlaylistOpReq.Builder builder = SyncLinkMsg.PlaylistOpReq.newBuilder();
                builder.setName(value);
                builder.setOp(isCreate ? SyncLinkMsg.PlyalistOpType.OP_NEW : SyncLinkMsg.PlyalistOpType.OP_RENAME);
                // A new playlist is sent with id -1. A rename sends the existing id narrowed to
                // int for the request field. The result arrives in playlistOpResp, which reloads
                // the list.
                builder.setPlaylistid(isCreate ? -1 : (int)detail.playlist_id);
                NettyShare.write(1872, builder.build().toByteArray());

                editDialog.dismiss();
            }

            @Override
            public void leftClick() {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    @Override
    public void onItemLongClick(int position, List<SongDetail> listArray) {

    }

    @Override
    public void onItemCollectClick(int position, List<SongDetail> listArray) {
        // isFav is flipped locally before sending the request. operationResp later copies the
        // peer's value back onto the matching entries.
        SongDetail detail = listArray.get(position);
        detail.isFav = !detail.isFav;
        List<SongDetail> operationArray = new ArrayList<>();
        operationArray.add(detail);
        SyncInstance.sendOperationData(operationArray, SyncLinkMsg.LibraryType.PLAYLIST, SyncLinkMsg.OperationType.FAV, 0);
    }

    @Override
    public void onItemMoreClick(int position, List<SongDetail> listArray) {
        moreDialog(listArray.get(position));
    }

    @Override
    public void onItemClick(int position, List<SongDetail> listArray) {
        // Opens PlaylistActivity, passing the tapped SongDetail as a serialized extra under
        // ENTER_PLAYLIST.
        SongDetail detail = listArray.get(position);
        Intent intent = new Intent(this, PlaylistActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PlaylistActivity.ENTER_PLAYLIST, detail);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A bottom sheet as wide as the screen, titled with the playlist name. Rename reuses
     * createDialog in edit mode, and delete opens the confirmation dialog. A second tap while it
     * is showing is ignored.
     */
    private void moreDialog(SongDetail detail) {
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }

        bottomDialog = new Dialog(this, R.style.BottomDialog);
        PlaylistMoreDialogBinding binding = PlaylistMoreDialogBinding.inflate(getLayoutInflater());
        bottomDialog.setContentView(binding.getRoot());
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        bottomDialog.show();

        binding.tvName.setText(detail.playlist);
        binding.tvRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog(false, detail);
                bottomDialog.dismiss();
            }
        });
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePlaylist(detail);
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * The confirmation sends an OP_DEL request carrying both the name and the id. Like the other
     * playlist operations, it is answered through playlistOpResp, which requests the list again.
     */
    private void deletePlaylist(SongDetail detail) {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        deleteDialog = new DeleteDialog(this, getString(R.string.sure_delete),
                getString(R.string.delete_source_file), getString(R.string.cancel), getString(R.string.ok));
        deleteDialog.show();
        deleteDialog.setDelegate(new DeleteDialog.DeleteDelegate() {
            @Override
            public void rightClick(boolean isDelete) {
                SyncLinkMsg.PlaylistOpReq.Builder builder = SyncLinkMsg.PlaylistOpReq.newBuilder();
                builder.setName(detail.playlist);
                builder.setOp(SyncLinkMsg.PlyalistOpType.OP_DEL);
                builder.setPlaylistid((int)detail.playlist_id);
                NettyShare.write(1872, builder.build().toByteArray());

                deleteDialog.dismiss();
            }

            @Override
            public void leftClick() {
                deleteDialog.dismiss();
            }
        });

    }

    /**
     * 导入播放列表
     */
    private void importPlaylist(){
        // If a path is chosen, a confirmation dialog opens. An empty path is dropped without any
        // message.
        if(importDialog != null && importDialog.isShowing()){
            return;
        }
        importDialog = new PlaylistImportDialog(this );
        importDialog.setDelegate(new PlaylistImportDialog.onItemDelegate() {
            @Override
            public void okClick(String path) {
                if(!StringUtils.isEmpty(path)){
                    importSureDialog(path);
                }
            }
        });
        importDialog.show();
    }

    private void importSureDialog(String selectPath) {
        if (sureDialog != null && sureDialog.isShowing()) {
            return;
        }

        sureDialog = new NormalDialog(this, getString(R.string.whether_import_playlist), selectPath, "",
                getString(R.string.cancel), getString(R.string.ok));
        sureDialog.setDelegate(new NormalDialog.NormalDelegate() {
            @Override
            public void rightClick(String value) {
                // Import sends type 100 with the chosen path. savePathResp maps the reply to
                // result dialog code 1 or 2.
                requestPath(100, selectPath);
                sureDialog.dismiss();
            }

            @Override
            public void leftClick() {
                sureDialog.dismiss();
            }
        });
        sureDialog.show();
    }

    /**
     * pos is a result code set by savePathResp. 1 means import succeeded, 11 means export
     * succeeded, and 2 means import failed with no playlist file. Any other code, such as 12,
     * shows the export failure text. The method does nothing once the activity is finishing, so it
     * never shows a dialog on a closing window.
     */
    public void playlistDialog(int pos) {
        if (isFinishing()) {
            return;
        }
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.add_device_result, null);
        LinearLayout llParent = viewDialog.findViewById(R.id.layout_bg);
        TextView tvCenter = viewDialog.findViewById(R.id.text_center);
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setCancelable(true); // 点击空白消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(llParent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        dialog.show();

        // Only codes 1 and 11 get the success icon. For example, pos 2 gets the fail icon and the
        // no-playlist-file text.
        boolean isSuccess = (pos == 1 || pos == 11);
        Drawable drawable = getDrawable(isSuccess ? R.drawable.add_device_success : R.drawable.add_device_fail);
        // setCompoundDrawables does not size the drawable, so its bounds are set here from its
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        if (isSuccess) {
            if (pos == 1) {
                tvCenter.setText(getString(R.string.import_playlist_success));
            } else {
                tvCenter.setText(getString(R.string.export_playlist_success));
            }
            tvCenter.setCompoundDrawables(null, drawable, null, null);
        } else {
            if (pos == 2) {
                tvCenter.setText(getString(R.string.no_playlist_file));
            } else {
                tvCenter.setText(getString(R.string.export_playlist_failure));
            }
            tvCenter.setCompoundDrawables(null, drawable, null, null);
        }

        // The dialog closes itself after 1000 ms through the activity's handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1000);
    }

    /**
     * Sends a save-path request with command 1865. type selects import (100) or export (101), and
     * the reply is routed to savePathResp with the same type.
     */
    private void requestPath(int type, String path){
        SyncLinkMsg.GetSavePathReq.Builder  req = SyncLinkMsg.GetSavePathReq.newBuilder();
        req.setType(type);
        req.setPath(path);
        NettyShare.write(1865, req.build().toByteArray());
    }

    /**
     * Backing list for the adapter. playlist() replaces the reference when offset is 0, so the
     * adapter is given the new list through notifyAdapter.
     */
    List<SongDetail> dataArray = new ArrayList<>();
    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void playlist(int cmd, SyncLinkMsg.GetPlaylistListResp resp) {
            hide();
            total = resp.getTotal();
            // Both footer and header are finished here, so the 3000 ms fallbacks set when
            // requesting are cut short.
            binding.refreshLayout.finishRefresh(true);
            binding.refreshLayout.finishLoadMore(true);
            // An empty total shows the no-music placeholder, and any nonzero total hides it.
            if (total == 0) {
                binding.llNoMusic.setVisibility(View.VISIBLE);
            } else {
                binding.llNoMusic.setVisibility(View.GONE);
            }

            if (offset == 0) {
                dataArray = SongDetail.getPlaylist(resp.getItemsList());
            } else {
                dataArray.addAll(SongDetail.getPlaylist(resp.getItemsList()));
            }
            // The sort index from the reply is kept so that sortNotify can tell a real change from
            // a repeat.
            sort = resp.getSort();
            adapter.notifyAdapter(dataArray);
        }

        @Override
        public void playlistOpResp(int cmd, SyncLinkMsg.PlaylistOpResp resp) {
            NettyShare.write(1027);
        }

        @Override
        public void operationResp(int cmd, SyncLinkMsg.SetOperationResp resp) {
            SyncLinkMsg.OperationType type = resp.getOpType();
            // This local list of changed items hides the dataArray field, which is why the field
            // is reached through FavPlaylistActivity.this.
            List<SongDetail> dataArray = SongDetail.getId3List(resp.getItemsList());
            if (type == SyncLinkMsg.OperationType.FAV) {
                if (adapter == null && resp.getLibType() != SyncLinkMsg.LibraryType.PLAYLIST) {
                    return;
                }
                for (SongDetail detail : dataArray) {
                    // Matching entries are found with indexOf, so this relies on SongDetail's
                    // equality to pair reply items with loaded playlists.
                    int pos = FavPlaylistActivity.this.dataArray.indexOf(detail);
                    if (pos >= 0 && pos < FavPlaylistActivity.this.dataArray.size()) {
                        FavPlaylistActivity.this.dataArray.get(pos).isFav = detail.isFav;
                    }
                }

                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void savePathResp(int cmd, SyncLinkMsg.GetSavePathResp resp) {
            Log.e(TAG, "savePathResp: type=" + resp.getType() + " savePath=" + resp.getPath());
            // Import reply: "OK" shows code 1 and reloads the list so the imported playlist
            // appears. Anything else shows code 2.
            if (resp.getType() == 100) {
                if (resp.getMsg().equals("OK")) {
                    playlistDialog(1);
                    NettyShare.write(1027);
                } else {
                    playlistDialog(2);
                }
            } else if (resp.getType() == 101){
                hide();
                if (resp.getMsg().equals("OK")) {
                    playlistDialog(11);
                }else{
                    playlistDialog(12);
                }
            }

        }

        @Override
        public void sortNotify(int cmd, SyncLinkMsg.SetSortTypeNotify notify) {
            // Sort changes for other library types, and repeats of the current index, are ignored.
            // For example, if sort is 1 and index 1 arrives, no request is sent. A different index
            // resets offset so that the re-sorted reply replaces the list.
            if(notify.getReqType() != SyncLinkMsg.LibraryType.PLAYLIST){
                return;
            }
            if(notify.getIndex() == sort){
                return;
            }
            sort = notify.getIndex();

            offset = 0;
            NettyShare.write(1027);
        }
    };

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity. That thread
     * is the main thread, so the delayed dismissals run on the UI thread.
     */
    Handler handler = new Handler();

}
