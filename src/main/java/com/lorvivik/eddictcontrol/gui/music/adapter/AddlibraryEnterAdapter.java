/*
 * RecyclerView adapter that lists SongDetail entries inside an opened library source, with an icon
 * picked from the source value and a selectable check box. The caller sets the list through
 * notifyAdapter, which redraws every row, and getItemCount is zero until then. Each holder's
 * setData reads its entry by position from the shared list. Its listeners report that position and
 * the list to the ItemClick delegate set with setItemDelegate.
 */
package com.lorvivik.eddictcontrol.gui.music.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ScanPathItemBinding;
import com.lorvivik.eddictcontrol.utils.SongDetail;

import java.util.List;

public class AddlibraryEnterAdapter extends RecyclerView.Adapter<AddlibraryEnterAdapter.ViewHolder> {

    private Context mContext;

    private ItemClick itemDelegate;

    /**
     * Kept by reference; the adapter reads its size and entries live but only redraws on
     * notifyAdapter.
     */
    private List<SongDetail> dataArray;

    public AddlibraryEnterAdapter(Context context) {
        mContext = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyAdapter(List<SongDetail> list) {
        dataArray = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (dataArray == null) {
            return 0;
        } else {
            return dataArray.size();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScanPathItemBinding binding = ScanPathItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ScanPathItemBinding binding;

        public ViewHolder(ScanPathItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        @SuppressLint("SetTextI18n")
        public void setData(int position) {
            SongDetail obj = dataArray.get(position);
            // Only the icon differs between branches; unlike the source list adapter, tvCheck
            // visibility is never changed here, so it keeps whatever the layout declares.
            if (obj.source==4) {//upnp
                binding.tvName.setText(obj.filename );
                binding.ivCover.setImageResource(R.mipmap.lib_upnp);
            }else  if (obj.source==6) {//samba
                binding.tvName.setText(obj.filename );
                binding.ivCover.setImageResource(R.mipmap.lib_smb);
            } else {
                binding.tvName.setText(obj.filename );
                binding.ivCover.setImageResource(R.drawable.file);
            }
            // The selection is set on every bind so a recycled holder does not carry over the
            // check state of an earlier row.
            binding.tvCheck.setSelected(obj.isSelect);
            // A new listener is attached on each bind, so the callback always gets this holder's
            // current position.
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
     * Both callbacks receive the adapter's own list, so changes made to it need a notifyAdapter
     * call before they appear.
     */
    public interface ItemClick {
        void onItemClick(int position, List<SongDetail> dataArray);

        void onItemSelectClick(int position, List<SongDetail> dataArray);
    }

}
