package com.lorvivik.eddictcontrol.gui.scan.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityScanBinding;
import com.lorvivik.eddictcontrol.databinding.ActivityScanPathBinding;
import com.lorvivik.eddictcontrol.databinding.ActivityScanningBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.scan.adapter.ScanAdapter;
import com.lorvivik.eddictcontrol.gui.scan.adapter.ScanPathAdapter;
import com.lorvivik.eddictcontrol.gui.scan.util.ScanBean;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Scan settings (config 2060/2062), scan paths (storage browse 1285/515) and the scanning radar
 * (start 523, stop 525; pushes 524, 527, 529, 526).
 */
public class ScanActivity extends BaseActivity implements ScanPathAdapter.ItemClick {
    /** Config type of the switch rows, in row order after the path row. */
    private static final int CONFIG_SKIP_SHORT = 1;
    private ActivityScanBinding binding;
    private ActivityScanPathBinding pathBinding;
    private ActivityScanningBinding scanningBinding;
    private ScanAdapter adapter;
    private ScanPathAdapter pathAdapter;
    private final List<ScanBean> beans = new ArrayList<>();
    private List<SongDetail> pathArray = new ArrayList<>();
    private final Stack<List<SongDetail>> pathStack = new Stack<>();
    private final List<String> scanPaths = new ArrayList<>();
    /**
     * Storage source used for browsing. It stays 4 until memoryInfo supplies the first storage's
     * source.
     */
    private int storageSource = 4;
    /**
     * The page on screen, compared by reference in back, browsePath and showScanning.
     */
    private View page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three pages are inflated once and swapped by showPage, so each keeps its state
        // across switches.
        binding = ActivityScanBinding.inflate(getLayoutInflater());
        pathBinding = ActivityScanPathBinding.inflate(getLayoutInflater());
        scanningBinding = ActivityScanningBinding.inflate(getLayoutInflater());

        binding.layoutTitle.title.setText(R.string.scan_music);
        binding.tvScan.setText(R.string.start_scan);
        // Row order matters: setConfig writes the switch at index 1.
        beans.add(new ScanBean(R.string.scan_path, 1, false));
        beans.add(new ScanBean(R.string.scan_skip_short, 2, false));
        adapter = new ScanAdapter(this);
        adapter.setItemDelegate(this::onScanItemClick);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(adapter);
        adapter.notifyAdapter(beans);
        binding.tvScan.setOnClickListener(v -> {
            SyncLinkMsg.LibraryOperationReq.Builder builder = SyncLinkMsg.LibraryOperationReq.newBuilder();
            // Every ticked path is sent with source 1. With none ticked, the request carries no
            // items.
            for (String path : scanPaths) {
                builder.addItems(SyncLinkMsg.SongDetail.newBuilder().setFilepath(path).setSource(1));
            }
            NettyShare.write(523, builder.build().toByteArray());
        });

        pathBinding.layoutTitle.title.setText(R.string.scan_path);
        pathBinding.tvScan.setText(R.string.ok);
        pathAdapter = new ScanPathAdapter(this);
        pathAdapter.setItemDelegate(this);
        pathBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pathBinding.recyclerView.setAdapter(pathAdapter);
        pathBinding.tvScan.setOnClickListener(v -> showPage(binding.getRoot()));

        scanningBinding.layoutTitle.title.setText(R.string.scanning_lib);
        scanningBinding.tvStopScan.setOnClickListener(v -> NettyShare.write(525));
        scanningBinding.tvBgScan.setOnClickListener(v -> finish());

