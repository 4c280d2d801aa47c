/*
 * Shows the music library's artists as a cover grid or a list, pages them in from the server and
 * opens ArtistActivity for a tapped artist. The constructor installs the reply handler at once.
 * initRequest asks for the first page while the list is empty, for at most four calls, and
 * refresh, load-more, scrolling to the end and a scan notification also lead to requestData. The
 * artistList handler replaces or extends dataArray by offset and moves offset to the list size. In
 * edit mode, taps toggle a selection that is shared with HomeMusicFragment.
 */
package com.lorvivik.eddictcontrol.gui.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.FragmentArtistBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.home.HomeMusicFragment;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.gui.mine.adapter.GridItemDecoration2;
import com.lorvivik.eddictcontrol.gui.music.activity.ArtistActivity;
import com.lorvivik.eddictcontrol.gui.scan.activity.ScanActivity;
import com.lorvivik.eddictcontrol.gui.search.SearchActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Macro;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's item delegate and as the click listener for the mode, search and scan
 * buttons.
 */
public class ArtistFragment extends BaseFragment implements MusicAdapter.ItemClick, View.OnClickListener {

    MainActivity activity;
    FragmentArtistBinding binding;
    MusicAdapter adapter;
    /**
     * fragment supplies the adapter's context and the artist badge; musicFragment holds the
     * edit-mode flag and selection counts used by onItemClick.
     */
    MusicLibraryFragment fragment;
    HomeMusicFragment musicFragment;
    private NoBugGridLayoutManager gridLayoutManager;

    /**
     * Paging cursor: offset is the number of artists already held and size the page size. total is
     * the server's artist count, and mode true means the three-column cover view.
     */
    public int size = Macro.size;
    public int offset = 0;
    public int total = 0;
    public int sort = 0;
    public int musicCount = 0;
    public int albumCount = 0;
    private boolean mode = true;

    public ArtistFragment(MainActivity activity, MusicLibraryFragment fragment, HomeMusicFragment musicFragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.musicFragment = musicFragment;
        // Registering here, before any view exists, means a reply can arrive before initView, so
        // each handler checks adapter for null before touching views.
        registAbs();
    }

    @Override
    protected View setLayout() {
        binding = FragmentArtistBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        gridLayoutManager = new NoBugGridLayoutManager(activity, 3);
        // The adapter uses fragment.activity as its context; the span count of 3 set here is
        // replaced by refreshMode once the first reply arrives.
        adapter = new MusicAdapter(fragment.activity, gridLayoutManager, 1);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);

