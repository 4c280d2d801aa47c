/*
 * Lists queued songs by title and artist, and colours the row that SyncInstance.currentInfo
 * reports as current with the theme colour. Taps on a row and on its delete icon go to an
 * ItemClick, along with the row index and the whole list. notifyAdapter swaps in a new list and
 * redraws every row; the adapter itself never changes the list.
 */
package com.lorvivik.eddictcontrol.gui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.QueueDialogItemBinding;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.utils.SongDetail;

import java.util.List;

public class QueueDialogAdaper extends RecyclerView.Adapter<QueueDialogAdaper.ViewHolder> {

    private Context mContext;

    public QueueDialogAdaper(Context mContext) {
        this.mContext=mContext;
    }

    /**
     * Held by reference, not copied, so the caller's later changes show up on the next bind; null
     * counts as an empty list.
     */
    private List<SongDetail> dataArray;

    public void notifyAdapter(List<SongDetail> dataArray) {
        this.dataArray = dataArray;
        // Rebinds every row, which also refreshes the current-song highlight and the positions
        // captured by the click listeners.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataArray == null ? 0 : dataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        QueueDialogItemBinding binding = QueueDialogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(position);
    }

    private ItemClick itemDelegate;

    public void setItemDelegate(ItemClick itemDelegate) {
        this.itemDelegate = itemDelegate;
    }

    public interface ItemClick {
        void onItemClick(int index, List<SongDetail> datalist);

        void onDeleteItemClick(int index, List<SongDetail> datalist);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final QueueDialogItemBinding binding;

        public ViewHolder(QueueDialogItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        @SuppressLint("SetTextI18n")
        public void setData(final int position) {
            SongDetail songDetail = dataArray.get(position);
            binding.tvTitle.setText(songDetail.title);
            binding.tvArtist.setText(songDetail.artist);
            boolean currentInfo = SyncInstance.currentInfo(songDetail);
            // Both colours are set in each branch because holders are recycled: without the else,
            // a row reused after showing the current song would keep the theme colour.
            if (currentInfo){
                binding.tvTitle.setTextColor(mContext.getColor(R.color.theme));
                binding.tvArtist.setTextColor(mContext.getColor(R.color.theme));
            }else {
                binding.tvTitle.setTextColor(mContext.getColor(R.color.textColor));
                binding.tvArtist.setTextColor(mContext.getColor(R.color.subTitle));
            }
            // position is captured at bind time, so after items are removed or moved the list must
            // be passed to notifyAdapter again for later taps to report the right index.
            binding.ivDelete.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onDeleteItemClick(position, dataArray);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemClick(position, dataArray);
                    }
                }
            });


        }
    }
}
