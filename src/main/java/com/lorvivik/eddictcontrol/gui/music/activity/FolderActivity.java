/*
 * Browses a storage root and its subfolders through browse requests, and a long press switches to
 * a selection mode whose bottom bar sends operations for the chosen entries. Each browse reply for
 * a new path pushes that path onto pathStack and the previously shown list onto cacheFileStack, so
 * back() walks up from the caches without asking again. After the first reply, pathStack always
 * holds one entry more than cacheFileStack. In selection mode, onItemClick, setEdit and the
 * check-all handler keep each entry's isSelect flag and adapter.selectArray in step. Folder
 * operation replies show a toast and, except play-next, reload the current folder.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.LayoutFolderOperationBinding;
import com.lorvivik.eddictcontrol.databinding.LayoutTitleFolderBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.DeleteFolderDialog;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Browses the folders of one storage root (extra ENTER_FOLDER); long-press selects entries for
 * play next, add to playlist, copy and delete.
 */
public class FolderActivity extends BaseActivity implements MusicAdapter.ItemClick {
    /**
     * Intent extra key; its value must be a serializable SongDetail, whose filename, filepath and
     * source seed the title, the first request and every browse type.
     */
    public static String ENTER_FOLDER = "enter_folder";
    private LayoutTitleFolderBinding titleBinding;
    private LayoutFolderOperationBinding opBinding;
    private MusicAdapter adapter;
    private SongDetail detailInfo;
    private List<SongDetail> dataArray = new ArrayList<>();
    /**
     * Lists of the parent levels, pushed and popped in step with pathStack.
     */
    private final Stack<List<SongDetail>> cacheFileStack = new Stack<>();
    /**
     * Paths from the root to the shown folder; its top equals reqPath whenever a reply is shown.
     */
    private final Stack<String> pathStack = new Stack<>();
    /**
     * Path of the latest request; also the parent path for playback and the folder reloaded after
     * an operation.
     */
    private String reqPath;
    private boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_folder, null);
        bindingView(root);
        titleBinding = LayoutTitleFolderBinding.bind(root.findViewById(R.id.layout_title));
        opBinding = LayoutFolderOperationBinding.bind(root.findViewById(R.id.layout_operation));
        // The extra is required, because detailInfo is read on the next line and by every request.
        detailInfo = (SongDetail) getIntent().getSerializableExtra(ENTER_FOLDER);
        titleBinding.title.setText(detailInfo.filename);
        titleBinding.ivBack.setOnClickListener(v -> back());
        opBinding.ivCancel.setOnClickListener(v -> setEdit(false));
        opBinding.llCheckAll.setOnClickListener(v -> {
            // Selects everything if any entry is unselected, otherwise clears all; with 3 of 5
            // selected all 5 become selected, and with 5 of 5 none stay.
            boolean all = adapter.selectArray.size() < dataArray.size();
            adapter.selectArray.clear();
            for (SongDetail s : dataArray) {
                s.isSelect = all;
                if (all) adapter.selectArray.add(s);
            }
            showCount();
        });
        // The shared bar's favourite slot is relabelled copy; its click, layout_fav in onClick,
        // opens the copy dialog.
        baseBinding.layoutMuch.tvFav.setText(R.string.copy);

        NoBugGridLayoutManager manager = new NoBugGridLayoutManager(this, 1);
        adapter = new MusicAdapter(this, manager, 99);
        adapter.setItemDelegate(this);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        NettyData.register(TAG, absInterface);
        requestPath(detailInfo.filepath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NettyData.unRegister(TAG);
    }

    private void requestPath(String path) {
        reqPath = path;
        SyncLinkMsg.BrowsePathReq.Builder builder = SyncLinkMsg.BrowsePathReq.newBuilder();
        builder.setType(detailInfo.source);
        builder.setOffset(0);
        builder.setSize(2000);
        builder.setReqPath(path);
        NettyShare.write(515, builder.build().toByteArray());
        show();
    }

    private final AbsInterface absInterface = new AbsImpl() {
        @Override
        public void browsePath(int seq, SyncLinkMsg.BrowsePathResp resp) {
            // A reply for another folder (a late one, or the copy dialog's) is not this screen's.
            if (!resp.getReqPath().equals(reqPath)) return;
            hide();
            // A reply for the path already on top, such as a reload after an operation, only
            // replaces the list; a new path is pushed, and the shown list is cached unless this is
            // the first reply.
            if (pathStack.isEmpty() || !pathStack.peek().equals(reqPath)) {
                if (!pathStack.isEmpty()) cacheFileStack.push(dataArray);
                pathStack.push(reqPath);
            }
            dataArray = SongDetail.getBrowsePathList(resp.getItemsList());
            adapter.notifyAdapter(dataArray);
            showTitle();
        }

        @Override
        public void operationResp(int seq, SyncLinkMsg.SetOperationResp resp) {
            if (resp.getLibType() != SyncLinkMsg.LibraryType.FOLDER) return;
            // Play-next leaves the folder unchanged, so only a toast is shown; other folder
            // operations reload the current folder.
            if (resp.getOpType() == SyncLinkMsg.OperationType.NEXT_PLAY) {
                ToastUtil.showToast(FolderActivity.this, getString(R.string.next_play_operation_success));
                return;
            }
            ToastUtil.showToast(FolderActivity.this, getString(R.string.operation_success));
            requestPath(reqPath);
        }
    };

    @Override
    public void onItemClick(int position, List<SongDetail> list) {
        SongDetail item = list.get(position);
        // In edit mode a tap toggles selection instead of opening or playing, updating the flag
        // and selectArray together.
        if (editMode) {
            item.isSelect = !item.isSelect;
            if (item.isSelect) adapter.selectArray.add(item);
            else adapter.selectArray.remove(item);
            showCount();
        } else if (item.source == 4) {
            requestPath(item.filepath);
        } else {
            // The tapped file is sent with the current folder as parent and its index in the shown
            // list, so the third row sends position 2.
            SyncLinkMsg.PlayUrlReq.Builder builder = SyncLinkMsg.PlayUrlReq.newBuilder();
            builder.setPlayType(SyncLinkMsg.PlayType.PLAY_ALLMUSIC);
            builder.setPath(item.filepath);
            builder.setParentPath(reqPath);
            builder.setPosition(position);
            NettyShare.write(792, builder.build().toByteArray());
        }
    }

    @Override
    public void onItemLongClick(int position, List<SongDetail> list) {
        // A long press only enters edit mode; the pressed row stays unselected.
        if (!editMode) setEdit(true);
    }

    @Override
    public void onItemMoreClick(int position, List<SongDetail> list) {
        // setEdit clears any selection first, then onItemClick, now seeing editMode set, selects
        // the tapped row.
        setEdit(true);
        onItemClick(position, list);
    }

    @Override
    public void onItemCollectClick(int position, List<SongDetail> list) {
    }

    private void setEdit(boolean edit) {
        editMode = edit;
        for (SongDetail s : dataArray) s.isSelect = false;
        adapter.selectArray.clear();
        titleBinding.layoutTitle.setVisibility(edit ? View.GONE : View.VISIBLE);
        opBinding.layoutOperation.setVisibility(edit ? View.VISIBLE : View.GONE);
        baseBinding.layoutMuch.layoutMuch.setVisibility(edit ? View.VISIBLE : View.GONE);
        showCount();
        adapter.setEditMode(edit);
    }

    private void showCount() {
        opBinding.tvOpTitle.setText(getString(R.string.selected) + adapter.selectArray.size() + getString(R.string.item));
        // The check-all icon is lit only when every shown entry is selected; an empty folder never
        // lights it.
        opBinding.ivCheckAll.setSelected(!dataArray.isEmpty() && adapter.selectArray.size() == dataArray.size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Copied because setEdit clears selectArray, while the dialogs below answer later and must
        // still act on the entries chosen here.
        List<SongDetail> selected = new ArrayList<>(adapter.selectArray);
        if (selected.isEmpty()) {
            ToastUtil.showToast(this, getString(R.string.unspecified_directory));
            return;
        }
        if (v.getId() == R.id.layout_next_play) {
            SyncInstance.sendOperationData(selected, SyncLinkMsg.LibraryType.FOLDER, SyncLinkMsg.OperationType.NEXT_PLAY, 0);
            setEdit(false);
        } else if (v.getId() == R.id.layout_playlist) {
            ViewUtil.addPlaylistDialog(this, selected, 12, () -> setEdit(false));
        } else if (v.getId() == R.id.layout_fav) {
            FolderCopyDialog dialog = new FolderCopyDialog(this, detailInfo, getString(R.string.copy));
            dialog.setDelegate(new FolderCopyDialog.DeleteDelegate() {
                @Override
                public void leftClick() {
                }

                @Override
                public void rightClick(String path) {
                    SyncInstance.sendOperationDataCopy(selected, SyncLinkMsg.LibraryType.FOLDER, SyncLinkMsg.OperationType.COPY, 0, path);
                    setEdit(false);
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.layout_delete) {
            DeleteFolderDialog dialog = new DeleteFolderDialog(this, getString(R.string.sure_delete),
                    getString(R.string.delete_source_file), getString(R.string.cancel), getString(R.string.ok));
            dialog.setDelegate(new DeleteFolderDialog.DeleteDelegate() {
                @Override
                public void leftClick() {
                    dialog.dismiss();
                }

                @Override
                public void rightClick(boolean source) {
                    // The dialog's boolean choice is sent as 1 when true and 0 when false.
                    SyncInstance.sendOperationData(selected, SyncLinkMsg.LibraryType.FOLDER, SyncLinkMsg.OperationType.DELETE, source ? 1 : 0);
                    setEdit(false);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void showTitle() {
        // At the root the entry's own filename is shown; below it, the last segment of reqPath is
        // shown, so /mnt/usb/Music/Jazz shows Jazz.
        titleBinding.title.setText(pathStack.size() > 1 ? new File(reqPath).getName() : detailInfo.filename);
    }

    /** Leaves edit mode, else goes up one folder, else closes. */
    private void back() {
        if (editMode) {
            setEdit(false);
        } else if (!cacheFileStack.isEmpty()) {
            // The parent becomes reqPath again, so later plays and reloads use it, and its cached
            // list is shown without a new request.
            pathStack.pop();
            reqPath = pathStack.peek();
            dataArray = cacheFileStack.pop();
            adapter.notifyAdapter(dataArray);
            showTitle();
        } else {
            finish();
        }
    }

    @Override
    public void backClick(View v) {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so back() can leave edit mode or go up a folder before closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
