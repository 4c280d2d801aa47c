/*
 * Lets the user choose which deletable entries the device should remove. The entries arrive
 * through the STORAGE_LIST binder as ItemStorageBean objects; taps flip each bean's select flag
 * and refresh redraws the rows and the check-all icon. Release gathers the selected beans into the
 * release_items of a StoageSpaceInfo, sends it as 1911 and closes; with nothing selected it only
 * shows a tip.
 */
package com.lorvivik.eddictcontrol.gui.systemset;

import android.os.Bundle;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityReleaseSpaceBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.systemset.adapter.ItemStorageBean;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.BigBinder;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Release space: the deletable data handed over by StorageSpaceActivity; the checked entries go
 * to the device as 1911's release_items and the storage screen asks again when it returns.
 */
public class ReleaseSpaceActivity extends BaseActivity {
    private ActivityReleaseSpaceBinding binding;
    private ArrayList<ItemStorageBean> list;
    /**
     * Each row is a platform multiple-choice row whose text is the entry's name plus its size as
     * formatted by StorageSpaceActivity.gb.
     */
    private final BaseQuickAdapter<ItemStorageBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<ItemStorageBean, BaseViewHolder>(android.R.layout.simple_list_item_multiple_choice) {
                @Override
                protected void convert(BaseViewHolder holder, ItemStorageBean item) {
                    CheckedTextView text = holder.getView(android.R.id.text1);
                    text.setText(item.name + "  " + StorageSpaceActivity.gb(item.size));
                    text.setChecked(item.select);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReleaseSpaceBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        // Expects the extras to hold a BigBinder under STORAGE_LIST; select flags are then set on
        // the beans of the list it carries.
        list = ((BigBinder) getIntent().getExtras().getBinder(StorageSpaceActivity.STORAGE_LIST)).arrayList;
        binding.tvTitle.setText(getString(R.string.release_space));
        binding.ivCancel.setOnClickListener(v -> finish());
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener((a, view, position) -> {
            list.get(position).select = !list.get(position).select;
            refresh();
        });
        binding.ivCheckAll.setOnClickListener(v -> {
            // If every entry is already selected the tap clears them all; otherwise, including a
            // partial selection, it selects them all.
            boolean all = !allSelected();
            for (ItemStorageBean bean : list) {
                bean.select = all;
            }
            refresh();
        });
        binding.tvRelease.setText(getString(R.string.release_space));
        binding.tvRelease.setOnClickListener(v -> {
            SyncLinkMsg.StoageSpaceInfo.Builder builder = SyncLinkMsg.StoageSpaceInfo.newBuilder();
            for (ItemStorageBean bean : list) {
                if (bean.select) {
                    // Each selected bean goes back with its name, path and size as a
                    // MemoryInfoResp.
                    builder.addReleaseItems(SyncLinkMsg.MemoryInfoResp.newBuilder().setName(bean.name)
                            .setPath(bean.path).setUsage(bean.size));
                }
            }
            if (builder.getReleaseItemsCount() == 0) {
                ToastUtil.showToast(this, getString(R.string.release_select_tip));
                return;
            }
            NettyShare.write(1911, builder.build().toByteArray());
            finish();
        });
        // Sets the check-all icon from the initial selection flags.
        refresh();
    }

    private boolean allSelected() {
        for (ItemStorageBean bean : list) {
            if (!bean.select) {
                return false;
            }
        }
        // An empty list counts as not all selected, so the check-all icon stays unchecked and
        // tapping it changes nothing visible.
        return !list.isEmpty();
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        binding.ivCheckAll.setImageResource(allSelected() ? R.mipmap.ic_check_true : R.mipmap.ic_check_false);
    }
}
