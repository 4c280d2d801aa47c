/*
 * Lists SongDetail entries by file name in a RecyclerView, each row with an icon and a check view.
 * A root flag set through notifyAdapter switches the rows into a storage list, where the first
 * entry is internal storage and the rest are device storage. Tapping the check view and tapping
 * the row go to two separate delegate callbacks. Both callbacks get the position and the whole
 * list, so the caller decides what selecting or opening an entry means. With no list or no
 * delegate, the adapter shows no rows or ignores taps.
 */
package com.lorvivik.eddictcontrol.gui.scan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ScanPathItemBinding;
import com.lorvivik.eddictcontrol.utils.SongDetail;

import java.util.List;

public class ScanPathAdapter extends RecyclerView.Adapter<ScanPathAdapter.ViewHolder> {

    private Context mContext;
    private List<SongDetail> dataArray;
    private ItemClick itemDelegate;
    /**
     * True while the list shown is the storage root; only setData reads it, to choose labels and
     * icons.
     */
    boolean root = false;

    public ScanPathAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Sets both the list and the root flag before the redraw, so every row is bound under the new
     * mode.
     */
    public void notifyAdapter(List<SongDetail> data, boolean isRoot) {
        dataArray = data;
        root = isRoot;
        this.notifyDataSetChanged();
    }

    /**
     * Shortcut for a non-root list: the flag is cleared, so every row shows its file name with the
     * file icon.
     */
    public void notifyAdapter(List<SongDetail> data) {
        root = false;
        dataArray = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataArray == null ? 0 : dataArray.size();
    }


    @NonNull
    @Override
    public ScanPathAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ScanPathItemBinding binding = ScanPathItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(@NonNull ScanPathAdapter.ViewHolder holder, int position) {
        holder.setData(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ScanPathItemBinding binding;

        public ViewHolder(ScanPathItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public void setData(int position) {
            SongDetail bean = dataArray.get(position);
            // In root mode, position 0 is labelled from a string resource and its filename is not
            // shown. For example, a list of three shows internal storage first, then the file
            // names of entries 1 and 2 with the device storage icon.
            if (root) {
                if (position == 0) {
                    binding.tvName.setText(R.string.internal_storage);
                    binding.ivCover.setImageResource(R.drawable.local_storage);
                } else {
                    binding.tvName.setText(bean.filename);
                    binding.ivCover.setImageResource(R.drawable.device_storage);
                }
            } else {
                binding.tvName.setText(bean.filename);
                binding.ivCover.setImageResource(R.drawable.file);
            }

            // The check view's selected state mirrors isSelect. The adapter never changes isSelect
            // itself, so a new look needs the caller to update the bean and notify again.
            binding.tvCheck.setSelected(bean.isSelect);
            // Both listeners are replaced on every bind, which keeps the position they report in
            // step with the recycled holder.
            binding.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemSelectClick(position, dataArray);
                    }
                }
            });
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
        void onItemSelectClick(int position, List<SongDetail> data);

        void onItemClick(int position, List<SongDetail> data);
    }


}
