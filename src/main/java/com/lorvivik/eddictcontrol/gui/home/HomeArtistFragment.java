/*
 * Shows a paged list of songs fetched from a remote peer through NettyShare, plus four tiles that
 * show favourite counts and open the matching favourites screens. initView wires the RecyclerView
 * adapter and the refresh layout, whose pull-to-refresh and load-more listeners set offset and
 * call requestData. Replies come back through the AbsImpl callbacks that registAbs installs; they
 * replace or extend dataArray and push it to the adapter. The listeners and callbacks share the
 * offset, total and dataArray fields. Operation replies and an EventBus "badge_change" event both
 * trigger requestDataForCount.
 */
package com.lorvivik.eddictcontrol.gui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.FragmentHomeArtistBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.gui.mine.FavAlbumActivity;
import com.lorvivik.eddictcontrol.gui.mine.FavArtistActivity;
import com.lorvivik.eddictcontrol.gui.mine.FavMusicActivity;
import com.lorvivik.eddictcontrol.gui.mine.FavPlaylistActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.MessageEvent;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeArtistFragment extends BaseFragment implements MusicAdapter.ItemClick, View.OnClickListener {

    FragmentHomeArtistBinding binding;

    @Override
    protected View setLayout() {
        binding = FragmentHomeArtistBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    List<SongDetail> dataArray = new ArrayList<>();
    MusicAdapter adapter;
    /**
     * Page size sent with every list request.
     */
    private int size = 20;
    /**
     * Start index of the next request. Zero means the reply replaces the list, and any other value
     * means the reply is appended.
     */
    private int offset = 0;
    /**
     * Item count reported by the last list reply. It stays 0 until a reply arrives, so an early
     * load-more finishes with no more data.
     */
    private int total = 0;
    /**
     * This constructor leaves activity null. initView fills it in from the host when the host is a
     * MainActivity.
     */
    public HomeArtistFragment() {

    }

    MainActivity activity;
    public HomeArtistFragment(MainActivity activity) {
        this.activity = activity;
        // registAbs runs here and again in initView, building a new AbsImpl each time.
        registAbs();
    }

    @Override
    protected void initView(View v) {
        KLog.i("HomeArtistFragment");
        // If the host is not a MainActivity, activity stays null and recentMusicList ignores every
        // reply.
        if (activity == null && getActivity() instanceof MainActivity) {
            activity = (MainActivity) getActivity();
        }

        int spanCount = 1;
        NoBugGridLayoutManager gridLayoutManager = new NoBugGridLayoutManager(getContext(), spanCount);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MusicAdapter(getContext(), gridLayoutManager, 0);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);

        // 刷新样式
        ClassicsHeader mClassicsHeader = new ClassicsHeader(activity);
        binding.refreshLayout.setRefreshHeader(mClassicsHeader);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With total 45 and 40 rows loaded, offset becomes 40 and the next page asks for
                // items 40 to 59. With 45 rows loaded, loading stops.
                if (dataArray.size() >= total) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    offset = dataArray.size();
                    requestData();
                    // The 3000 ms delay only caps the spinner. recentMusicList calls
                    // finishLoadMore(true) sooner when the reply arrives.
                    binding.refreshLayout.finishLoadMore(3000);
                }
            }
        });
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting offset makes the reply replace the whole list instead of appending to
                // it.
                offset = 0;
                requestData();
                binding.refreshLayout.finishRefresh(3000);
            }
        });

        // Calling registAbs again installs the callbacks even when the no-arg constructor was
        // used.
        registAbs();
    }

    @Override
    protected void initData() {
        binding.layoutArtist.setOnClickListener(this);
        binding.layoutFav.setOnClickListener(this);
        binding.layoutAlbum.setOnClickListener(this);
        binding.layoutPlaylist.setOnClickListener(this);

        // The guard keeps a repeated initData from registering the fragment on the bus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void registAbs() {
        absInterface = new AbsImpl() {
            @Override
            public void recentMusicList(int version, SyncLinkMsg.GetSongsListResp msg) {
                // Replies that arrive after the activity is gone or finishing are dropped before
                // any view is touched.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.hide();
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.finishLoadMore(true);

                total = msg.getTotal();
                // offset still holds the value used for the request, so a refresh reply swaps in a
                // new list and a load-more reply adds to the old one.
                if (offset == 0) {
                    dataArray = SongDetail.getId3List(msg.getItemsList());
                } else {
                    dataArray.addAll(SongDetail.getId3List(msg.getItemsList()));
                }

                Log.e(TAG, "recentMusicList: "+dataArray.size() );
                adapter.notifyAdapter(dataArray);
            }

            @Override
            public void operationResp(int version, SyncLinkMsg.SetOperationResp msg) {
                // Counts are re-requested after every operation reply, whatever its library or
                // operation type.
                requestDataForCount();
                if (msg.getLibType() == SyncLinkMsg.LibraryType.SINGLE
                        && adapter != null) {
                    if (msg.getOpType() == SyncLinkMsg.OperationType.DELETE) {
                        offset = 0;
                        requestData();
                    } else if (msg.getOpType() == SyncLinkMsg.OperationType.NEXT_PLAY) {
                        ToastUtil.showToast(activity, getString(R.string.next_play_operation_success));
                    } else if (msg.getOpType() == SyncLinkMsg.OperationType.FAV) {

                        List<SongDetail> pList = SongDetail.getId3List(msg.getItemsList());
                        // This local dataArray hides the field and works on the adapter's array.
                        // Rows are found by SongDetail equality.
                        List<SongDetail> dataArray = adapter.getArray();
                        int index;
                        for (SongDetail data : pList) {
                            index = dataArray.indexOf(data);
                            // indexOf returns -1 for songs not in the list, and those songs are
                            // skipped.
                            if (index >= 0 && index < dataArray.size()) {
                                dataArray.get(index).isFav = data.isFav;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void mineFavCount(int version, SyncLinkMsg.MineFavResp msg) {
                int music = msg.getMusicTotal();
                int artist = msg.getArtistTotal();
                int album = msg.getAlbumTotal();
                int plyalist = msg.getPlaylistTotal();
                SongDetail detail = SyncInstance.getInstance().getPlayInfo();
                // Without play info the counts show; otherwise the badge flag decides. For
                // example, 3 favourite songs with badge false leave the text empty.
                boolean flag = detail == null? true : detail.badge;

                if (music > 0 && flag) {
                    binding.tvFav.setText(music + "");
                } else {
                    binding.tvFav.setText("");
                }

                if (artist > 0 && flag) {
                    binding.tvArtist.setText(artist + "");
                } else {
                    binding.tvArtist.setText("");
                }

                if (album > 0 && flag) {
                    binding.tvAlbum.setText(album + "");
                } else {
                    binding.tvAlbum.setText("");
                }

                if (plyalist > 0 && flag) {
                    binding.tvPlaylist.setText(plyalist + "");
                } else {
                    binding.tvPlaylist.setText("");
                }
            }

            @Override
            public void resetDatabaseResp(int version, SyncLinkMsg.ResetDatabaseResp msg) {
                super.resetDatabaseResp(version, msg);
                // A reply that carries a non-empty message leaves the list and counts as they are.
                if (!TextUtils.isEmpty(msg.getMsg())) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                // The list is cleared locally before the counts are fetched again.
                dataArray = new ArrayList<>();
                adapter.notifyAdapter(dataArray);

                requestDataForCount();
            }
        };
        super.registAbs();
    }

    @Override
    public void requestData() {
        SyncLinkMsg.GetListParaReq.Builder builder = SyncLinkMsg.GetListParaReq.newBuilder();
        // The offset is not advanced here; load-more sets it to the list size, and refresh or delete resets it to zero.
        builder.setOffset(offset);
        builder.setSize(size);
        // Sends offset and size as a serialized GetListParaReq under code 1292.
        NettyShare.write(1292, builder.build().toByteArray());
    }

    public void requestDataForCount() {
        // The count request is sent under code 1897 with no body.
        NettyShare.write(1897);
    }

    @Override
    public void onItemLongClick(int position, List<SongDetail> array) {

    }

    @Override
    public void onItemCollectClick(int position, List<SongDetail> array) {
        // The row flips right away. The FAV operation reply later copies the isFav values the peer
        // returns back into the list.
        SongDetail data = array.get(position);
        data.isFav = !data.isFav;
        adapter.notifyItemChanged(position);

        List<SongDetail> pList = new ArrayList<>();
        pList.add(data);
        SyncInstance.sendOperationData(pList, SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.FAV, 0);
    }

    private boolean isDialogShowing = false;
    @Override
    public void onItemMoreClick(int position, List<SongDetail> array) {
        SongDetail data = array.get(position);
        // The flag blocks a second dialog until the dismiss callback clears it.
        if (isDialogShowing) {
            return;
        }
        isDialogShowing = true;
        ViewUtil.showMusicMoreDialog(getActivity(), data, 0, () -> {
            isDialogShowing = false;
        });
    }

    @Override
    public void onItemClick(int position, List<SongDetail> array) {
        SongDetail data = array.get(position);
        SyncLinkMsg.PlayUrlReq.Builder builder = SyncLinkMsg.PlayUrlReq.newBuilder();
        // Asks the peer to play the tapped song in the recent-play context. The song id is cast to
        // int, so values outside int range are truncated.
        builder.setPlayType(SyncLinkMsg.PlayType.PLAY_RECENTPLAY);
        builder.setPath(data.filepath);
        builder.setParentPath(Util.getParent(data.filepath));
        builder.setPosition(position);
        builder.setId((int) data.song_id);
        NettyShare.write(792, builder.build().toByteArray());
    }

    @Override
    public void onClick(View v) {
        // Each tile opens its favourites screen. Taps from any other view do nothing.
        if (v.getId() == R.id.layout_album) {
            startActivity(new Intent(getContext(), FavAlbumActivity.class));
        } else if (v.getId() == R.id.layout_artist) {
            startActivity(new Intent(getContext(), FavArtistActivity.class));
        } else if (v.getId() == R.id.layout_fav) {
            startActivity(new Intent(getContext(), FavMusicActivity.class));
        } else if (v.getId() == R.id.layout_playlist) {
            startActivity(new Intent(getContext(), FavPlaylistActivity.class));
        }
    }

    @Override
    public void viewWillAppear() {
        // adapter is null until initView has run, so this redraw is skipped before then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the bus drops its reference to the destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 事件总线
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only the "badge_change" message is handled. It refreshes the tile counts, whose
        // visibility depends on the badge flag.
        if (event.getMessage().equals("badge_change")) {
            requestDataForCount();
        }
    }
}
