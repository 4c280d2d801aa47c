/*
 * Lists menu entries in a RecyclerView, each one a label with an icon drawn inside its text view.
 * Labels and icon ids come in together through notifyAdapter as two parallel lists. They must
 * share the same order, and there must be at least as many icons as labels, because the row count
 * comes from the labels and each row reads the icon at its index. A tap reports the row position
 * and the icon list to the ItemClick delegate, giving the caller the tapped entry's icon id.
 */
package com.lorvivik.eddictcontrol.gui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.databinding.MoreDialogItemBinding;
import com.lorvivik.eddictcontrol.utils.Util;

import java.util.List;

public class MoreDialogAdapter extends RecyclerView.Adapter<MoreDialogAdapter.ViewHolder> {

    private Context mContext;
    private List<String> dataArray;
    /**
     * Drawable resource ids, matched to dataArray by index.
     */
    private List<Integer> imageArray;
    private ItemClick itemDelegate;

    public MoreDialogAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Both lists are kept by reference, and every row is redrawn.
     */
    public void notifyAdapter(List<String> imgs, List<Integer> image) {
        dataArray = imgs;
        imageArray = image;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final MoreDialogItemBinding binding;

        public ViewHolder(MoreDialogItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(int position) {
            String songDetail = (String) dataArray.get(position);
            binding.tvName.setText(songDetail);
            int id = imageArray.get(position);
            Util.setTextDrawable(mContext,0, id, binding.tvName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        // Passes the icon list, not the labels; the tapped entry's id is
                        // imageArray.get(position).
                        itemDelegate.onItemInteger(position, imageArray);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list before the first notifyAdapter call gives an empty menu.
        if (dataArray == null) {
            return 0;
        } else {
            return dataArray.size();
        }
    }

    @NonNull
    @Override
    public MoreDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MoreDialogItemBinding binding = MoreDialogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreDialogAdapter.ViewHolder holder, int position) {
        // Binds by the holder's current adapter position instead of the position argument; the two
        // match during a normal bind.
        holder.setData(holder.getAdapterPosition());
    }


    public interface ItemClick {
        void onItemInteger(int position, List<Integer> imageArray);
    }

    public void setItemDelegate(ItemClick itemDelegate) {
        this.itemDelegate = itemDelegate;
    }
}
