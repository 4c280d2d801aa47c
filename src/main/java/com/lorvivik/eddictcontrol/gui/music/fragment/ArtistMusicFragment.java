/*
 * Shows one artist's songs in a list and lets the user play them, toggle favourites and open a
 * per-song menu. initData registers a response handler, then sends a request for the artist's
 * songs. The reply replaces dataArray and refills the adapter. Taps turn into play or favourite
 * requests, and the later operation responses patch the adapter's items in place. The hosting
 * ArtistActivity supplies the artist id and the loading indicator.
 */
package com.lorvivik.eddictcontrol.gui.music.fragment;

import android.util.Log;
import android.view.View;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.FragmentArtistMusicBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.gui.music.activity.ArtistActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * List screen for a single artist's songs, acting as its own row-click and play-button listener.
 */
public class ArtistMusicFragment extends BaseFragment implements MusicAdapter.ItemClick, View.OnClickListener {
    FragmentArtistMusicBinding binding;
    MusicAdapter adapter;
    private int size = 50;
    private int offset = 0;
    private int total = 0;
    private int sort = 0;

    /**
     * Set while the per-song menu is open so that a second tap cannot stack another dialog; the
     * dismiss callback clears it.
     */
    private boolean isDialogShowing = false;
    ArtistActivity activity;

    public ArtistMusicFragment() {
    }

