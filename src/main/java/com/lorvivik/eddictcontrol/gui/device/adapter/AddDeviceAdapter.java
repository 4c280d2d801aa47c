/*
 * A RecyclerView adapter over a list of NsdInfo entries that marks one row as selected and shows
 * each entry's model. The caller hands in the list through notifyAdapter and moves the selection
 * through notifyIndex. Each of these redraws every row. A row tap sends the row's current position
 * and the whole list to the registered ItemClick delegate.
 */
package com.lorvivik.eddictcontrol.gui.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.broadcast.NsdInfo;

import java.util.List;

public class AddDeviceAdapter extends RecyclerView.Adapter<AddDeviceAdapter.ViewHolder> {

    public interface ItemClick{
        void onItemClick(int position, List<NsdInfo> data);
    }
    private Context context;
    private List<NsdInfo> dataArray;
    private AddDeviceAdapter.ItemClick itemDelegate;
    /**
     * Position of the selected row. It starts at 0, so the first row shows as selected until
     * notifyIndex is called.
     */
    private int index = 0;

    public AddDeviceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference as it is. A null list makes getItemCount report 0 rows.
     */
    public void notifyAdapter(List<NsdInfo> data){
        this.dataArray = data;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row because both the old and the new selected rows must change their check
     * state.
     */
    public void notifyIndex(int idx){
        this.index = idx;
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
    public AddDeviceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(final AddDeviceAdapter.ViewHolder holder, final int position) {
        holder.setData(position);
        // The listener reads getLayoutPosition when the tap happens, not the position captured at
        // bind time, so the reported index matches where the row sits now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDelegate != null) {
                    itemDelegate.onItemClick(holder.getLayoutPosition(), dataArray);
                }
            }
        });
    }

    public void setItemDelegate(AddDeviceAdapter.ItemClick listener) {
        this.itemDelegate = listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_icon;
        TextView text_device;
        TextView text_check;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
        }

        public void setData(int position) {
            // Only the row equal to index is selected. For example, index 2 highlights the third
            // row, and rebinding clears the mark on every other row.
            text_check.setSelected(index == position);
            NsdInfo info = dataArray.get(position);
            text_device.setText(info.model);
        }
    }
}