        for (View title : new View[]{binding.layoutTitle.ivBack, pathBinding.layoutTitle.ivBack, scanningBinding.layoutTitle.ivBack}) {
            // Every page's back arrow goes through back().
            title.setOnClickListener(v -> back());
        }
        showPage(binding.getRoot());
        NettyData.register(TAG, absInterface);
        // Reads the scan settings, and getScanConfigResp applies them.
        NettyShare.write(2060);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The radar is stopped so it does not run after the screen closes.
        scanningBinding.viewScan.stop();
        NettyData.unRegister(TAG);
    }

    private void showPage(View view) {
        page = view;
        bindingView(view);
    }

    private final AbsInterface absInterface = new AbsImpl() {
        @Override
        public void getScanConfigResp(int seq, SyncLinkMsg.GetScanConfigResp resp) {
            setConfig(resp.getType(), resp.getValue());
        }

        @Override
        public void setScanConfigResp(int seq, SyncLinkMsg.SetScanConfigResp resp) {
            if (!resp.getMsg().isEmpty()) ToastUtil.showToast(ScanActivity.this, resp.getMsg());
            setConfig(resp.getType(), resp.getValue());
        }

        @Override
        public void memoryInfo(int seq, SyncLinkMsg.MemoryListResp resp) {
            // A fresh storage list drops the folder history.
            pathStack.clear();
            pathArray = SongDetail.getMemoryList(resp.getItemsList());
            // The first storage's source is used for every browse. An empty list keeps the
            // previous source.
            if (!pathArray.isEmpty()) storageSource = pathArray.get(0).source;
            markSelected();
            pathAdapter.notifyAdapter(pathArray, true);
        }

        @Override
        public void browsePath(int seq, SyncLinkMsg.BrowsePathResp resp) {
            // Browse replies that arrive after leaving the path page are ignored.
            if (page != pathBinding.getRoot()) return;
            List<SongDetail> folders = new ArrayList<>();
            for (SongDetail item : SongDetail.getBrowsePathList(resp.getItemsList())) {
                // Only source 4 entries are listed.
                if (item.source == 4) folders.add(item);
            }
            // The current level is kept so back returns to it.
            pathStack.push(pathArray);
            pathArray = folders;
            markSelected();
            pathAdapter.notifyAdapter(pathArray);
        }

        @Override
        public void onStartScanningNotify(int seq) {
            // The scanning page opens with a count of 0.
            showScanning(getString(R.string.scanned) + ": 0" + getString(R.string.piece));
        }

        @Override
        public void onScanningUpdateNotify(int seq, int count) {
            showScanning(getString(R.string.scanned) + ": " + count + getString(R.string.piece));
        }

        @Override
        public void onScanFinishedNotify(int seq, int count) {
            showScanning(getString(R.string.scan_done) + ": " + count + getString(R.string.piece));
            // Radar and stop button come back only when showScanning switches to this page again.
            scanningBinding.viewScan.stop();
            scanningBinding.tvStopScan.setVisibility(View.GONE);
        }

        @Override
        public void onPauseScanningNotify(int seq) {
            showScanning(getString(R.string.pause_scan));
            scanningBinding.viewScan.stop();
            scanningBinding.tvStopScan.setVisibility(View.GONE);
        }
    };

    private void setConfig(int type, int value) {
        if (type == CONFIG_SKIP_SHORT) {
            // Only the skip-short type is applied, and value 1 means on. Other types are ignored.
            beans.get(1).select = value == 1;
            adapter.notifyAdapter(beans);
        }
    }

    private void showScanning(String text) {
        // The first notify switches pages and starts the radar. Later ones only update the text.
        if (page != scanningBinding.getRoot()) {
            showPage(scanningBinding.getRoot());
            scanningBinding.tvStopScan.setVisibility(View.VISIBLE);
            scanningBinding.viewScan.start();
        }
        scanningBinding.tvCount.setText(text);
    }

    private void markSelected() {
        // Ticks are kept by filepath in scanPaths, so they survive lists rebuilt from replies.
        for (SongDetail item : pathArray) item.isSelect = scanPaths.contains(item.filepath);
    }

    private void onScanItemClick(int position, List<ScanBean> data) {
        ScanBean bean = data.get(position);
        // Every row except the switch opens the path page.
        if (bean.type != 2) {
            showPage(pathBinding.getRoot());
            SyncLinkMsg.GetSavePathReq.Builder builder = SyncLinkMsg.GetSavePathReq.newBuilder();
            builder.setType(99);
            builder.setPath("");
            NettyShare.write(1285, builder.build().toByteArray());
            return;
        }
        SyncLinkMsg.GetScanConfigResp.Builder builder = SyncLinkMsg.GetScanConfigResp.newBuilder();
        builder.setType(CONFIG_SKIP_SHORT);
        // Sends the opposite of the shown state. The row changes only when setScanConfigResp
        // echoes the value back.
        builder.setValue(bean.select ? 0 : 1);
        NettyShare.write(2062, builder.build().toByteArray());
    }

    @Override
    public void onItemSelectClick(int position, List<SongDetail> data) {
        SongDetail item = data.get(position);
        item.isSelect = !item.isSelect;
        // scanPaths mirrors the ticks. Removal drops the first matching path.
        if (item.isSelect) scanPaths.add(item.filepath);
        else scanPaths.remove(item.filepath);
        pathAdapter.notifyItemChanged(position);
    }

    @Override
    public void onItemClick(int position, List<SongDetail> data) {
        SyncLinkMsg.BrowsePathReq.Builder builder = SyncLinkMsg.BrowsePathReq.newBuilder();
        builder.setType(storageSource);
        builder.setOffset(0);
        // One request of up to 2000 entries from offset 0, and no further pages are asked for.
        builder.setSize(2000);
        builder.setReqPath(data.get(position).filepath);
        NettyShare.write(515, builder.build().toByteArray());
    }

    /** Path page: up one folder, else to the settings; settings and scanning pages close. */
    private void back() {
        if (page == pathBinding.getRoot()) {
            if (pathStack.isEmpty()) {
                showPage(binding.getRoot());
            } else {
                pathArray = pathStack.pop();
                markSelected();
                // The flag is true when back reaches the storage list, matching the call in
                // memoryInfo.
                pathAdapter.notifyAdapter(pathArray, pathStack.isEmpty());
            }
        } else {
            finish();
        }
    }

    @Override
    public void backClick(View v) {
        // Same route as the title arrows and the hardware key.
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
