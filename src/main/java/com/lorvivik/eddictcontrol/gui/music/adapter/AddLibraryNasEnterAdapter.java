/*
 * RecyclerView adapter that lists SmbInfo entries either as network device rows or as browsable
 * item rows. notifyAdapter replaces the whole list and redraws every row, and getItemCount reports
 * zero until it has been called. Each ViewHolder reads its entry from the shared dataArray by
 * position in setData. Its click listeners pass that position and the same list to the ItemClick
 * delegate set with setItemDelegate, which is checked for null at click time, so it may be
 * registered before or after data arrives.
 */
package com.lorvivik.eddictcontrol.gui.music.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.AddLibraryNasEnterItemBinding;
import com.lorvivik.eddictcontrol.utils.SmbInfo;

import java.util.List;

public class AddLibraryNasEnterAdapter extends RecyclerView.Adapter<AddLibraryNasEnterAdapter.ViewHolder> {

    private Context mContext;

    private ItemClick itemDelegate;

    /**
     * Kept by reference, so getItemCount reads the caller's list live, but edits to it only reach
     * the screen after another notifyAdapter call.
     */
    private List<SmbInfo> dataArray;

    public AddLibraryNasEnterAdapter(Context context) {
        mContext = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyAdapter(List<SmbInfo> list) {
        dataArray = list;
        // A full refresh is used because the new list may differ from the old one in both size and
        // content.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // dataArray stays null until the first notifyAdapter call; returning zero stops the
        // RecyclerView from binding rows against a missing list.
        if (dataArray == null) {
            return 0;
        } else {
            return dataArray.size();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AddLibraryNasEnterItemBinding binding = AddLibraryNasEnterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final AddLibraryNasEnterItemBinding binding;

        public ViewHolder(AddLibraryNasEnterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        @SuppressLint("SetTextI18n")
        public void setData(int position) {
            SmbInfo obj = dataArray.get(position);
            // These rows show the IP under the name, hide the check box and cover, and load
            // iconUrl into the logo view, using the samba icon as placeholder and on failure.
            if (obj.type == 0 || obj.type == 445) {//device entry (upnp or samba)
                binding.tvName.setText(obj.name);
                binding.tvArtist.setText(obj.ip);
                binding.tvArtist.setVisibility(View.VISIBLE);
                binding.tvCheck.setVisibility(View.GONE);
                binding.ivCover.setVisibility(View.GONE);
                binding.ivLogo.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(obj.iconUrl).placeholder(R.mipmap.ic_nas_samba).error(R.mipmap.ic_nas_samba).into(binding.ivLogo);

            } else {
                binding.tvName.setText(obj.name);
                // Types 2 and 4 load a cover from iconUrl with the default music image as fallback
                // and hide the check box; every other type gets the fixed file icon and a visible
                // check box.
                if (obj.type == 2 || obj.type == 4) {
                    Glide.with(mContext).load(obj.iconUrl).placeholder(R.drawable.default_music).error(R.drawable.default_music).into(binding.ivCover);
                    binding.tvCheck.setVisibility(View.GONE);
                } else {
                    // The pending Glide request is cleared first so a load started for an earlier
                    // binding of this recycled holder cannot later overwrite the file icon.
                    Glide.with(mContext).clear(binding.ivCover);
                    binding.ivCover.setImageResource(R.drawable.file);
                    binding.tvCheck.setVisibility(View.VISIBLE);
                }
                // Both branches set the visibility of all four views, so a recycled holder never
                // keeps the layout of a row of the other kind.
                binding.tvArtist.setVisibility(View.GONE);
                binding.ivCover.setVisibility(View.VISIBLE);
                binding.ivLogo.setVisibility(View.GONE);
                binding.tvCheck.setSelected(obj.select);
            }
            // Listeners are replaced on every bind, so a click reports the position from the
            // latest binding; this listener is attached even when tvCheck is hidden.
            binding.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) itemDelegate.onItemSelectClick(position, dataArray);
                }
            });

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


    /**
     * Both callbacks receive the adapter's own list, so the receiver can read or change the
     * clicked entry and then call notifyAdapter again.
     */
    public interface ItemClick {
        void onItemClick(int position, List<SmbInfo> dataArray);

        void onItemSelectClick(int position, List<SmbInfo> dataArray);
    }

}
