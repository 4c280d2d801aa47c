/*
 * Shows a list of title strings in a RecyclerView and marks the row at selectIndex with a visible
 * check view, hiding it on every other row. The marked index is fixed at construction, and
 * notifyAdapter only swaps the list and redraws it. Taps are passed to an optional ItemClick
 * delegate set through setItemDelegate, which receives the tapped position and the current list.
 */
package com.lorvivik.eddictcontrol.gui.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.databinding.SortItemBinding;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

    private List<String> dataArray;
    private Context mContext;
    /**
     * Position of the marked row, set only in the constructor; -1 or any out-of-range value marks
     * no row.
     */
    private int selectIndex;

    public SortAdapter(Context context, List<String> mArray, int index) {
        mContext = context;
        dataArray = mArray;
        selectIndex = index;
    }

    public void notifyAdapter(List<String> mArray) {
        this.dataArray = mArray;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no row is bound and setData never reads from it.
        if (dataArray == null) {
            return 0;
        }
        return dataArray.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SortItemBinding binding = SortItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final SortItemBinding binding;

        public ViewHolder(SortItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(final int position) {
            String title = dataArray.get(position);
            binding.tvTitle.setText(title);
            // Holders are recycled, so the else branch is needed: without it, a reused view would
            // keep the mark from the row it showed before.
            if (selectIndex == position) {
                binding.ivSelect.setVisibility(View.VISIBLE);
            } else {
                binding.ivSelect.setVisibility(View.GONE);
            }
            // The listener keeps the position from bind time but reads dataArray when tapped, so
            // after notifyAdapter the delegate receives the new list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until a delegate is set.
                    if (itemDelegate != null) {
                        itemDelegate.onItemClick(position, dataArray);
                    }
                }
            });
        }
    }

    /**
     * Click callback, which stays null until setItemDelegate is called.
     */
    private ItemClick itemDelegate;

    public void setItemDelegate(ItemClick delegate) {
        this.itemDelegate = delegate;
    }

    public interface ItemClick {
        void onItemClick(int position, List<String> data);
    }
}
