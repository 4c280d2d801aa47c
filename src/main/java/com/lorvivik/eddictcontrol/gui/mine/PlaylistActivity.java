/*
 * Loads one playlist's songs page by page and lists them with MusicAdapter in two modes: normally
 * a tap plays the song; after a long press, taps toggle selection for the bulk bar. Requests go
 * out with NettyShare.write and their answers come back through absInterface, which initUI
 * registers and which is removed when the window loses focus while finishing. musicListByPlaylist
 * fills dataArray and advances offset; operationResp applies favourite, delete and next-play
 * results to that same list. The playlist comes from the ENTER_PLAYLIST intent extra and must be
 * present.
 */
package com.lorvivik.eddictcontrol.gui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityPlaylistBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.gui.search.SearchActivity;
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

import java.util.ArrayList;
import java.util.List;

/** The songs of one playlist: play, favourite, more, and long-press bulk actions (remove from the playlist). */
public class PlaylistActivity extends BaseActivity implements MusicAdapter.ItemClick {
    public static String ENTER_PLAYLIST = "enter_playlist";
    ActivityPlaylistBinding binding;
    MusicAdapter adapter;
    private SongDetail detailInfo;
    List<SongDetail> dataArray = new ArrayList<>();
    /**
     * Number of songs asked for in each 557 request.
     */
    private int size = 50;
    /**
     * Index of the next song to ask for; 0 marks a fresh load that replaces dataArray.
     */
    private int offset = 0;
    /**
     * Song count the server reports for the playlist; load-more stops once dataArray reaches it.
     */
    private int total = 0;
    /**
     * Mirrors the size of adapter.selectArray and feeds the selected-count title.
     */
    private int chooseCount = 0;
    /**
     * True while in edit mode, where taps select instead of play.
     */
    private boolean isCompileStatusFlag = false;
    /**
     * Blocks a second more-dialog until the first one's dismiss callback clears it.
     */
    private boolean isDialogShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlaylistBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        initUI();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Unregisters only when the window loses focus because the activity is finishing; while
        // another screen merely covers it, replies are still handled.
        if (!hasFocus && isFinishing()) {
            NettyData.unRegister(TAG);
        }
    }

    private void initUI() {
        // A missing extra leaves detailInfo null, and the next line throws.
        detailInfo = (SongDetail) getIntent().getSerializableExtra(ENTER_PLAYLIST);
        binding.layoutTitle.title.setText(detailInfo.playlist);
        NoBugGridLayoutManager layoutManager = new NoBugGridLayoutManager(this, 1);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new MusicAdapter(this, layoutManager, 0);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Once the loaded count reaches total, load-more ends without sending a request.
            if (dataArray.size() >= total) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            requestData();
            // The 3000 ms delay ends the spinner if no reply arrives; a reply ends it sooner in
            // musicListByPlaylist.
            binding.refreshLayout.finishLoadMore(3000);
        });
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at the first page, so the reply replaces dataArray instead of
            // appending to it.
            offset = 0;
            requestData();
            binding.refreshLayout.finishRefresh(3000);
        });
        binding.llOperation.tvPlay.setOnClickListener(this);
        binding.llOperation.ivSearch.setOnClickListener(this);
        binding.layoutOpreation.ivOpClose.setOnClickListener(this);
        NettyData.register(TAG, absInterface);
        requestData();
        show();
    }

    private void requestData() {
        SyncLinkMsg.GetIDListParaReq.Builder builder = SyncLinkMsg.GetIDListParaReq.newBuilder();
        builder.setId((int) detailInfo.playlist_id);
        builder.setOffset(offset);
        builder.setSize(size);
        NettyShare.write(557, builder.build().toByteArray());
    }

    private void play(int position) {
        // Guards the play-all button, which calls play(0) even on an empty list.
        if (position >= dataArray.size()) {
            return;
        }
        SyncLinkMsg.PlayUrlReq.Builder builder = SyncLinkMsg.PlayUrlReq.newBuilder();
        builder.setPlayType(SyncLinkMsg.PlayType.PLAY_PLAYLIST);
        builder.setId((int) detailInfo.playlist_id);
        builder.setPath(dataArray.get(position).filepath);
        builder.setPosition(position);
        NettyShare.write(792, builder.build().toByteArray());
    }

    @Override
    public void onItemClick(int position, List<SongDetail> list) {
        SongDetail data = list.get(position);
        // Outside edit mode a tap plays; inside it the tap only toggles the song's selection.
        if (!isCompileStatusFlag) {
            play(position);
            return;
        }
        data.isSelect = !data.isSelect;
        if (data.isSelect) {
            adapter.selectArray.add(data);
            // Two taps on different songs make this 2; tapping one of them again brings it back to
            // 1.
            chooseCount++;
        } else {
            adapter.selectArray.remove(data);
            chooseCount--;
        }
        binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + chooseCount + getString(R.string.item));
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemCollectClick(int position, List<SongDetail> list) {
        SongDetail data = list.get(position);
        // Toggled locally first so the row changes at once; operationResp later sets isFav from
        // the device's answer.
        data.isFav = !data.isFav;
        adapter.notifyItemChanged(position);
        List<SongDetail> pList = new ArrayList<>();
        pList.add(data);
        SyncInstance.sendOperationData(pList, SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.FAV, 0);
    }

    @Override
    public void onItemMoreClick(int position, List<SongDetail> list) {
        if (isDialogShowing) {
            return;
        }
        isDialogShowing = true;
        ViewUtil.showMusicMoreDialog(this, list.get(position), 0, () -> isDialogShowing = false);
    }

    @Override
    public void onItemLongClick(int position, List<SongDetail> list) {
        // Ignored while already in edit mode.
        if (isCompileStatusFlag || adapter == null) {
            return;
        }
        baseBinding.layoutMuch.layoutMuch.setVisibility(View.VISIBLE);
        baseBinding.layoutMuch.tvFav.setText(R.string.collect_music);
        binding.layoutOpreation.layoutOpreation.setVisibility(View.VISIBLE);
        binding.layoutTitle.layoutTitle.setVisibility(View.GONE);
        adapter.selectArray.clear();
        // chooseCount is 0 here, since it starts at 0 and initStatu resets it on leaving edit
        // mode.
        binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + chooseCount + getString(R.string.item));
        isCompileStatusFlag = true;
        adapter.setEditMode(true);
    }

    private void initStatu() {
        baseBinding.layoutMuch.layoutMuch.setVisibility(View.GONE);
        binding.layoutOpreation.layoutOpreation.setVisibility(View.GONE);
        binding.layoutTitle.layoutTitle.setVisibility(View.VISIBLE);
        adapter.selectArray.clear();
        // Clears every song's isSelect as well as the adapter's set, so re-entering edit mode
        // starts with nothing chosen.
        for (SongDetail detail : dataArray) {
            detail.isSelect = false;
        }
        chooseCount = 0;
        isCompileStatusFlag = false;
        adapter.setEditMode(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_play) {
            play(0);
        } else if (v.getId() == R.id.iv_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (v.getId() == R.id.iv_op_close) {
            initStatu();
        } else if (v.getId() == R.id.layout_next_play) {
            // A copy of selectArray is sent because initStatu clears the set right after.
            SyncInstance.sendOperationData(new ArrayList<>(adapter.selectArray), SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.NEXT_PLAY, 0);
            initStatu();
        } else if (v.getId() == R.id.layout_playlist) {
            // Here initStatu runs as the dialog's callback, so the selection stays until the
            // dialog is done with it.
            ViewUtil.addPlaylistDialog(this, new ArrayList<>(adapter.selectArray), 2, this::initStatu);
        } else if (v.getId() == R.id.layout_fav) {
            SyncInstance.sendOperationData(new ArrayList<>(adapter.selectArray), SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.FAV, 0);
            initStatu();
        } else if (v.getId() == R.id.layout_delete) {
            // Removes the chosen songs from this playlist only; the library keeps them.
            SyncLinkMsg.SetOperationNotif.Builder builder = SyncLinkMsg.SetOperationNotif.newBuilder();
            for (SongDetail detail : adapter.selectArray) {
                builder.addItems(SongDetail.songDetailChangeSync(detail));
            }
            builder.setLibType(SyncLinkMsg.LibraryType.PLAYLIST);
            builder.setOpType(SyncLinkMsg.OperationType.DELETE);
            builder.setPlaylistid((int) detailInfo.playlist_id);
            // The list shrinks only when operationResp reports the deletion, not when this request
            // is sent.
            NettyShare.write(1848, builder.build().toByteArray());
            initStatu();
        }
    }

    @Override
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void musicListByPlaylist(int cmd, SyncLinkMsg.GetSongsListResp resp) {
            // Closes the loading view shown by initUI once the first reply arrives.
            hide();
            binding.refreshLayout.finishRefresh(true);
            binding.refreshLayout.finishLoadMore(true);
            total = resp.getTotal();
            // A first page replaces the list and later pages are appended; offset becomes the new
            // count so the next request starts after the last song. Example: total 120 and size 50
            // give offsets 0, 50 and 100, then load-more stops at 120.
            if (offset == 0) {
                dataArray = SongDetail.getId3List(resp.getItemsList());
            } else {
                dataArray.addAll(SongDetail.getId3List(resp.getItemsList()));
            }
            offset = dataArray.size();
            adapter.notifyAdapter(dataArray);
        }

        @Override
        public void operationResp(int cmd, SyncLinkMsg.SetOperationResp resp) {
            List<SongDetail> items = SongDetail.getId3List(resp.getItemsList());
            if (resp.getOpType() == SyncLinkMsg.OperationType.FAV && resp.getLibType() == SyncLinkMsg.LibraryType.SINGLE) {
                for (SongDetail song : items) {
                    // indexOf matches the reply's songs to the listed ones through SongDetail's
                    // equals; songs not in the list are ignored.
                    int index = dataArray.indexOf(song);
                    if (index >= 0) {
                        dataArray.get(index).isFav = song.isFav;
                    }
                }
            } else if (resp.getOpType() == SyncLinkMsg.OperationType.DELETE) {
                dataArray.removeAll(items);
                // total and offset drop by the removed count so paging continues from the right
                // place.
                total -= items.size();
                offset = dataArray.size();
                ToastUtil.showToast(PlaylistActivity.this, getString(R.string.operation_success));
            } else if (resp.getOpType() == SyncLinkMsg.OperationType.NEXT_PLAY) {
                ToastUtil.showToast(PlaylistActivity.this, getString(R.string.next_play_operation_success));
            }
            // Redraws all rows after every operation type, including ones matched by none of the
            // branches above.
            adapter.notifyDataSetChanged();
        }
    };
}
