/*
 * Lists songs in a RecyclerView, with one row per SongDetail showing its title, artist and a
 * selection mark. The list is supplied through notifyAdapter, which swaps the reference and
 * redraws every row; until then getItemCount reports 0. A row tap hands its position and the whole
 * list to the ItemClick delegate. Any change to isSelect, and the refresh that shows it, is left
 * to the caller.
 */
package com.lorvivik.eddictcontrol.gui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.databinding.AddQueueItemBinding;
import com.lorvivik.eddictcontrol.utils.SongDetail;

import java.util.List;

public class AddQueueAdapter extends RecyclerView.Adapter<AddQueueAdapter.ViewHolder> {

    private Context mContext;
    private List<SongDetail> dataArray;
    private ItemClick itemDelegate;

    public AddQueueAdapter(Context context) {
        this.mContext = context;
    }

    public void notifyAdapter(List<SongDetail> imgs) {
        // The list is kept by reference, so later changes the caller makes to it appear on the
        // next bind.
        dataArray = imgs;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final AddQueueItemBinding binding;

        public ViewHolder(AddQueueItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The click listener captures the bind-time position. A new listener is installed on every
         * bind, so a row reports the index it was last bound at.
         */
        public void setData(int position) {
            SongDetail songDetail = (SongDetail) dataArray.get(position);
            binding.tvTitle.setText(songDetail.title);
            binding.tvArtist.setText(songDetail.artist);
            // isSelect drives the selected state of the check image.
            binding.ivSelect.setSelected(songDetail.isSelect);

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

    @Override
    public int getItemCount() {
        // Before the first notifyAdapter call the list is null, and the adapter shows no rows.
        if (dataArray == null) {
            return 0;
        } else {
            return dataArray.size();
        }
    }

    @NonNull
    @Override
    public AddQueueAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AddQueueItemBinding binding = AddQueueItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AddQueueAdapter.ViewHolder holder, int position) {
        holder.setData(position);
    }


    public interface ItemClick {
        void onItemClick(int position, List<SongDetail> songDetailList);
    }

    public void setItemDelegate(ItemClick itemDelegate) {
        this.itemDelegate = itemDelegate;
    }
}
