/*
 * Lists the library root folders in a single column and lets the user add, rescan, stop scanning,
 * remove or re-sort them. requestData sends code 2055 with no offset or size, so each
 * libraryRootResp replaces the whole list. Rescan and remove ask for confirmation first, then send
 * a LibraryOperationReq with code 2066 and type 0 or 1. The libraryOperation, sort and reset
 * callbacks all respond by requesting the list again. Scan-progress notifications update the
 * matching row's source and count in place.
 */
package com.lorvivik.eddictcontrol.gui.music.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.FragmentLibraryBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.home.HomeMusicFragment;
import com.lorvivik.eddictcontrol.gui.home.adapter.NormalDialog;
import com.lorvivik.eddictcontrol.gui.music.activity.AddLibraryActivity;
import com.lorvivik.eddictcontrol.gui.music.adapter.LibraryAdapter;
import com.lorvivik.eddictcontrol.gui.music.view.SortDialog;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LibraryFragment extends BaseFragment implements View.OnClickListener, LibraryAdapter.ItemClick {
    private FragmentLibraryBinding binding;
    private LibraryAdapter adapter;
    private NormalDialog normalDialog;
    private MainActivity activity;
    private int size = 50;
    private int offset = 0;
    private int total = 0;
    /**
     * Index of the current sort option, kept in step with libraryRootResp and sortNotify and
     * passed to SortDialog as the preselected entry.
     */
    private int sort=0;
    private MusicLibraryFragment fragment;
    private HomeMusicFragment musicFragment;
    SortDialog sortDialog;

    public @interface Type {
        int ROOT_TYPE = 3;
        int MEDIA_TYPE = 2;
        int FILE_TYPE = 1;
        int NAS_TYPE = 4;
        int NAS_AUDIO_TYPE = 5;
        int SMB_TYPE = 6;
        int SMB_AUDIO_TYPE = 7;

    }

    public LibraryFragment(MainActivity activity, MusicLibraryFragment fragment, HomeMusicFragment musicFragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.musicFragment = musicFragment;
        // Handlers are registered at construction, before setLayout runs, and libraryRootResp uses
        // binding and adapter without null checks.
        registAbs();
    }

    /**
     * 设置ContentView
     *
     * @return View
     */
    @Override
    protected View setLayout() {
        binding = FragmentLibraryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView(View view) {
        // The empty view stays visible until the first libraryRootResp decides whether any roots
        // exist.
        binding.llNoMusic.setVisibility(View.VISIBLE);
        NoBugGridLayoutManager gridLayoutManager = new NoBugGridLayoutManager(activity, 1);
        adapter = new LibraryAdapter(fragment.activity);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                offset = 0;
                size = 50;
                requestData();
                // The 3000 ms delay only bounds the spinner; libraryRootResp finishes the refresh
                // as soon as a response arrives.
                binding.refreshLayout.finishRefresh(3000);
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager= (LinearLayoutManager)recyclerView.getLayoutManager();
                // Triggers auto load-more when the last row is visible and at least size (50)
                // roots are held. A list of 12 roots never triggers it.
                if(layoutManager.findLastVisibleItemPosition()>=layoutManager.getItemCount()-1){
                    if (dataArray.size() >=size ){
                        binding.refreshLayout.autoLoadMore();
                        binding.refreshLayout.finishLoadMore(3000);
                    }
                }
            }
        });

        binding.tvSort.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);
        // The list is requested as soon as the view is built, in addition to any request made from
        // initRequest.
        requestData();
    }

    @Override
    public void onItemClick(int position, List<SongDetail> list) {

    }

    @Override
    public void onRescanItemClick(int position, List<SongDetail> list) {
        if (getContext() == null) return;
        // Taps are ignored while a confirmation dialog is already open, so only one operation can
        // be pending from this screen.
        if (normalDialog != null && normalDialog.isShowing()) return;
        SongDetail obj = list.get(position);
        String s=getString(R.string.sure_rescan);
        // A root whose source is 2 gets the stop-scanning prompt instead of the rescan prompt;
        // both confirm through the same type 0 request.
        if (obj.source==2){
            s=getString(R.string.stop_scanning);
        }
        normalDialog = new NormalDialog(getContext(),s  , "", "", getString(R.string.cancel), getString(R.string.ok));
        normalDialog.setDelegate(new NormalDialog.NormalDelegate() {
            @Override
            public void rightClick(String text) {
                SyncLinkMsg.LibraryOperationReq.Builder builder = SyncLinkMsg.LibraryOperationReq.newBuilder();
                // The row captured at tap time is converted to its sync form and sent as the only
                // item of the request.
                builder.addItems(SongDetail.songDetailChangeSync(obj));
                builder.setType(0);
                SyncLinkMsg.LibraryOperationReq req = builder.build();
                Log.e(TAG, "rightClick: req==" + req.toString());
                NettyShare.write(2066, req.toByteArray());
                normalDialog.dismiss();
            }

            @Override
            public void leftClick() {
                normalDialog.dismiss();
            }
        });
        normalDialog.show();
    }

    @Override
    public void onDeleteItemClick(int position, List<SongDetail> list) {
        if (getContext() == null) return;
        if (normalDialog != null && normalDialog.isShowing()) return;
        SongDetail obj = list.get(position);
        normalDialog = new NormalDialog(getContext(), getString(R.string.determine_to_remove_library), "", "", getString(R.string.cancel), getString(R.string.ok));
        normalDialog.setDelegate(new NormalDialog.NormalDelegate() {
            @Override
            public void rightClick(String text) {
                SyncLinkMsg.LibraryOperationReq.Builder builder = SyncLinkMsg.LibraryOperationReq.newBuilder();
                builder.addItems(SongDetail.songDetailChangeSync(obj));
                Log.e(TAG, "rightClick: obj.type==" + obj.playmode+ " filePath=" + obj.filepath);
                // Type 1 marks the request as a removal, in contrast to the type 0 sent for
                // rescan.
                builder.setType(1);
                NettyShare.write(2066, builder.build().toByteArray());
                normalDialog.dismiss();
            }

            @Override
            public void leftClick() {
                normalDialog.dismiss();
            }
        });
        normalDialog.show();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (getContext()==null)return;
        if (v.getId()==R.id.tv_sort){
            if (sortDialog != null && sortDialog.isShowing()) return;
            // The labels are added in a fixed order, and this order lines up with the sort index
            // passed as the current selection.
            List<String > list=new ArrayList<>();
            list.add(getString(R.string.name_a_z));
            list.add(getString(R.string.name_z_a));
            list.add(getString(R.string.add_time_ascending));
            list.add(getString(R.string.add_time_descending));
            // The dialog is tagged with LIBRARY_ROOT, the same type sortNotify checks before
            // accepting a change.
            sortDialog=new SortDialog(getContext(),list,sort, SyncLinkMsg.LibraryType.LIBRARY_ROOT);
            sortDialog.show();
        }
        else if (v.getId() == R.id.iv_add) {
            startActivity(new Intent(getContext(), AddLibraryActivity.class));
        }
    }

    @Override
    public void requestData() {
        NettyShare.write(2055);
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // Same empty-list guard as the other library tabs: counter values 0 to 3 permit a request,
        // and counter grows on every call.
        if (dataArray.size()==0&&counter<4){
            offset=0;
            requestData();
        }
        ++counter;
    }

    @Override
    public void registAbs() {
        absInterface = new AbsImpl() {
            @Override
            public void libraryRootResp(int mSeq, SyncLinkMsg.LibraryRootResp resp) {
                binding.refreshLayout.finishRefresh(true);
                total = resp.getTotal();
                sort = resp.getSort();
                Log.e(TAG, "libraryRootResp: sort===" + sort);
                // A total of 0 replaces the list with an empty one and shows the placeholder;
                // otherwise the received items become the whole list.
                if (total == 0) {
                    dataArray = new ArrayList<>();
                    binding.llNoMusic.setVisibility(View.VISIBLE);
                } else {
                    binding.llNoMusic.setVisibility(View.GONE);
                    List<SyncLinkMsg.SongDetail> item = resp.getItemsList();
                    dataArray = SongDetail.getLibraryList(item);
                }
                adapter.notifyAdapter(dataArray);
                Log.e(TAG, "libraryRootResp: resppp===" + resp.getItemsCount());
            }

            @Override
            public void libraryScanNotif(int seq, SyncLinkMsg.LibraryScanNotif notif) {
                int count = notif.getTotal();

                SyncLinkMsg.SongDetail songDetail = notif.getItems();
                SongDetail detail = new SongDetail();
                detail.filepath = songDetail.getFilepath();
                detail.source = songDetail.getSource();
                detail.count = count;
                // The notification's row is looked up with indexOf, so matching relies on
                // SongDetail's equals over an object that carries only filepath, source and count.
                int index = dataArray.indexOf(detail);
                Log.e(TAG, "libraryScanNotif: scanCount===" + count + " index=" + index + " bool=" + (index >= dataArray.size()) + " path=" + detail.filepath);
                if (index >= 0 && index < dataArray.size()) {
                    if (adapter != null) {
                        SongDetail model = dataArray.get(index);
                        // Source and count are copied into the existing row, so progress shows
                        // without refetching the list.
                        model.source = detail.source;
                        model.count = detail.count;
                        Log.e(TAG, "libraryScanNotif: datascanCount===" + dataArray.get(index).count);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void sortNotify(int mSeq, SyncLinkMsg.SetSortTypeNotify notify) {
                Log.e(TAG, "sortNotify: sort==" + notify.getIndex());
                // Sort changes for other library types, and repeats of the current index, are
                // ignored so the list is not reloaded needlessly.
                if (notify.getReqType()!=SyncLinkMsg.LibraryType.LIBRARY_ROOT)return;
                if (notify.getIndex()==sort)return;
                sort= notify.getIndex();
                offset = 0;

                requestData();
            }

            @Override
            public void resetDatabaseResp(int mSeq, SyncLinkMsg.ResetDatabaseResp resp) {
                super.resetDatabaseResp(mSeq, resp);
                // Reloads only when the reset reports an empty message.
                if (!TextUtils.isEmpty(resp.getMsg())) return;
                offset = 0;
                requestData();
            }

            @Override
            public void libraryOperation(int mSeq, SyncLinkMsg.LibraryOperationResp resp) {
                offset = 0;
                // Any message from the operation is shown as a toast. The list is then refetched
                // in either case, so added, removed or rescanned roots appear.
                if (!StringUtils.isEmpty(resp.getMsg()) && getContext() != null) {
                    ToastUtil.showToast(getContext(), resp.getMsg());
                }
                requestData();
            }
        };
        super.registAbs();
    }

}
