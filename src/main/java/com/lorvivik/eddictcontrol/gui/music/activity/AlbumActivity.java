/*
 * Shows the songs of one album passed in through the intent and lets the user play, favourite and
 * manage them on the connected device. initUI reads the album, wires the views, registers
 * absInterface with NettyData under TAG and sends the first page request. musicListByAlbum then
 * receives each page and keeps requesting until the reported total is held. offset and size are
 * shared between requestData, the refresh listener and that callback, so a refresh resets them
 * before sending. Favourite, next-play and delete results come back through operationResp and are
 * applied to dataArray and the header button.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityAlbumBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.LibraryType;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.OperationType;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StatusBarUtils;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity implements MusicAdapter.ItemClick {
    /**
     * Intent extra key under which the caller must put the album's SongDetail; initUI dereferences
     * it without a null check.
     */
    public static String ENTER_ALBUM = "enter_album";
    ActivityAlbumBinding binding;
    MusicAdapter adapter;
    /**
     * Song rows of the album. The first page replaces this list with a new one, later pages are
     * appended, and the list is handed to the adapter after each response.
     */
    List<SongDetail> dataArray = new ArrayList<>();
    private SongDetail detailInfo;
    /**
     * Page size sent with each request: 50 for the first page, raised to 200 once the first page
     * arrives, and set back to 50 by a pull-to-refresh.
     */
    private int size = 50;
    /**
     * Start index of the next request; zero means the response replaces dataArray instead of
     * extending it.
     */
    private int offset = 0;
    /**
     * The load-more listener stops once dataArray holds at least this many rows.
     */
    private int total = 0;
    private int sort = 0;

    public AbsInterface absInterface = new AbsImpl() {

        @Override
        public void musicListByAlbum(int reason, SyncLinkMsg.GetAlbumSongsListResp resp) {
            // Hides the loading indicator shown by initUI and closes any pending refresh or
            // load-more animation before the rows are applied.
            hide();
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
            // Offset zero marks a first load or a refresh, so the old rows are discarded and later
            // pages are fetched 200 at a time.
            if (offset == 0) {
                dataArray = SongDetail.getId3List(resp.getItemsList());
                size = 200;
            } else {
                dataArray.addAll(SongDetail.getId3List(resp.getItemsList()));
            }
            // Chains the next page automatically while the device reports more rows than are held.
            // For example, with a total of 320: offset 0 and size 50 give 50 rows and size becomes
            // 200. Offset 50 then brings the count to 250, and offset 250 brings the last 70,
            // reaching 320 with no further request.
            if (resp.getTotal() > dataArray.size()) {
                offset = dataArray.size();
                AlbumActivity.this.requestData();
            }
            // The adapter gets the current list reference, which is a new object after a first
            // page because dataArray was reassigned.
            adapter.notifyAdapter(dataArray);
        }

        @Override
        public void operationResp(int reason, SyncLinkMsg.SetOperationResp resp) {
            // Operation results are dropped while the adapter has not been created.
            if (adapter == null) {
                return;
            }
            OperationType type = resp.getOpType();
            if (type == OperationType.FAV) {
                if (resp.getLibType() == LibraryType.ALBUM) {
                    // The header button is toggled rather than set from the response, and only
                    // when exactly one album is in the result.
                    if (resp.getItemsCount() != 1) {
                        return;
                    }
                    binding.tvCollect.setSelected(!binding.tvCollect.isSelected());
                    ToastUtil.showToast(AlbumActivity.this, getString(R.string.operation_success));
                } else if (resp.getLibType() == LibraryType.SINGLE) {
                    List<SongDetail> list = SongDetail.getId3List(resp.getItemsList());
                    for (SongDetail detail : list) {
                        // Rows are matched with indexOf, so matching rests on SongDetail.equals.
                        // Unmatched items are skipped, and only isFav is copied onto the existing
                        // row.
                        int addPosition = dataArray.indexOf(detail);
                        if (addPosition >= 0 && addPosition < dataArray.size()) {
                            dataArray.get(addPosition).isFav = detail.isFav;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    ToastUtil.showToast(AlbumActivity.this, getString(R.string.operation_success));
                }
            } else if (type == OperationType.NEXT_PLAY) {
                ToastUtil.showToast(AlbumActivity.this, getString(R.string.next_play_operation_success));
            } else if (type == OperationType.DELETE) {
                List<SongDetail> list = SongDetail.getId3List(resp.getItemsList());
                for (SongDetail detail : list) {
                    // Each deleted item found in the list is removed and items not listed are
                    // ignored; notifyDataSetChanged then redraws the whole list.
                    int addPosition = dataArray.indexOf(detail);
                    if (addPosition >= 0 && addPosition < dataArray.size()) {
                        dataArray.remove(detail);
                    }
                }
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(AlbumActivity.this, getString(R.string.operation_success));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAlbumBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        // Lets the layout draw under the status bar, paired with the translucent status bar set in
        // setStatusBar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        initUI();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Unregisters from NettyData only when focus is lost because the activity is finishing, so
        // callbacks stop reaching a closing screen; a plain focus loss, such as a dialog opening,
        // keeps the registration.
        if (!hasFocus && isFinishing()) {
            Log.e(TAG, "onWindowFocusChanged: AAAA=");
            NettyData.unRegister(TAG);
        }
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentForImageView(this, null);
    }

    private void initUI() {
        binding.tvCollect.setOnClickListener(this);
        binding.llOperation.tvPlay.setOnClickListener(this);

        // Sort and search are not offered on an album page, so their buttons in the shared
        // operation bar are removed from layout.
        binding.llOperation.ivSort.setVisibility(View.GONE);
        binding.llOperation.ivSearch.setVisibility(View.GONE);

        detailInfo = (SongDetail) getIntent().getSerializableExtra(ENTER_ALBUM);
        binding.tvAlbum.setText(detailInfo.album);
        binding.tvArtist.setText(detailInfo.artist);
        binding.tvCollect.setSelected(detailInfo.isFav);
        // Without a cover URL, or when Glide fails to load it, the default album image is shown.
        if (!StringUtils.isEmpty(detailInfo.coverUrl)) {
            Glide.with(this).load(detailInfo.coverUrl)
                    .error(R.drawable.default_album)
                    .into(binding.ivCover);
        } else {
            binding.ivCover.setImageResource(R.drawable.default_album);
        }
        binding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A one-column grid lists one song per row; the same manager is also passed to the
        // adapter.
        NoBugGridLayoutManager manager = new NoBugGridLayoutManager(this, 1);
        adapter = new MusicAdapter(this, manager, 0);
        binding.recyclerView.setLayoutManager(manager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);

        ClassicsHeader header = new ClassicsHeader(this);
        binding.refreshLayout.setRefreshHeader(header);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops load-more once dataArray holds at least total rows. Otherwise it requests
                // from the current offset, and the footer closes after 3000 ms at the latest, even
                // if no response arrives.
                if (dataArray.size() >= total) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                requestData();
        binding.refreshLayout.finishLoadMore(3000);
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from the first page with the small page size, so the response
                // replaces dataArray; the header closes after 3000 ms at the latest.
                offset = 0;
                size = 50;
        requestData();
        binding.refreshLayout.finishRefresh(3000);
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the recycler's layout manager to be a LinearLayoutManager or a
                // subclass of it.
                LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int target = manager.findLastVisibleItemPosition();

                // Triggers load-more when the last row is visible and at least size rows are held.
                // For example, 40 rows with size 50 do not trigger it, and after the first page at
                // least 200 rows are needed.
                if (target >= (manager.getItemCount() - 1) && dataArray.size() >= size) {
                    binding.refreshLayout.autoLoadMore();
                    binding.refreshLayout.finishLoadMore(3000);
                }
            }
        });

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e(TAG, "onOffsetChanged: verticalOffset==" + verticalOffset);
                // Past 270 px of upward collapse, the header block is hidden and the toolbar title
                // switches to the album name; otherwise the generic title and header return. The
                // visibility checks make each switch run once per crossing rather than on every
                // offset callback.
                if (verticalOffset <= -270) {
                    if (binding.llTop.getVisibility() != View.INVISIBLE) {
                        binding.llTop.setVisibility(View.INVISIBLE);
                        binding.tvTitle.setText(detailInfo.album);
                    }
                } else {
                    if (binding.llTop.getVisibility() != View.VISIBLE) {
                        binding.tvTitle.setText(R.string.album);
                        binding.llTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Registration comes before the first request so the response has a listener; show()
        // displays the loading state that musicListByAlbum hides.
        NettyData.register(TAG, absInterface);
        requestData();
        show();
    }

    private void requestData() {
        SyncLinkMsg.GetIDListParaReq.Builder getIDListParadataReq = SyncLinkMsg.GetIDListParaReq.newBuilder();
        // Requests size rows of this album starting at offset; the result arrives in
        // musicListByAlbum.
        getIDListParadataReq.setId((int) detailInfo.album_id);
        getIDListParadataReq.setOffset(offset);
        getIDListParadataReq.setSize(size);

        NettyShare.write(545,
                getIDListParadataReq.build().toByteArray());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Play starts from the first row; with an empty list, play returns without sending
        // anything.
        if (v.getId() == R.id.tv_play) {
            play(0);
        } else if (v.getId() == R.id.tv_collect) {
            // The album's flag is flipped locally and sent as an album favourite operation; the
            // header button itself changes only when operationResp reports the result.
            detailInfo.isFav = !detailInfo.isFav;
            List list = new ArrayList<SongDetail>();
            list.add(detailInfo);

            SyncInstance.sendOperationData(list, LibraryType.ALBUM, OperationType.FAV, 0);
        }
    }

    private void play(int position) {
        // Positions past the end of dataArray are ignored, which also covers an empty list.
        if (position >= dataArray.size()) return;

        SongDetail album = dataArray.get(position);

        // The request names the album by name and id and carries the row position, asking the
        // device to play this album starting at that song.
        SyncLinkMsg.PlayUrlReq.Builder builder = SyncLinkMsg.PlayUrlReq.newBuilder();
        SyncLinkMsg.keywordInfo.Builder dataInfo = SyncLinkMsg.keywordInfo.newBuilder();
        dataInfo.setAlbumName(album.album);
        builder.setKeyword(dataInfo.build());
        builder.setId((int) album.album_id);
        builder.setPlayType(SyncLinkMsg.PlayType.PLAY_ALBUM_SINGLE);
        builder.setPosition(position);
        NettyShare.write(792, builder.build().toByteArray());
    }

    @Override
    public void onItemClick(int position, List<SongDetail> songDetails) {
        play(position);
    }

    @Override
    public void onItemLongClick(int position, List<SongDetail> songDetails) {
    }

    private boolean isDialogShowing = false;

    @Override
    public void onItemMoreClick(int position, List<SongDetail> songDetails) {
        SongDetail detail = songDetails.get(position);
        // Only one more-options dialog can be open at a time; the callback passed to
        // showMusicMoreDialog clears the flag so a later tap opens it again.
        if (isDialogShowing) {
            return;
        }
        isDialogShowing = true;
        ViewUtil.showMusicMoreDialog(this, detail, 2, () -> {
            isDialogShowing = false;
        });
    }

    @Override
    public void onItemCollectClick(int position, List<SongDetail> songDetails) {
        SongDetail detail = songDetails.get(position);
        // The row is flipped and redrawn before the request is sent, so the mark changes at once;
        // the later operationResp copies the device's isFav back onto the matching row.
        detail.isFav = !detail.isFav;
        adapter.notifyDataSetChanged();
        List list = new ArrayList<SongDetail>();
        list.add(detail);
        SyncInstance.sendOperationData(list, LibraryType.SINGLE, OperationType.FAV, 0);
    }

    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        // Skips the redraw while the adapter is missing or the list is empty.
        if (adapter != null && dataArray.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }
}
