/*
 * RecyclerView adapter that shows SongDetail entries as library source rows, choosing the label,
 * icon and check box visibility from each entry's source value. notifyAdapter swaps in a new list
 * and redraws every row, and getItemCount is zero while no list is set. In setData each holder
 * reads its entry by position from the shared list. Its listeners forward that position and the
 * list to the ItemClick delegate, which is looked up when the click happens.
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
import com.lorvivik.eddictcontrol.databinding.ScanPathItemBinding;
import com.lorvivik.eddictcontrol.utils.SongDetail;

import java.util.List;

public class AddlibraryAdapter extends RecyclerView.Adapter<AddlibraryAdapter.ViewHolder> {

    private Context mContext;

    private ItemClick itemDelegate;

    /**
     * Kept by reference; changes the caller makes show only after notifyAdapter is called again.
     */
    private List<SongDetail> dataArray;

    public AddlibraryAdapter(Context context) {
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
            if (obj.source==1){//local storage
                // For local rows filepath must be non-null, since equals is called on it; a path
                // equal to the external storage root gets the internal storage label instead of
                // its folder name.
                if(obj.filepath.equals(Environment.getExternalStorageDirectory().getPath())){
                    binding.tvName.setText(R.string.internal_storage );
                } else {
                    binding.tvName.setText(obj.filename );
                }
                // The icon follows list order, not the entry: the local row at position 0 gets the
                // local storage icon and every later local row gets the device storage icon.
                if(position==0){
                    binding.ivCover.setImageResource(R.drawable.local_storage);
                }else{
                    binding.ivCover.setImageResource(R.drawable.device_storage);
                }
                // Only local rows show the check box; the other branches use INVISIBLE rather than
                // GONE, so every row keeps the same layout width.
                binding.tvCheck.setVisibility(View.VISIBLE);
            }else if (obj.source==4) {//upnp
                binding.tvName.setText(obj.filename );
                binding.ivCover.setImageResource(R.mipmap.lib_upnp);
                binding.tvCheck.setVisibility(View.INVISIBLE);
            }else if (obj.source==6) {//samba
                binding.tvName.setText(obj.filename );
                binding.ivCover.setImageResource(R.mipmap.lib_smb);
                binding.tvCheck.setVisibility(View.INVISIBLE);
            } else {
                binding.tvName.setText(obj.filename );
                binding.ivCover.setImageResource(R.drawable.file);
                binding.tvCheck.setVisibility(View.INVISIBLE);
            }
            // The selection state is applied on every branch, so a recycled holder never shows the
            // previous row's state, even when the box is invisible.
            binding.tvCheck.setSelected(obj.isSelect);
            // Both listeners are replaced on each bind, so they report the position this holder
            // was last bound to.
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
     * Both callbacks receive the adapter's own list, so the receiver can toggle isSelect on the
     * entry and call notifyAdapter again to redraw it.
     */
    public interface ItemClick {
        void onItemClick(int position, List<SongDetail> dataArray);

        void onItemSelectClick(int position, List<SongDetail> dataArray);
    }

}
