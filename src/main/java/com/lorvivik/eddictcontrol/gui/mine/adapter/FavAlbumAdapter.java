/*
 * Shows favourite albums in a grid or a single-column list, keeping its own list of SongDetail
 * rows and reading the edit-mode and scrolling flags inherited from BaseAdapter while binding. The
 * span count of the supplied GridLayoutManager picks the row layout through getItemViewType and
 * onCreateViewHolder. setData then fills in the name, artist, check mark, now-playing marker and
 * cover. Lists arrive through notifyAdapter, which either replaces or appends. Taps and long
 * presses go to the ItemClick delegate with the position and the held list.
 */
package com.lorvivik.eddictcontrol.gui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FavAlbumAdapter extends BaseAdapter {
    private Context context;
    /**
     * Hides the field of the same name in BaseAdapter; the methods of this class read and write
     * this one.
     */
    private List<SongDetail> dataArray;
    private GridLayoutManager mLayoutManager;

    public FavAlbumAdapter(Context context, GridLayoutManager gridLayoutManager) {
        this.context = context;
        mLayoutManager = gridLayoutManager;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public void notifyAdapter(List<SongDetail> dataArray) {
        this.dataArray = dataArray;
        notifyDataSetChanged();
    }

    /**
     * With flag false the new list replaces the held one. With flag true its rows are appended to
     * the held list object itself, so that list must already be set, and the list passed in
     * earlier grows too.
     */
    public void notifyAdapter(List<SongDetail> dataArray, boolean flag) {
        if (!flag) {
            this.dataArray=dataArray;
        } else {
            this.dataArray.addAll(dataArray);
        }
        this.notifyDataSetChanged();
    }

    public List<SongDetail> getArray() {
        // Gives an empty new list instead of null before any data arrives; adding to that list
        // does not reach the adapter.
        if (dataArray ==  null) {
            return new ArrayList<SongDetail>();
        }
        return dataArray;
    }

    @Override
    public int getItemCount() {
        if (dataArray ==  null) {
            return 0;
        }
        return dataArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // One span means a list: type 2 picks album_item2, and any other span count gives type 1
        // and the grid layout album_item. The type is read at each bind, so after the span count
        // changes, a rebind lets new holders use the matching layout.
        if (mLayoutManager.getSpanCount() == 1) {
            type = 2;
        } else {
            type = 1;
        }
        return type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item2, parent, false);
            return new ViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false);
            return new ViewHolder(view, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        ImageView iv_cover, iv_status;
        TextView tv_check, tv_name, tv_artist;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_check = itemView.findViewById(R.id.tv_check);
            iv_status = itemView.findViewById(R.id.iv_status);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_artist = itemView.findViewById(R.id.tv_artist);
        }

        public void setData(int position) {
            SongDetail songDetail = dataArray.get(position);
            tv_name.setText(songDetail.album);
            tv_artist.setText(songDetail.artist);
            // The check mark shows only in edit mode and mirrors the row's isSelect.
            if (isCompileStatusBtn) {
                tv_check.setVisibility(View.VISIBLE);
                tv_check.setSelected(songDetail.isSelect);
            } else {
                tv_check.setVisibility(View.GONE);
            }
            if (SyncInstance.currentInfo(songDetail)) {//当前正在播放的item
                tv_name.setTextColor(context.getColor(R.color.theme));
                tv_artist.setTextColor(context.getColor(R.color.theme));
                iv_status.setVisibility(View.VISIBLE);
            } else {
                // Colours are set in both branches because a recycled holder would otherwise keep
                // the theme colour from a row that was playing.
                iv_status.setVisibility(View.GONE);
                tv_name.setTextColor(context.getColor(R.color.white));
                tv_artist.setTextColor(context.getColor(R.color.gray));
            }
            // While scrolling, no cover is loaded and the default cover is used; the caller has to
            // rebind once scrolling stops so real covers load.
            if (!scrolling && !StringUtils.isEmpty(songDetail.coverUrl)) {
                Glide.with(context).load(songDetail.coverUrl).placeholder(R.drawable.default_album).into(iv_cover);
            } else {
                Glide.with(context).clear(iv_cover);
                iv_cover.setImageResource(R.drawable.default_album);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemClick(position, dataArray);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // In edit mode a long press does nothing more, yet returning true still
                    // consumes it, so no click follows.
                    if (itemDelegate != null&&!isCompileStatusBtn) {
                        itemDelegate.onItemLongClick(position, dataArray);
                    }
                    return true;
                }
            });
        }
    }

    private ItemClick itemDelegate;

    public void setItemDelegate(ItemClick itemDelegate) {
        this.itemDelegate = itemDelegate;
    }

    public interface ItemClick {
        void onItemClick(int position, List<SongDetail> dataArray);

        void onItemLongClick(int position, List<SongDetail> dataArray);
    }
}
