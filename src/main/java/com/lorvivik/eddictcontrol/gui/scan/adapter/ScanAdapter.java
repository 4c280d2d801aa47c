/*
 * Shows a list of ScanBean rows in a RecyclerView, each with a title and a right-hand icon that is
 * either a switch drawable or an enter drawable. The list is handed in through notifyAdapter,
 * which replaces it and redraws every row. onCreateViewHolder inflates a row, and onBindViewHolder
 * has the holder fill it from the item at that position. A row tap goes to the delegate set with
 * setItemDelegate, together with the position and the whole list.
 */
package com.lorvivik.eddictcontrol.gui.scan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ScanItemBinding;
import com.lorvivik.eddictcontrol.gui.scan.util.ScanBean;
import com.lorvivik.eddictcontrol.utils.Util;

import java.util.List;

public class ScanAdapter extends RecyclerView.Adapter<ScanAdapter.ViewHolder> {


    /**
     * Context passed to Util.setTextDrawable each time a row is bound.
     */
    private Context mContext;
    private List<ScanBean> dataArray;
    private ItemClick itemDelegate;

    public ScanAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps a reference to the given list rather than a copy, then redraws all rows; a null list
     * shows nothing because getItemCount then returns 0.
     */
    public void notifyAdapter(List<ScanBean> data) {
        dataArray = data;
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return dataArray == null ? 0 : dataArray.size();
    }


    @NonNull
    @Override
    public ScanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ScanItemBinding binding = ScanItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(@NonNull ScanAdapter.ViewHolder holder, int position) {
        holder.setData(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ScanItemBinding binding;

        public ViewHolder(ScanItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public void setData(int position) {
            ScanBean bean = dataArray.get(position);
            // name holds a string resource id, because the int overload of setText looks the text
            // up in resources.
            binding.tvTitle.setText(bean.name.intValue());
            // type 2 is a switch item
            if (bean.type == 2) {
                Util.setTextDrawable(mContext, 0, R.drawable.switch_selector, binding.tvRight);
                binding.tvRight.setSelected(bean.select);
            } else {
                Util.setTextDrawable(mContext, 0, R.drawable.enter, binding.tvRight);
            }
            // Set again on every bind because holders are recycled and must report the position
            // they now show; with no delegate set, a tap does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemClick(position, dataArray);
                    }
                }
            });
        }
    }


    public void setItemDelegate(ItemClick itemDelegate) {
        this.itemDelegate = itemDelegate;
    }


    public interface ItemClick {
        void onItemClick(int position, List<ScanBean> data);
    }


}