    /**
     * The activity passed here is used directly; with the no-arg constructor it is filled in later
     * by setLayout.
     */
    public ArtistMusicFragment(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    protected View setLayout() {
        // Covers the no-arg constructor, which Android uses when it recreates the fragment, so
        // activity is set before initView and initData read it.
        if (activity == null) activity = (ArtistActivity) getActivity();
        binding = FragmentArtistMusicBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        // Sort and search are hidden, which leaves play-all as the only active control in the
        // operation bar.
        binding.llOperation.ivSort.setVisibility(View.GONE);
        binding.llOperation.ivSearch.setVisibility(View.GONE);
        binding.llOperation.tvPlay.setOnClickListener(this);
        // A one-column grid, which lays the rows out as a plain vertical list.
        NoBugGridLayoutManager gridLayoutManager = new NoBugGridLayoutManager(activity, 1);
        adapter = new MusicAdapter(activity, gridLayoutManager, 0);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // The handler is registered before the request is sent so the reply has somewhere to land;
        // activity.show() is paired with activity.hide() in musicListByArtist.
        registAbs();
        requestData();
        activity.show();
    }

    @Override
    public void viewWillAppear() {
        super.viewWillAppear();
        // Redraws the rows on return so they show whatever state the items now hold.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void registAbs() {
        absInterface = new AbsImpl() {

            @Override
            public void musicListByArtist(int seq, SyncLinkMsg.GetSongsListResp resp) {
                super.musicListByArtist(seq, resp);
                activity.hide();
                dataArray = SongDetail.getId3List(resp.getItemsList());
                adapter.notifyAdapter(dataArray);
                Log.e(TAG, "musicListByArtist: 艺术家获取歌曲数量:" + resp.getItemsList().size());
            }

            @Override
            public void operationResp(int seq, SyncLinkMsg.SetOperationResp resp) {
                SyncLinkMsg.OperationType type = resp.getOpType();
                // A favourite change on the artist itself goes to the activity, not to the song
                // rows.
                if (resp.getLibType() == SyncLinkMsg.LibraryType.ARTIST && type == SyncLinkMsg.OperationType.FAV) {
                    activity.updateArtist(resp);
                }
                if (resp.getLibType() == SyncLinkMsg.LibraryType.SINGLE) {
                    if (adapter != null) {
                        // Each deleted song is looked up by equality in the adapter's own list;
                        // the index check only confirms it was found before remove drops the first
                        // equal element.
                        if (type == SyncLinkMsg.OperationType.DELETE) {
                            List<SongDetail> list = SongDetail.getId3List(resp.getItemsList());
                            List<SongDetail> temp = adapter.getArray();
                            for (SongDetail as : list) {
                                int index = temp.indexOf(as);
                                if (index >= 0 && index < temp.size()) {
                                    temp.remove(as);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else if (type == SyncLinkMsg.OperationType.NEXT_PLAY) {
                            ToastUtil.showToast(activity, getString(R.string.next_play_operation_success));
                        } else if (type == SyncLinkMsg.OperationType.FAV) {
                            // The favourite flag from the reply overwrites the local value, so the
                            // optimistic toggle in onItemCollectClick is corrected by the server's
                            // state.
                            List<SongDetail> list = SongDetail.getId3List(resp.getItemsList());
                            List<SongDetail> temp = adapter.getArray();
                            for (SongDetail as : list) {
                                int index = temp.indexOf(as);
                                if (index >= 0 && index < temp.size()) {
                                    temp.get(index).isFav = as.isFav;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }
                }
            }
        };
        Log.e(TAG, "requestData: 艺术家获取歌曲注册");

        // absInterface is assigned before the base registAbs runs, so that call sees this handler.
        super.registAbs();
    }

    @Override
    public void requestData() {
        SyncLinkMsg.GetIDListParaReq.Builder builder1 = SyncLinkMsg.GetIDListParaReq.newBuilder();
        // Only a single page is asked for: up to 100 songs from offset 0, keyed by the artist id
        // narrowed to int.
        builder1.setId((int) activity.detailInfo.artist_id);
        builder1.setOffset(0);
        builder1.setSize(100);
        // artist song list request
        NettyShare.write(547, builder1.build().toByteArray());
        Log.e(TAG, "requestData: 艺术家获取歌曲");
    }


    private void play(int pos) {
        // Positions past the loaded list are ignored, so play-all on an empty list sends nothing.
        if (pos >= dataArray.size()) return;
        SongDetail songInfo = dataArray.get(pos);
        Log.e(TAG, "onItemClick: 播放" + songInfo.title);
        SyncLinkMsg.PlayUrlReq.Builder playUrl = SyncLinkMsg.PlayUrlReq.newBuilder();
        SyncLinkMsg.keywordInfo.Builder keyword = SyncLinkMsg.keywordInfo.newBuilder();
        keyword.setSingerName(songInfo.artist);
        playUrl.setKeyword(keyword.build());
        // The request carries the artist id and name plus the row index; the playback side is
        // given the position, not the song id.
        playUrl.setId((int) songInfo.artist_id);
        playUrl.setPlayType(SyncLinkMsg.PlayType.PLAY_ARTIST_SINGLE);
        playUrl.setPosition(pos);
        // play request
        NettyShare.write(792, playUrl.build().toByteArray());
    }

    @Override
    public void onItemClick(int position, List<SongDetail> mList) {
        play(position);
    }

    @Override
    public void onItemLongClick(int position, List<SongDetail> mList) {

    }

    @Override
    public void onItemCollectClick(int position, List<SongDetail> mList) {
        if (position >= dataArray.size()) return;
        SongDetail songInfo = dataArray.get(position);
        // The flag is flipped locally first so the row updates at once; the FAV operation response
        // later sets the final value.
        songInfo.isFav = !songInfo.isFav;
        List<SongDetail> temp = new ArrayList<>();
        temp.add(songInfo);
        SyncInstance.sendOperationData(temp, SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.FAV, 0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemMoreClick(int position, List<SongDetail> mList) {
        if (isDialogShowing) return;
        SongDetail data = mList.get(position);
        isDialogShowing = true;
        ViewUtil.showMusicMoreDialog(activity, data, 1, () -> isDialogShowing = false);

    }

    @Override
    public void onClick(View v) {
        // Play-all starts playback from the first row.
        if (v.getId() == R.id.tv_play) {
            play(0);
        }
    }
}
