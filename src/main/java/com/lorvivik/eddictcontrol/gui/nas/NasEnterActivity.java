package com.lorvivik.eddictcontrol.gui.nas;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityNasEnterBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.SmbInfo;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/** Browses an SMB share or a UPnP server through the player: folders open in place, back goes up one level. */
public class NasEnterActivity extends BaseActivity {
    public static String DEVICE_INFO = "device_info";
    ActivityNasEnterBinding binding;
    private final NasEnterAdapter listAdapter = new NasEnterAdapter();
    private final NasEnterTableAdapter tableAdapter = new NasEnterTableAdapter();
    private boolean isTable = false;
    private List<SmbInfo> dataArray = new ArrayList<>();
    /**
     * Parallel stacks: open() pushes to both and finishs() pops both, so their depths stay equal.
     * The top pair is the level that back returns to.
     */
    private final Stack<List<SmbInfo>> cacheFileStack = new Stack<>();
    private final Stack<SmbInfo> cacheDetailStack = new Stack<>();
    /** The folder shown, and the folder asked for whose reply is awaited. */
    private SmbInfo detailInfo, pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNasEnterBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        initUI();
    }

    private void initUI() {
        // DEVICE_INFO must be in the intent, because the next line reads its fields without a null
        // check.
        detailInfo = getIntent().getParcelableExtra(DEVICE_INFO);
        binding.tvName.setText(TextUtils.isEmpty(detailInfo.name) ? detailInfo.title : detailInfo.name);
        listAdapter.setOnItemClickListener((a, v, position) -> enter(position));
        tableAdapter.setOnItemClickListener((a, v, position) -> enter(position));
        showTable(false);
        // The arrow goes up one level and closes the screen only at the top. ivBackNas below
        // closes it at any depth.
        binding.ivBack.setOnClickListener(v -> finishs());
        binding.ivBackNas.setOnClickListener(v -> finish());
        binding.ivTable.setOnClickListener(v -> showTable(!isTable));
        binding.tvSearch.setOnClickListener(v -> filter());
        binding.ivCancel.setOnClickListener(v -> {
            binding.etSearch.setText("");
            filter();
        });
        // Registered before the request below is written, so its reply has a listener to reach.
        NettyData.register(TAG, absInterface);
        Bundle bundle = getIntent().getBundleExtra("bundle_smbArray");
        if (bundle != null) {
            // An SMB share arrives with its top level already listed, so no request is sent.
            dataArray = bundle.getParcelableArrayList("smbArray");
            filter();
        } else {
            // A UPnP server: its top level is read now.
            pending = detailInfo;
            // pending equal to detailInfo marks this top-level read. open() then pushes nothing,
            // so back at this level closes the screen.
            SyncLinkMsg.GetEnterUpnpReq.Builder builder = SyncLinkMsg.GetEnterUpnpReq.newBuilder();
            builder.setSmbInfo(SmbInfo.getSyncSmbInfoFormInfo(detailInfo));
            NettyShare.write(1844, builder.build().toByteArray());
            show();
        }
    }

    private void showTable(boolean table) {
        isTable = table;
        // The table view is a three-column grid.
        binding.recyclerView.setLayoutManager(table ? new GridLayoutManager(this, 3) : new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(table ? tableAdapter : listAdapter);
        // The adapter just attached may still hold an older list, so it is refilled here.
        filter();
    }

    /** Shows the entries of this level whose name holds the search text. */
    private void filter() {
        // An empty key shows every entry. Once a key is typed, entries with a null name are
        // hidden.
        String key = binding.etSearch.getText().toString().trim().toLowerCase();
        // The adapter gets a fresh list, so searching never trims dataArray itself.
        List<SmbInfo> shown = new ArrayList<>();
        for (SmbInfo info : dataArray) {
            if (key.isEmpty() || (info.name != null && info.name.toLowerCase().contains(key))) {
                shown.add(info);
            }
        }
        (isTable ? tableAdapter : listAdapter).setList(shown);
    }

    private void enter(int position) {
        // position indexes the filtered list on screen, not dataArray.
        SmbInfo item = (isTable ? tableAdapter : listAdapter).getData().get(position);
        // Entries other than SMB or UPnP folders do nothing on click.
        if (item.type == SmbInfo.InfoType.SMB_FOLDER) {
            // A later click overwrites pending, so only the reply for the last folder asked for is
            // taken.
            pending = item;
            SyncLinkMsg.SmbInfo.Builder builder = SyncLinkMsg.SmbInfo.newBuilder(SmbInfo.getSyncSmbInfoFormInfo(item));
            builder.setPId(SmbInfo.nullAble(item.pID));
            SyncLinkMsg.GetEnterSmbReq.Builder req = SyncLinkMsg.GetEnterSmbReq.newBuilder();
            req.setSmbInfo(builder);
            // A password is asked for only when the entry carries a username.
            req.setNeedPassword(!TextUtils.isEmpty(item.username));
            NettyShare.write(1842, req.build().toByteArray());
            show();
        } else if (item.type == SmbInfo.InfoType.UPNP_FOLDER) {
            pending = item;
            SyncLinkMsg.GetEnterUpnpReq.Builder req = SyncLinkMsg.GetEnterUpnpReq.newBuilder();
            req.setSmbInfo(SmbInfo.getSyncSmbInfoFormInfo(item));
            NettyShare.write(1844, req.build().toByteArray());
            show();
        }
    }

    /** Opens the level a reply brought, keeping the one shown for back. */
    private void open(List<SmbInfo> items) {
        // Identity compare: equal only for the first UPnP read set up in initUI. That read
        // replaces no level, so nothing is kept for back.
        if (pending != detailInfo) {
            cacheDetailStack.push(detailInfo);
            cacheFileStack.push(dataArray);
        }
        // pending is cleared before showing, because later UPnP pages are appended only while
        // pending is null.
        SmbInfo folder = pending;
        pending = null;
        showLevel(items, folder);
    }

    private void showLevel(List<SmbInfo> items, SmbInfo folder) {
        dataArray = items;
        detailInfo = folder;
        binding.tvName.setText(folder.name);
        // A new level starts unfiltered.
        binding.etSearch.setText("");
        filter();
    }

    /**
     * Entries are matched by UDN and name joined with "_", for example UDN "u1" and name "Music"
     * give "u1_Music". A null info never matches, so replies that arrive with nothing pending are
     * dropped.
     */
    private static boolean same(String uniqueName, SmbInfo info) {
        return info != null && TextUtils.equals(uniqueName, info.UDN + "_" + info.name);
    }

    private void finishs() {
        // At the top level, back closes the screen.
        if (cacheFileStack.isEmpty()) {
            finish();
            return;
        }
        // Both stacks are popped together, restoring the level and its folder as one pair.
        showLevel(cacheFileStack.pop(), cacheDetailStack.pop());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hardware back behaves like ivBack: up one level, or close at the top.
            finishs();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered so replies stop reaching this screen once it is destroyed.
        NettyData.unRegister(TAG);
    }

    @Override
    public void refreshAdapter() {
        (isTable ? tableAdapter : listAdapter).notifyDataSetChanged();
    }

    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void enterSmb(int cmd, SyncLinkMsg.GetEnterSmbResp resp) {
            // Drops replies for any folder other than the one awaited, including one superseded by
            // a later click.
            if (!same(resp.getUniqueName(), pending)) {
                return;
            }
            // The progress indicator is hidden only for the reply awaited.
            hide();
            if (!resp.getIsSuccess()) {
                // On failure or an empty folder the current level stays shown, and nothing is
                // awaited any more.
                pending = null;
                ToastUtil.showToast(NasEnterActivity.this, getString(R.string.smb_error));
            } else if (resp.getItemsCount() == 0) {
                pending = null;
                ToastUtil.showToast(NasEnterActivity.this, getString(R.string.no_search_results));
            } else {
                List<SmbInfo> items = new ArrayList<>();
                for (SyncLinkMsg.SmbInfo item : resp.getItemsList()) {
                    items.add(SmbInfo.getSmbInfoFormSync(item));
                }
                open(items);
            }
        }

        @Override
        public void enterUpnp(int cmd, SyncLinkMsg.GetEnterUpnpResp resp) {
            // Follow-up pages are taken only while nothing is pending and only for the level
            // shown. The first page goes through pending below.
            if (resp.getReadPage() > 0 && pending == null && same(resp.getUniqueName(), detailInfo)) {
                // A later page of the level shown.
                for (SyncLinkMsg.SmbInfo item : resp.getItemsList()) {
                    dataArray.add(SmbInfo.getSmbInfoFormSync(item));
                }
                filter();
                return;
            }
            if (!same(resp.getUniqueName(), pending)) {
                return;
            }
            hide();
            if (resp.getItemsCount() == 0) {
                pending = null;
                ToastUtil.showToast(NasEnterActivity.this, getString(R.string.no_search_results));
                return;
            }
            List<SmbInfo> items = new ArrayList<>();
            for (SyncLinkMsg.SmbInfo item : resp.getItemsList()) {
                SmbInfo info = SmbInfo.getSmbInfoFormSync(item);
                // Entries without an ip inherit the ip of the folder that was asked for.
                if (TextUtils.isEmpty(info.ip)) {
                    info.ip = pending.ip;
                }
                items.add(info);
            }
            open(items);
        }

        @Override
        public void nasFolderLogo(int cmd, SyncLinkMsg.SendImageFromSmbInfo msg) {
            // Only the level shown gets the icon. Levels kept for back keep their old one.
            for (SmbInfo info : dataArray) {
                if (same(msg.getUniqueName(), info)) {
                    info.iconUrl = msg.getIconUrl();
                    filter();
                }
            }
        }

        @Override
        public void getCueList(int cmd, SyncLinkMsg.GetEnterSmbResp resp) {
            // The tracks of a cue sheet in the folder shown take the sheet's place.
            if (!same(resp.getUniqueName(), detailInfo) || resp.getItemsCount() == 0) {
                return;
            }
            List<SmbInfo> items = new ArrayList<>();
            for (SmbInfo info : dataArray) {
                // All tracks in one reply are taken to share a sheet, so only item 0's cue uri
                // picks the entry to drop.
                if (!TextUtils.equals(info.UDN, resp.getItems(0).getCueUri())) {
                    items.add(info);
                }
            }
            for (SyncLinkMsg.SmbInfo item : resp.getItemsList()) {
                SmbInfo info = SmbInfo.getSmbInfoFormSync(item);
                // cueTitle is copied from the message after conversion.
                info.cueTitle = item.getCueTitle();
                items.add(info);
            }
            dataArray = items;
            filter();
        }
    };
}
