/*
 * Lists playlists for picking a target, binding each SongDetail through a generated view binding
 * into a row with title, count and cover. The caller hands in the whole list through
 * notifyAdapter, which replaces the held reference and rebinds every row. Row 0 is drawn as a
 * create-new entry instead of a playlist. Taps go to the ItemClick delegate with the position and
 * the held list, so the caller decides what row 0 and the other rows do.
 */
package com.lorvivik.eddictcontrol.gui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.AdddPlaylistItemBinding;
import com.lorvivik.eddictcontrol.utils.SongDetail;

import java.util.List;

public class AddPlatlistAdapter extends RecyclerView.Adapter<AddPlatlistAdapter.ViewHolder> {
    private Context mContext;
    private List<SongDetail> dataArray;

    public void notifyAdapter(List<SongDetail> dataArray) {
        selectPath = "";
        this.dataArray = dataArray;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first notifyAdapter call, shows no rows instead of failing.
        if (dataArray == null) {
            return 0;
        }
        return dataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdddPlaylistItemBinding binding = AdddPlaylistItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(position);
    }

    public AddPlatlistAdapter(Context context) {
        this.mContext = context;
    }

    private String selectPath;

    public void setItemDelegate(AddPlatlistAdapter.ItemClick itemDelegate) {
        this.itemDelegate = itemDelegate;
    }

    private AddPlatlistAdapter.ItemClick itemDelegate;

    public interface ItemClick {
        void onItemClick(int position, List<SongDetail> dataArray);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final AdddPlaylistItemBinding binding;
        public ViewHolder(AdddPlaylistItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public void setData(int position) {
            SongDetail songDetail = dataArray.get(position);
            binding.tvTitle.setText(songDetail.playlist);
            // The subtitle is the count followed by the piece string; for example, a count of 12
            // gives "12" followed by that text.
            binding.tvSubTitle.setText(songDetail.count+mContext.getString(R.string.piece));
            // Both branches set visibility and image because holders are recycled: a holder last
            // used for row 0 would otherwise keep its hidden subtitle and create cover.
            if (position==0){
                binding.tvSubTitle.setVisibility(View.GONE);
                binding.ivCover.setImageResource(R.drawable.create_playlist);
            }else {
                binding.tvSubTitle.setVisibility(View.VISIBLE);
                binding.ivCover.setImageResource(R.drawable.default_playlist);
            }
            // The listener captures the position of this bind, and a later rebind replaces it.
            // With no delegate set, taps do nothing.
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
}