        ClassicsHeader mClassicsHeader = new ClassicsHeader(activity);
        binding.refreshLayout.setRefreshHeader(mClassicsHeader);

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // total comes from the last artist-list reply; while fewer artists are held,
                // load-more fetches the next page from the current offset.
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts from the first page; because offset is 0, the reply replaces dataArray
                // instead of appending.
                offset = 0;
                size = Macro.size;
                requestData();
                binding.refreshLayout.finishRefresh(3000);
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reaching the last item pages on only when at least size artists are held, so a
                // short first page never triggers load-more from scrolling.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemTotalCount = layoutManager.getItemCount();
                if (lastVisibleItemPosition >= itemTotalCount - 1) {
                    if (dataArray.size() >= size) {
                        binding.refreshLayout.autoLoadMore();
                        binding.refreshLayout.finishLoadMore(3000);
                    }
                }
            }
        });

        binding.ivMode.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        binding.llNoMusic.tvScan.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void requestData() {
        Log.e(TAG, "requestData: 艺术家");
        SyncLinkMsg.GetListParaReq.Builder builder = SyncLinkMsg.GetListParaReq.newBuilder();
        // offset and size are read at send time, so callers set them before calling.
        builder.setOffset(offset);//offset
        builder.setSize(size);  //每次获取数量
        // Sent under command code 519.
        NettyShare.write(519, builder.build().toByteArray());
    }

    @Override
    public void registAbs() {
        absInterface = new AbsImpl() {
            @Override
            public void artistList(int counter, SyncLinkMsg.GetArtistListResp artistListResp) {
                // hide() runs before the adapter check, so it still happens when a reply beats
                // initView.
                if (activity == null || activity.isFinishing()) return;
                activity.hide();
                if (adapter == null) return;
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.finishLoadMore(true);

                sort = artistListResp.getSort();
                total = artistListResp.getTotal();
                // Only mode 1 counts as cover view here, while openMode treats any positive value
                // as cover view.
                mode = artistListResp.getMode() == 1;
                // Keeps badge slot 4 of the library fragment equal to the server's total.
                fragment.modiyBadge(total, 4);
                refreshMode();
                // Example: a first reply with 50 artists at offset 0 replaces the list, and offset
                // becomes 50; the next request asks from offset 50, and a second reply of 50 is
                // appended, giving offset 100.
                if (offset == 0) {
                    dataArray = SongDetail.getArtistList(artistListResp.getItemsList());
                } else {
                    dataArray.addAll(SongDetail.getArtistList(artistListResp.getItemsList()));
                }

                // An empty list shows the no-music view with its scan button.
                if (dataArray.size() > 0) {
                    binding.llNoMusic.llNoMusic.setVisibility(View.GONE);
                } else {
                    binding.llNoMusic.llNoMusic.setVisibility(View.VISIBLE);
                }
                offset = dataArray.size();
                adapter.notifyAdapter(dataArray);
            }

            @Override
            public void openMode(int counter, SyncLinkMsg.SetOpenModeResp resp) {
                if (resp.getType() == SyncLinkMsg.LibraryType.ARTIST && adapter != null) {
                    // Mode changes only when the server confirms, after onClick asked for the
                    // toggle.
                    mode = resp.getMode() > 0;
                    refreshMode();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void operationResp(int counter, SyncLinkMsg.SetOperationResp resp) {
                if (resp.getLibType() == SyncLinkMsg.LibraryType.ARTIST && adapter != null) {
                    // Builds beans holding only artist id, name and favourite flag; they are
                    // matched against dataArray through List.indexOf and remove, which use
                    // SongDetail.equals.
                    List<SongDetail> list = new ArrayList<>();
                    for (SyncLinkMsg.SongDetail detail : resp.getItemsList()) {
                        SongDetail bean = new SongDetail();
                        bean.artist_id = detail.getArtistId();
                        bean.artist = detail.getArtist();
                        bean.isFav = detail.getFav() > 0;
                        list.add(bean);
                    }
                    SyncLinkMsg.OperationType type = resp.getOpType();
                    if (type == SyncLinkMsg.OperationType.FAV) {
                        for (SongDetail detail : list) {
                            int index = dataArray.indexOf(detail);
                            // The bounds check skips the -1 that indexOf returns for an artist
                            // that is not shown.
                            if (index >= 0 && index < dataArray.size()) {
                                dataArray.get(index).isFav = detail.isFav;
                            }
                        }
                        adapter.notifyAdapter(dataArray);
                        if (list.size() > 0) {
                            ToastUtil.showToast(activity, getString(R.string.operation_success));
                        }
                    } else if (type == SyncLinkMsg.OperationType.NEXT_PLAY) {
                        ToastUtil.showToast(activity, getString(R.string.next_play_operation_success));
                    } else if (type == SyncLinkMsg.OperationType.DELETE) {
                        for (SongDetail detail : list) {
                            dataArray.remove(detail);
                        }
                        // Deleting shrinks the list, so offset follows it and the next page starts
                        // right after the remaining artists.
                        offset = dataArray.size();
                        adapter.notifyDataSetChanged();
                        ToastUtil.showToast(activity, getString(R.string.operation_success));
                    }
                }
            }

            @Override
            public void resetDatabaseResp(int counter, SyncLinkMsg.ResetDatabaseResp resp) {
                super.resetDatabaseResp(counter, resp);
                // A non-empty message leaves the list as it is; only an empty one clears the list,
                // shows the empty view and zeroes the badge.
                if (!TextUtils.isEmpty(resp.getMsg())) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                dataArray = new ArrayList<>();
                adapter.notifyAdapter(dataArray);
                binding.llNoMusic.llNoMusic.setVisibility(View.VISIBLE);
                fragment.modiyBadge(0, 4);
            }

            @Override
            public void onScanFinishedNotify(int counter, int error) {
                // Resets the base-class call counter so that initRequest may request again after a
                // scan.
                ArtistFragment.this.counter = 0;

            }

            // Reload the list from the start when a scan notification with source 1 arrives
            @Override
            public void libraryScanNotif(int counter, SyncLinkMsg.LibraryScanNotif notif) {
                // This local total shadows the field, so the notification leaves the paging total
                // unchanged; song is built only to read the source.
                int total = notif.getTotal();
                SyncLinkMsg.SongDetail detail = notif.getItems();
                SongDetail song = new SongDetail();
                song.source = detail.getSource();
                song.count = total;
                if (song.source == 1) {
                    offset = 0;
                    size = Macro.size;
                    requestData();
                }
            }
        };
        super.registAbs();
    }

    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // Requests only while the list is empty and fewer than four calls have passed, and counter
        // grows on every call. Example: calls made with counter 0 to 3 send requests; the call
        // made with counter 4 does not, until onScanFinishedNotify sets it back to 0.
        if (dataArray.size() == 0 && counter < 4) {
            offset = 0;
            requestData();
        }
        counter++;
    }

    private void refreshMode() {
        binding.ivMode.setImageResource(mode ? R.drawable.mode_cover : R.drawable.mode_list);
        // Removes the previous decoration so that switching modes does not stack spacing; it takes
        // the one at index 0.
        if (binding.recyclerView.getItemDecorationCount() > 0) {
            binding.recyclerView.removeItemDecorationAt(0);
        }
        Log.e(TAG, "refreshMode: mode==" + mode);
        // Cover mode uses three spans and list mode one; both use 10 dp spacing, and cover mode
        // passes false as the decoration's second argument.
        if (mode) {
            gridLayoutManager.setSpanCount(3);
            binding.recyclerView.addItemDecoration(new GridItemDecoration2((int) Util.dip2px(activity, 10), false));
        } else {
            gridLayoutManager.setSpanCount(1);
            binding.recyclerView.addItemDecoration(new GridItemDecoration2((int) Util.dip2px(activity, 10)));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {//搜索
            startActivity(new Intent(getContext(), SearchActivity.class));
        } else if (v.getId() == R.id.iv_mode) {
            // Sends the toggled mode to the server; refreshMode runs only when the openMode reply
            // comes back.
            SyncInstance.sendOpenMode(SyncLinkMsg.LibraryType.ARTIST, !mode);
        } else if (v.getId() == R.id.tv_scan) {
            startActivity(new Intent(activity, ScanActivity.class));
        }
    }

    @Override
    public void onItemClick(int position, List<SongDetail> list) {
        if (position >= dataArray.size()) return;
        SongDetail detail = dataArray.get(position);
        // In edit mode a tap toggles selection and updates the shared count and title in
        // musicFragment instead of opening the artist.
        if (musicFragment.isCompileStatusFlag) {
            detail.isSelect = !detail.isSelect;
            if (detail.isSelect) {
                adapter.selectArray.add(detail);
                musicFragment.chooseCount++;
                // Example: with 10 artists and 9 chosen, selecting the tenth makes chooseCount 10,
                // which equals list.size(), so select-all is switched on.
                if (musicFragment.chooseCount == list.size()) {
                    musicFragment.isSelectAll = true;
                    musicFragment.binding.layoutOpreation.tvOpSelect.setSelected(true);
                }
                musicFragment.binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + musicFragment.chooseCount + getString(R.string.item));
            } else {
                adapter.selectArray.remove(detail);
                musicFragment.chooseCount--;
                // Any deselection clears select-all, whatever the count is.
                musicFragment.isSelectAll = false;
                musicFragment.binding.layoutOpreation.tvOpSelect.setSelected(false);
                musicFragment.binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected) + musicFragment.chooseCount + getString(R.string.item));
            }
            // Only the tapped row is redrawn.
            adapter.notifyItemChanged(position);
        } else {
            Intent intent = new Intent(getContext(), ArtistActivity.class);
            Bundle bundle = new Bundle();
            // putSerializable requires SongDetail to be Serializable.
            bundle.putSerializable(ArtistActivity.ENTER_ARTIST, detail);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(int position, List<SongDetail> list) {
        // A long press hands this adapter to musicFragment.editStatu, and musicFragment also holds
        // the isCompileStatusFlag that onItemClick checks.
        musicFragment.editStatu(adapter);
    }

    @Override
    public void onItemCollectClick(int position, List<SongDetail> list) {

    }

    @Override
    public void onItemMoreClick(int position, List<SongDetail> list) {

    }
}
