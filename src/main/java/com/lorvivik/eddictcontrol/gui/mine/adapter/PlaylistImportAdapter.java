/*
 * Lists SongDetail entries by filename and marks as selected each row whose title equals the path
 * given to refreshPath. notifyAdapter swaps in a new list and clears that path, so a fresh list
 * starts with nothing marked. Taps on a row and on its select icon go to separate delegate
 * callbacks with the position and the held list. The caller decides the selection and calls
 * refreshPath.
 */
package com.lorvivik.eddictcontrol.gui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.databinding.PlaylistImportItemBinding;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;

import java.util.List;

public class PlaylistImportAdapter extends RecyclerView.Adapter<PlaylistImportAdapter.ViewHolder> {
    private Context context;
    private List<SongDetail> dataArray;

    public void notifyAdapter(List<SongDetail> dataArray) {
        // Clearing the path drops any mark left from the previous list before the new one is
        // drawn.
        selectPath = "";
        this.dataArray = dataArray;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, before the first notifyAdapter call, shows no rows.
        if (dataArray == null) {
            return 0;
        }
        return dataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PlaylistImportItemBinding binding = PlaylistImportItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(position);
    }

    public PlaylistImportAdapter(Context context) {
        this.context = context;
    }

    private String selectPath;

    public void refreshPath(String path) {
        // Rebinds every row so the old mark clears and the matching row is marked; an empty path
        // marks none.
        selectPath = path;
        notifyDataSetChanged();
    }

    public void setItemDelegate(PlaylistImportAdapter.ItemClick itemDelegate) {
        this.itemDelegate = itemDelegate;
    }

    private PlaylistImportAdapter.ItemClick itemDelegate;

    public interface ItemClick {
        void onItemClick(int position, List<SongDetail> dataArray);

        void onItemSelect(int position, List<SongDetail> dataArray);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final PlaylistImportItemBinding binding;

        public ViewHolder(PlaylistImportItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public void setData(int position) {
            SongDetail songDetail = dataArray.get(position);
            binding.tvTitle.setText(songDetail.filename);
            // The row shows the filename but is matched on the title. Both branches set the state
            // because holders are recycled.
            if (!StringUtils.isEmpty(selectPath) && selectPath.equals(songDetail.title)) {
                binding.ivSelect.setSelected(true);
            } else {
                binding.ivSelect.setSelected(false);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemClick(position, dataArray);
                    }
                }
            });
            // The select icon has its own listener, so tapping it reports onItemSelect instead of
            // onItemClick.
            binding.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemSelect(position, dataArray);
                    }
                }
            });
        }

    }
}
