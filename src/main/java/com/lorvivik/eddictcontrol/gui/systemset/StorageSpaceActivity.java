/*
 * Shows the device's storage use and opens the release screen. onResume registers the callbacks
 * and sends 1911; requestStorageData draws the ring, the used, free and total labels and the
 * per-kind list, and rebuilds releaseList from the reply's release items. The release button stays
 * disabled until a reply lists something to release, then hands releaseList to
 * ReleaseSpaceActivity; coming back runs onResume again and so fetches fresh figures.
 */
package com.lorvivik.eddictcontrol.gui.systemset;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityStorageSetBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.systemset.adapter.ItemStorageBean;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.BigBinder;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The device's storage (1911 → 1912): a ring of the used share, the space each kind of data
 * takes, and "release" to the list of what can be deleted.
 */
public class StorageSpaceActivity extends BaseActivity {
    public static final String STORAGE_LIST = "storage_list";
    private ActivityStorageSetBinding binding;
    /**
     * final, so the object passed to BigBinder is always this same list, which each reply clears
     * and refills.
     */
    private final ArrayList<ItemStorageBean> releaseList = new ArrayList<>();
    private final BaseQuickAdapter<SyncLinkMsg.MemoryInfoResp, BaseViewHolder> adapter =
            new BaseQuickAdapter<SyncLinkMsg.MemoryInfoResp, BaseViewHolder>(android.R.layout.simple_list_item_2) {
                @Override
                protected void convert(BaseViewHolder holder, SyncLinkMsg.MemoryInfoResp item) {
                    holder.setText(android.R.id.text1, item.getName()).setText(android.R.id.text2, gb(item.getUsage()));
                }
            };

    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void requestStorageData(int clientMsgId, SyncLinkMsg.StoageSpaceInfo info) {
            float total = info.getTotal();
            float usage = info.getUsage();
            // Percent used, 0 when the total is 0; e.g. 16 used of 64 gives 25.
            binding.circleBarView.setProgress(total == 0 ? 0 : usage * 100 / total);
            binding.tvUsed2.setText(getString(R.string.storage_used, gb(usage)));
            // Free space is derived as total minus usage, not read from the reply.
            binding.tvTotal.setText(getString(R.string.storage_free, gb(total - usage)));
            binding.tvTotal2.setText(getString(R.string.storage_total, gb(total)));
            adapter.setNewInstance(new ArrayList<>(info.getItemsList()));
            // Cleared first so each reply replaces the previous release entries instead of adding
            // to them; the new beans start unselected.
            releaseList.clear();
            for (SyncLinkMsg.MemoryInfoResp item : info.getReleaseItemsList()) {
                ItemStorageBean bean = new ItemStorageBean();
                bean.name = item.getName();
                bean.path = item.getPath();
                bean.size = item.getUsage();
                releaseList.add(bean);
            }
            // Disabled again whenever a reply brings no release items.
            binding.tvRelease.setEnabled(!releaseList.isEmpty());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStorageSetBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        binding.layoutTitle.title.setText(getString(R.string.save_file));
        binding.layoutTitle.ivBack.setOnClickListener(v -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.tvRelease.setText(getString(R.string.release_space));
        // Off until a reply shows there is something to release.
        binding.tvRelease.setEnabled(false);
        binding.tvRelease.setOnClickListener(v -> {
            // The list goes by reference through a binder rather than being copied into the intent.
            Bundle bundle = new Bundle();
            bundle.putBinder(STORAGE_LIST, new BigBinder(releaseList));
            startActivity(new Intent(this, ReleaseSpaceActivity.class).putExtras(bundle));
        });
    }

    /**
     * Formats a figure already in GB with two decimals, e.g. 3.5 becomes 3.50 GB; no unit
     * conversion takes place.
     */
    static String gb(float size) {
        return new DecimalFormat("0.00").format(size) + " GB";
    }

    @Override
    protected void onResume() {
        super.onResume();
        NettyData.register(TAG, absInterface);
        // Sent after registering so the reply reaches requestStorageData.
        NettyShare.write(1911);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NettyData.unRegister(TAG);
    }
}
