/*
 * Shows favourite artists in a grid or a single-column list, holding its own list of SongDetail
 * rows while using the edit-mode and scrolling flags from BaseAdapter. The span count of the
 * supplied GridLayoutManager chooses artist_item2 for one column and artist_item otherwise.
 * setData then fills in the artist name, check mark, now-playing marker and cover. Data comes in
 * through notifyAdapter, by replacement or by append. Taps and long presses are passed to the
 * ItemClick delegate with the position and the held list.
 */
package com.lorvivik.eddictcontrol.gui.mine.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.mine.view.SquareImageFilterView;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FavArtistAdapter extends BaseAdapter {
    private Context context;
    /**
     * Hides BaseAdapter.dataArray; this class reads and writes only this field.
     */
    private List<SongDetail> dataArray;
    private GridLayoutManager mLayoutManager;

    public FavArtistAdapter(Context context, GridLayoutManager gridLayoutManager) {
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
     * False replaces the held list. True appends to the held list object, which must then be
     * non-null, and the caller's earlier list grows with it.
     */
    public void notifyAdapter(List<SongDetail> dataArray, boolean flag) {
        if (!flag) {
            this.dataArray=dataArray;
        } else {
            this.dataArray.addAll(dataArray);
        }
        this.notifyDataSetChanged();
    }

    /**
     * An empty new list stands in for null and is detached from the adapter.
     */
    public List<SongDetail> getArray() {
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
        // Returns type 2 for a single span and type 1 for any other count; onCreateViewHolder maps
        // these to the list and grid layouts.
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_item2, parent, false);
            return new ViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_item, parent, false);
            return new ViewHolder(view, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        SquareImageFilterView iv_cover, iv_status;
        TextView tv_check, tv_name;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_check = itemView.findViewById(R.id.tv_check);
            iv_status = itemView.findViewById(R.id.iv_status);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        public void setData(int position) {
            SongDetail songDetail = dataArray.get(position);
            // The radius is set on every bind, so recycled holders always carry it.
            iv_cover.setRound(1000f);
            iv_status.setRound(1000f);
            tv_name.setText(songDetail.artist);
            // Logs each row's selection state at error level on every bind.
            Log.e("TAG", "setData: select==="+songDetail.isSelect );
            if (isCompileStatusBtn) {
                tv_check.setVisibility(View.VISIBLE);
                tv_check.setSelected(songDetail.isSelect);
            } else {
                tv_check.setVisibility(View.GONE);
            }
            // Colour and marker are set in both branches so that a recycled holder drops the theme
            // colour of a playing row.
            if (SyncInstance.currentInfo(songDetail)) {//当前正在播放的item
                tv_name.setTextColor(context.getColor(R.color.theme));
                iv_status.setVisibility(View.VISIBLE);
            } else {
                iv_status.setVisibility(View.GONE);
                tv_name.setTextColor(context.getColor(R.color.textColor));
            }
            // While scrolling, or when there is no cover URL, any pending load is cleared and the
            // default artist image is shown. Real covers load only on a rebind after scrolling
            // stops.
            if (!scrolling && !StringUtils.isEmpty(songDetail.coverUrl)) {
                Glide.with(context).load(songDetail.coverUrl).placeholder(R.drawable.default_artist).into(iv_cover);
            } else {
                Glide.with(context).clear(iv_cover);
                iv_cover.setImageResource(R.drawable.default_artist);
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
                    // Long presses are ignored in edit mode, but returning true still consumes
                    // them, so no click fires afterwards.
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
