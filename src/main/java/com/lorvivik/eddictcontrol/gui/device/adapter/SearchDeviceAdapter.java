/*
 * A RecyclerView adapter that lists devices found during a search. Each row shows the device's
 * rename, or its model when the rename is empty, plus its IP and an add button. notifyAdapter
 * swaps in the list to show and redraws all rows. A tap on a row's add button, not on the row
 * itself, reports that row's bound position and the whole list to the ItemClick delegate.
 */
package com.lorvivik.eddictcontrol.gui.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.databinding.SearchDeviceItemBinding;
import com.lorvivik.eddictcontrol.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchDeviceAdapter extends RecyclerView.Adapter<SearchDeviceAdapter.ViewHolder> {

    public interface ItemClick {
        void onItemClick(int pos, List<NsdInfo> data);
    }

    private Context context;
    private List<NsdInfo> dataArray;
    private List<NsdInfo> deviceArray;
    private SearchDeviceAdapter.ItemClick itemDelegate;

    public SearchDeviceAdapter(Context context) {
        this.deviceArray = new ArrayList<>();
        this.context = context;
    }

    /**
     * Stores the caller's list directly. A null list gives an empty display.
     */
    public void notifyAdapter(List<NsdInfo> data) {
        this.dataArray = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (dataArray == null) {
            return 0;
        }
        return dataArray.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchDeviceItemBinding binding = SearchDeviceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final SearchDeviceAdapter.ViewHolder holder, final int position) {
        holder.setData(position);
    }

    public void setItemDelegate(SearchDeviceAdapter.ItemClick listener) {
        this.itemDelegate = listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final SearchDeviceItemBinding binding;

        public ViewHolder(SearchDeviceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(int position) {
            NsdInfo info = dataArray.get(position);
            // A non-empty rename takes priority over the model name, going by StringUtils.isEmpty.
            if (!StringUtils.isEmpty(info.rename)) {
                binding.tvDevice.setText(info.rename);
            } else {
                binding.tvDevice.setText(info.model);
            }
            binding.tvIp.setText(info.ip);
            // The add button's listener is set again on every bind and captures this bind's
            // position. A tap therefore reports the row index as it was when last bound, together
            // with the current list.
            binding.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemClick(position, dataArray);
                    }
                }
            });
        }
    }
}
