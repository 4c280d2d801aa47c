/*
 * RecyclerView adapter that lists storage root folders as SongDetail entries, each with a label
 * and an icon and no check box. notifyAdapter replaces the list and redraws all rows, and
 * getItemCount is zero until it is first called. Each holder's setData reads its entry by position
 * from the shared list. A row click passes the position and the list to the ItemClick delegate, if
 * one has been set.
 */
package com.lorvivik.eddictcontrol.gui.music.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.FolderAdapterItemBinding;
import com.lorvivik.eddictcontrol.utils.SongDetail;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {

    private Context mContext;

    private ItemClick itemDelegate;

    /**
     * Held by reference; edits to it need another notifyAdapter call to be drawn.
     */
    private List<SongDetail> dataArray;

    private String selectPath;


    public FolderAdapter(Context context) {
        mContext = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyAdapter(List<SongDetail> list) {
        selectPath = "";
        dataArray = list;
        // A full refresh is needed because the new list can differ in length from the old one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list has been supplied, so setData is never called with dataArray
        // null.
        if (dataArray == null) {
            return 0;
        } else {
            return dataArray.size();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FolderAdapterItemBinding binding = FolderAdapterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final FolderAdapterItemBinding binding;

        public ViewHolder(FolderAdapterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        @SuppressLint("SetTextI18n")
        public void setData(int position) {
            SongDetail obj = dataArray.get(position);
            // filepath must be non-null because equals is called on it; the external storage root
            // is labelled with the internal storage string rather than its folder name.
            if (obj.filepath.equals(Environment.getExternalStorageDirectory().getPath())) {
                binding.tvName.setText(R.string.internal_storage);
            } else {
                binding.tvName.setText(obj.filename);
            }
            // The icon depends only on position: row 0 gets the local storage icon and every other
            // row the device storage icon, so the list order decides which entry looks like local
            // storage.
            if (position == 0) {
                binding.ivCover.setImageResource(R.drawable.local_storage);
            } else {
                binding.ivCover.setImageResource(R.drawable.device_storage);
            }

            // Replaced on each bind so the click reports the position this holder was last bound
            // to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) itemDelegate.onItemClick(position, dataArray);
                }
            });
        }
    }

    public void setItemDelegate(ItemClick delegate) {
        this.itemDelegate = delegate;
    }


    public interface ItemClick {
        void onItemClick(int position, List<SongDetail> dataArray);

    }
}
