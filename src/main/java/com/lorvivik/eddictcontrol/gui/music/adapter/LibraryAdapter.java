/*
 * RecyclerView adapter that lists music libraries as SongDetail entries, each showing a name, a
 * root or location line, a scan status badge and a song count, with delete and rescan buttons.
 * notifyAdapter replaces the list and redraws every row. getItemCount is zero while no list is
 * set. In setData each holder reads its entry by position, picks the location text from playmode
 * and udn and the badge from source, and attaches three listeners. Those listeners forward the
 * position and the shared list to the ItemClick delegate.
 */
package com.lorvivik.eddictcontrol.gui.music.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.LibraryItemBinding;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;

import java.net.URLDecoder;
import java.util.List;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.ViewHolder> {

    private Context mContext;

    private ItemClick itemDelegate;

    /**
     * Kept by reference; the adapter only redraws it on notifyAdapter.
     */
    private List<SongDetail> dataArray;

    public LibraryAdapter(Context context) {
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
        LibraryItemBinding binding = LibraryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final LibraryItemBinding binding;

        public ViewHolder(LibraryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        @SuppressLint("SetTextI18n")
        public void setData(int position) {
            SongDetail obj = dataArray.get(position);
            Log.e("TAG", "setData: obj.playmode=" + obj.playmode);
            KLog.i("类型 "+" =" + obj.playmode +" filename="+ obj.filename +" filepath="+ obj.filepath +" udn="+obj.udn +" title="+obj.title);
            // Rows with playmode other than 1 must have a non-null udn, since startsWith is called
            // on it.
            if (obj.playmode == 1) {//local library
                binding.tvTitle.setText(obj.filename);
                binding.tvRoot.setText(obj.filepath);
            } else {
                binding.tvTitle.setText(obj.filename);
                // Samba addresses are URL-decoded for display, so an escape such as %20 becomes a
                // space; URLDecoder also turns + into a space.
                if (obj.udn.startsWith("smb://")) {
                    String content = URLDecoder.decode(obj.udn);
                    binding.tvRoot.setText(content);
                } else {
                    // Other network libraries show the artist field when it is not empty and fall
                    // back to the raw udn otherwise.
                    if (!StringUtils.isEmpty(obj.artist)) {
                        binding.tvRoot.setText(obj.artist);
                    } else {
                        binding.tvRoot.setText(obj.udn);
                    }
                }

            }

            // Badge text, background and colour all come from source: 2 is scanning, 0 is waiting,
            // and any other value, including unexpected ones, shows as scanned.
            if (obj.source == 2) {//scanning
                binding.tvState.setText(R.string.scanning_lib);
                binding.tvState.setBackground(mContext.getDrawable(R.drawable.bg_scanning));
                binding.tvState.setTextColor(mContext.getColor(R.color.scanColor));
            } else if (obj.source == 0) {//waiting to scan
                binding.tvState.setText(R.string.scanning_wait);
                binding.tvState.setBackground(mContext.getDrawable(R.drawable.bg_expired));
                binding.tvState.setTextColor(mContext.getColor(R.color.subTitle));
            } else {
                binding.tvState.setText(R.string.scanned);
                binding.tvState.setBackground(mContext.getDrawable(R.drawable.bg_scanned));
                binding.tvState.setTextColor(mContext.getColor(R.color.theme));
            }
            Log.e("TAG", "setData: obj.count==" + obj.count);
            binding.tvCount.setVisibility(View.VISIBLE);
            // The count is put in front of the unit string, so a count of 12 shows as 12 followed
            // by that string.
            binding.tvCount.setText(obj.count + mContext.getString(R.string.piece));
            // Listeners are replaced on each bind, so delete and rescan always report this
            // holder's current position.
            binding.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null)
                        itemDelegate.onDeleteItemClick(position, dataArray);
                }
            });

            binding.ivRescan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null)
                        itemDelegate.onRescanItemClick(position, dataArray);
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
     * Each callback receives the adapter's own list, so after deleting or rescanning the receiver
     * can edit it and call notifyAdapter.
     */
    public interface ItemClick {
        void onItemClick(int position, List<SongDetail> dataArray);

        void onRescanItemClick(int position, List<SongDetail> dataArray);

        void onDeleteItemClick(int position, List<SongDetail> dataArray);
    }

}
