/*
 * Shows search results for a keyword in four tabbed lists (music, artist, album, genre), each a
 * SearchResultFragment built with type index 0 to 3. A search sends a GetSearchReq through
 * NettyShare. Replies come back through absInterface, which is registered with NettyData under
 * TAG, and are routed by their type to the fragment with the same index. The tab index, request
 * type, response type and fragment type all use that same 0 to 3 numbering. Operation replies
 * (favourite, play next, delete) update a fragment's adapter in place, and the registration is
 * dropped when the window loses focus while finishing.
 */
package com.lorvivik.eddictcontrol.gui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivitySearchResultBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.MyLazyFragmentPagerAdapter;
import com.lorvivik.eddictcontrol.gui.search.adapter.SearchResultAdapter;
import com.lorvivik.eddictcontrol.gui.search.fragment.SearchResultFragment;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.ReqData;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultActivity extends BaseActivity {
    private SearchResultFragment searchAllSongFragment;
    private SearchResultFragment searchArtistFragment;
    private SearchResultFragment searchAlbumFragment;
    private SearchResultFragment searchGenreFragment;
    private int searchType = 0;
    /**
     * Set to true on the first search submitted from the keyboard or the search button and never
     * reset, so every later parseSearch saves the box text to history.
     */
    private boolean isSend = false;
    /**
     * Position of the selected tab, updated by onTabSelected and starting at 0 to match
     * setCurrentItem(0). operationResp uses it to choose which fragment gets favourite updates.
     */
    int currentIndex = 0;
    public ActivitySearchResultBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before bindingView and initUI because initUI reads views through binding.
        binding = ActivitySearchResultBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        initUI();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        // The launching intent must carry a non-null "editText" extra: getExtras() here and
        // editText.length() below are dereferenced without checks.
        String editText = getIntent().getExtras().getString("editText");
        Log.e(TAG, "initUI: editText====" + editText);
        // The watcher is attached before setText, so it also sees the prefilled keyword.
        binding.layoutSearch.etSearch.addTextChangedListener(SearchActivity.getTextWatcher(binding.layoutSearch.etSearch, binding.layoutSearch.ivClear));
        binding.layoutSearch.etSearch.setText(editText);
        binding.layoutSearch.etSearch.requestFocus();
        // Puts the cursor after the prefilled text, e.g. at 4 for "rock".
        binding.layoutSearch.etSearch.setSelection(editText.length());
        binding.layoutSearch.etSearch.setOnEditorActionListener(editorActionListener);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The index given to each fragment follows the tab order in the tabs array below: 0 music,
        // 1 artist, 2 album, 3 genre.
        searchAllSongFragment = new SearchResultFragment(this, 0);
        searchArtistFragment = new SearchResultFragment(this, 1);
        searchAlbumFragment = new SearchResultFragment(this, 2);
        searchGenreFragment = new SearchResultFragment(this, 3);
        fragmentList.add(searchAllSongFragment);
        fragmentList.add(searchArtistFragment);
        fragmentList.add(searchAlbumFragment);
        fragmentList.add(searchGenreFragment);
        String tabs[];
        tabs = new String[]{getString(R.string.music), getString(R.string.artist), getString(R.string.album), getString(R.string.genre)};
        // Tab titles and fragments are paired by list position, so both arrays must keep the same
        // order and length.
        MyLazyFragmentPagerAdapter fragmentPagerAdapter = new MyLazyFragmentPagerAdapter(fragmentManager, tabs, fragmentList);
        binding.pager.setAdapter(fragmentPagerAdapter);
        binding.pager.setCurrentItem(0);
        binding.tabs.setupWithViewPager(binding.pager);
        // Added after setupWithViewPager, so this listener reacts to tab changes the user makes
        // afterwards.
        binding.tabs.addOnTabSelectedListener(onTabSelectedListener);
        binding.layoutSearch.ivBack.setOnClickListener(this);
        binding.layoutSearch.ivClear.setOnClickListener(this);
        binding.layoutSearch.tvSearch.setOnClickListener(this);
        // The same TAG key is passed to unRegister in onWindowFocusChanged.
        NettyData.register(TAG, absInterface);
    }

    /**
     * 标签选中
     */
    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A fragment is reloaded only when the trimmed box text differs from the keyword it
            // last loaded. For example, if the box holds "rock" and the artist fragment holds
            // "pop", the list is emptied through loadData(0, 0, empty list, "pop") and then
            // requestData is called. If the two match, the existing results are kept.
            currentIndex = tab.getPosition();
            String searchName = binding.layoutSearch.etSearch.getText().toString().trim();
            if (currentIndex == 0 && searchAllSongFragment != null) {
                Log.e(TAG, "onTabSelected: searchName==" + searchName + " keyword=" + searchAllSongFragment.keyword);
                if (!searchName.equals(searchAllSongFragment.keyword)) {
                    searchAllSongFragment.loadData(0, 0, new ArrayList<>(), searchAllSongFragment.keyword);
                    searchAllSongFragment.requestData();
                }
            } else if (currentIndex == 1 && searchArtistFragment != null) {
                Log.e(TAG, "onTabSelected: 1searchName==" + searchName + " keyword=" + searchArtistFragment.keyword);
                if (!searchName.equals(searchArtistFragment.keyword)) {
                    searchArtistFragment.loadData(0, 0, new ArrayList<>(), searchArtistFragment.keyword);
                    searchArtistFragment.requestData();
                }
            } else if (currentIndex == 2 && searchAlbumFragment != null) {
                Log.e(TAG, "onTabSelected: 2searchName==" + searchName + " keyword=" + searchAlbumFragment.keyword);
                if (!searchName.equals(searchAlbumFragment.keyword)) {
                    searchAlbumFragment.loadData(0, 0, new ArrayList<>(), searchAlbumFragment.keyword);
                    searchAlbumFragment.requestData();
                }
            } else if (currentIndex == 3 && searchGenreFragment != null) {
                Log.e(TAG, "onTabSelected: 3searchName==" + searchName + " keyword=" + searchGenreFragment.keyword);
                if (!searchName.equals(searchGenreFragment.keyword)) {
                    searchGenreFragment.loadData(0, 0, new ArrayList<>(), searchGenreFragment.keyword);
                    searchGenreFragment.requestData();
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    public AbsInterface absInterface = new AbsImpl() {

        @Override
        public void parseSearch(int cmd, SyncLinkMsg.GetSearchResp data) {
            // History stores the text currently in the box, which can differ from the keyword the
            // reply carries if the user has edited it since sending.
            if (isSend) {
                ReqData.saveSearchHistoryName(binding.layoutSearch.etSearch.getText().toString(), 0);
            }
            // Runs for every reply, including types no branch handles, closing the indicator that
            // searchData shows for first pages.
            hide();
            int total = data.getTotal();
            // The reply's start and total go to loadData as offset and total. For a request with
            // offset 50 and page size 50, the reply's start is passed as offset 50.
            int offset = data.getStart();
            int searchRespType = data.getType();
            Log.e(TAG, "parseSearch: total=" + total + " searchRespType=" + searchRespType);
            // The fragment is chosen by the reply type, not by the selected tab, so a reply for a
            // hidden tab still fills its own list. Both finishRefresh and finishLoadMore are
            // called because either gesture may have started the request. Types outside 0 to 3
            // update no list.
            if (searchAllSongFragment != null && searchRespType == 0) {
                searchAllSongFragment.binding.refreshLayout.finishRefresh();
                searchAllSongFragment.binding.refreshLayout.finishLoadMore();
                searchAllSongFragment.loadData(offset, total, SongDetail.getId3List(data.getSongItemsList()), data.getKeyword());
            } else if (searchArtistFragment != null && searchRespType == 1) {
                searchArtistFragment.binding.refreshLayout.finishRefresh();
                searchArtistFragment.binding.refreshLayout.finishLoadMore();
                searchArtistFragment.loadData(offset, total, SongDetail.getArtistList(data.getArtistItemsList()), data.getKeyword());
            } else if (searchAlbumFragment != null && searchRespType == 2) {
                searchAlbumFragment.binding.refreshLayout.finishRefresh();
                searchAlbumFragment.binding.refreshLayout.finishLoadMore();
                searchAlbumFragment.loadData(offset, total, SongDetail.getAlbumList(data.getAlbimItemsList()), data.getKeyword());
            } else if (searchGenreFragment != null && searchRespType == 3) {
                searchGenreFragment.binding.refreshLayout.finishRefresh();
                searchGenreFragment.binding.refreshLayout.finishLoadMore();
                searchGenreFragment.loadData(offset, total, SongDetail.getGenreList(data.getGenreItemsList()), data.getKeyword());
            }
        }

        @Override
        public void operationResp(int id, SyncLinkMsg.SetOperationResp data) {
            Log.e(TAG, "operationNotif: 通知1111");
            SyncLinkMsg.OperationType operationType = data.getOpType();
            SongDetail songDetail;
            List<SongDetail> songList = new ArrayList<>();
            SearchResultAdapter adapter = null;
            // Only the fragment of the selected tab is updated. For artist, album and genre, each
            // item is rebuilt as a SongDetail holding only that level's id, name and favourite
            // flag, where a fav value above 0 means favourite.
            if (operationType == SyncLinkMsg.OperationType.FAV) {
                if (searchAllSongFragment != null && currentIndex == 0) {
                    songList = SongDetail.getId3List(data.getItemsList());
                    adapter = searchAllSongFragment.adapter;
                } else if (searchArtistFragment != null && currentIndex == 1) {
                    List<SongDetail> favResultList = new ArrayList<>();
                    List<SyncLinkMsg.SongDetail> favSongList = data.getItemsList();
                    for (SyncLinkMsg.SongDetail song : favSongList) {
                        songDetail = new SongDetail();
                        songDetail.artist_id = song.getArtistId();
                        songDetail.artist = song.getArtist();
                        songDetail.isFav = song.getFav() > 0;
                        favResultList.add(songDetail);
                    }
                    songList = favResultList;
                    adapter = searchArtistFragment.adapter;
                } else if (searchAlbumFragment != null && currentIndex == 2) {
                    List<SongDetail> favResultList = new ArrayList<>();
                    List<SyncLinkMsg.SongDetail> favSongList = data.getItemsList();
                    for (SyncLinkMsg.SongDetail song : favSongList) {
                        songDetail = new SongDetail();
                        songDetail.album_id = song.getAlbumId();
                        songDetail.album = song.getAlbum();
                        songDetail.isFav = song.getFav() > 0;
                        favResultList.add(songDetail);
                    }
                    songList = favResultList;
                    adapter = searchAlbumFragment.adapter;
                } else if (searchGenreFragment != null && currentIndex == 3) {
                    List<SongDetail> favResultList = new ArrayList<>();
                    List<SyncLinkMsg.SongDetail> favSongList = data.getItemsList();
                    for (SyncLinkMsg.SongDetail song : favSongList) {
                        songDetail = new SongDetail();
                        songDetail.genre_id = song.getGenreId();
                        songDetail.genre = song.getGenre();
                        songDetail.isFav = song.getFav() > 0;
                        favResultList.add(songDetail);
                    }
                    songList = favResultList;
                    adapter = searchGenreFragment.adapter;
                }
                // adapter stays null when the selected fragment has no adapter yet or no branch
                // matched, so no update and no toast happen.
                if (adapter == null) return;
                for (SongDetail song : songList) {
                    // The match relies on SongDetail.equals against the partial SongDetail built
                    // above. Only isFav is copied onto the listed item.
                    int position = adapter.dataArray.indexOf(song);
                    if (position >= 0 && position < adapter.dataArray.size()) {
                        adapter.dataArray.get(position).isFav = song.isFav;
                    }
                }
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(SearchResultActivity.this, getString(R.string.operation_success));
            } else if (operationType == SyncLinkMsg.OperationType.NEXT_PLAY) {
                // Play next changes no list here and only confirms with a toast.
                ToastUtil.showToast(SearchResultActivity.this, getString(R.string.next_play_operation_success));
            } else if (operationType == SyncLinkMsg.OperationType.DELETE) {//删除
                // Only deletions of the SINGLE library type are handled. They always act on the
                // song fragment's list, whatever tab is selected.
                SyncLinkMsg.LibraryType libType = data.getLibType();
                if (libType == SyncLinkMsg.LibraryType.SINGLE) {
                    if (searchAllSongFragment.adapter != null) {
                        songList = SongDetail.getId3List(data.getItemsList());
                        List<SongDetail> deleteList = searchAllSongFragment.dataArray;
                        for (SongDetail song : songList) {
                            int position = deleteList.indexOf(song);
                            if (position >= 0 && position < deleteList.size()) {
                                // remove(song) drops the first element equal to song, the one
                                // indexOf found. Because deleteList is the fragment's own
                                // dataArray, the notify below redraws the shortened list.
                                deleteList.remove(song);
                            }
                        }
                        searchAllSongFragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The search action is consumed even when the box is empty, so that key then does
            // nothing. Other actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(binding.layoutSearch.etSearch.getText().toString())) {
                    isSend = true;
                    search();
                    hideSoftKeyboard(SearchResultActivity.this, binding.layoutSearch.etSearch);
                }
                return true;
            }
            return false;
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Unregisters only when focus is lost while finishing, so replies keep arriving while the
        // screen is merely covered.
        if (!hasFocus) {
            if (isFinishing()) {
                //页面finish的时候
                NettyData.unRegister(TAG);
            }
        }
    }

    /**
     * Searches the visible tab's type from the first page. Text that is blank after trimming sends
     * nothing.
     */
    private void search() {
        String name = binding.layoutSearch.etSearch.getText().toString().trim();
        if (name.equals("")) {
            return;
        }
        // Shadows the searchType field; the pager position is the type sent.
        int searchType = binding.pager.getCurrentItem();
        searchData(name, searchType, 0);
    }

    /**
     * Only a request with offset 0 shows the indicator, so loading later pages does not block the
     * screen. Each request asks for at most 50 items starting at offset.
     */
    public void searchData(String keyword, int type, int offset) {
        if (offset == 0) {
            show();
        }
        SyncLinkMsg.GetSearchReq.Builder build = SyncLinkMsg.GetSearchReq.newBuilder();
        build.setOffset(offset);
        build.setSize(50);
        build.setType(type);
        build.setKeyword(keyword);
        // search request command
        NettyShare.write(1826, build.build().toByteArray());
    }

    /**
     * Uses the EditText's window token, so the field must be attached to a window for the keyboard
     * to be hidden.
     */
    public static void hideSoftKeyboard(Context act, EditText et) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Clearing only empties the box and sends no search. The search button runs the same steps as
     * the keyboard search action.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_clear) {
            binding.layoutSearch.etSearch.setText("");
        } else if (v.getId() == R.id.tv_search) {
            if (!TextUtils.isEmpty(binding.layoutSearch.etSearch.getText().toString())) {
                isSend = true;
                search();
                hideSoftKeyboard(SearchResultActivity.this, binding.layoutSearch.etSearch);
            }
        }
    }

    /**
     * Redraws every list each time the activity becomes visible again, using the fragments'
     * current data.
     */
    @Override
    protected void onStart() {
        super.onStart();
        refreshAdapter();
    }

    /**
     * The fragments are created in initUI before onStart runs, but their adapters may not exist
     * yet, hence the null checks on each adapter.
     */
    @Override
    public void refreshAdapter() {
        if (searchAllSongFragment.adapter != null) {
            searchAllSongFragment.adapter.notifyDataSetChanged();
        }
        if (searchArtistFragment.adapter != null) {
            searchArtistFragment.adapter.notifyDataSetChanged();
        }
        if (searchAlbumFragment.adapter != null) {
            searchAlbumFragment.adapter.notifyDataSetChanged();
        }
        if (searchGenreFragment.adapter != null) {
            searchGenreFragment.adapter.notifyDataSetChanged();
        }
    }
}
