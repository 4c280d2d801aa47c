/*
 * Shows a list of strings in a RecyclerView, one search_item row each, and forwards taps on a
 * row's name or on its delete icon to an ItemClick delegate. The list is swapped in whole by
 * notifyAdapter, which triggers a full rebind. Each bound row captures its position and hands the
 * delegate that index together with the adapter's current list.
 */
package com.lorvivik.eddictcontrol.gui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.databinding.SearchItemBinding;

import java.util.List;

/**
 * 搜索界面内使用的RecyclerView的适配器类
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; null means no rows, since getItemCount returns 0 for it.
     */
    private List<String> dataArray;
    /**
     * Optional; while it is null, taps on a row's name or delete icon do nothing.
     */
    private ItemClick itemDelegate;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and redraws every row; passing null empties the view.
     */
    public void notifyAdapter(List<String> dataArray) {
        this.dataArray = dataArray;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (dataArray == null) {
            return 0;
        } else {
            return dataArray.size();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchItemBinding itemBinding = SearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final SearchItemBinding binding;

        public ViewHolder(SearchItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        /**
         * Reads the row text from dataArray at the bound position, so the list must still hold
         * that index at bind time. Both listeners are set again on every bind, replacing the ones
         * left from the view's earlier position when it is recycled.
         */
        public void setData(int position) {
            String name = dataArray.get(position);
            binding.tvName.setText(name);
            binding.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemClick(position, dataArray);
                    }
                }
            });
            binding.ivDeleteName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemClickDelete(position, dataArray);
                    }
                }
            });
        }
    }

    /**
     * Callbacks receive the bound index and the full list, so the receiver reads the entry itself.
     */
    public interface ItemClick {
        void onItemClick(int position, List<String> dataList);

        void onItemClickDelete(int position, List<String> dataList);
    }

    public void setItemDelegate(ItemClick itemDelegate) {
        this.itemDelegate = itemDelegate;
    }
}
