/*
 * Binds a list of SongDetail search results into one of four row layouts: album, artist, genre or,
 * for any other category, song. The category is fixed once at construction. Each bind fills the
 * row from the item at that position and styles the text through Util.stringChangeSpannableString
 * with the current keyword. It also marks the row whose item SyncInstance.currentInfo accepts. The
 * list, the scrolling flag and the isCompileStatusBtn flag are inherited from BaseAdapter, and
 * notifyAdapter replaces the list and keyword together before rebinding all rows. Taps, long
 * presses and the collect and more buttons are forwarded, with the bound position and the whole
 * list, to an ItemClick delegate.
 */
package com.lorvivik.eddictcontrol.gui.search.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.mine.adapter.BaseAdapter;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Optional; every listener checks it for null, so without a delegate the rows ignore input.
     */
    private ItemClick itemDelegate;
    private String keyword = "";
    int type = 0;
    /**
     * Final, so one adapter never mixes layouts; any value other than 1, 2 and 3 behaves like 0.
     */
    private final int categoryType;//0：无分类；1：歌手；2：专辑；3：流派


    public SearchResultAdapter(Context mContext, int categoryType) {

        this.mContext = mContext;
        this.categoryType = categoryType;
    }

    /**
     * Sets the list and the keyword in one step before the full rebind, so no row is drawn with a
     * keyword from an earlier search; a null list gives zero rows.
     */
    public void notifyAdapter(List<SongDetail> dataArray, String keyword) {
        this.dataArray = dataArray;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * Never returns null: with no list it hands back a fresh empty list that the adapter does not
     * keep, so changes made to it are not shown.
     */
    public List<SongDetail> getArray() {
        if (dataArray == null) {
            return new ArrayList<>();
        } else {
            return dataArray;
        }
    }

    @Override
    public int getItemCount() {
        if (dataArray == null) {
            return 0;
        } else {
            return dataArray.size();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout depends only on categoryType, not on viewType, so every ViewHolder of one
        // adapter has the same set of views.
        if (categoryType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item2, parent, false);
            return new ViewHolder(view, viewType);
        } else if (categoryType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_item2, parent, false);
            return new ViewHolder(view, viewType);
        } else if (categoryType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_genre, parent, false);
            return new ViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_item, parent, false);
            return new ViewHolder(view, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_check;
        ImageView iv_status;
        TextView tv_name;
        TextView tv_artist;
        TextView tv_collect;
        TextView tv_more;

        /**
         * Looks up all seven views by id, and a layout lacking an id leaves that field null. In
         * every category setData touches iv_cover, tv_check, tv_name, tv_collect and tv_more, so
         * all four layouts must contain them. Layouts for categories 1 to 3 also need iv_status,
         * and those for categories 2 and 0 need tv_artist.
         */
        public ViewHolder(View view, int viewType) {
            super(view);

            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            tv_check = (TextView) view.findViewById(R.id.tv_check);
            iv_status = (ImageView) view.findViewById(R.id.iv_status);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_artist = (TextView) view.findViewById(R.id.tv_artist);
            tv_collect = (TextView) view.findViewById(R.id.tv_collect);
            tv_more = (TextView) view.findViewById(R.id.tv_more);

        }

        public void setData(int position) {
            // The item comes from the inherited list at the bound position; the listeners below
            // capture this same position.
            SongDetail info = dataArray.get(position);

            // Hidden on every bind, whatever the category.
            tv_check.setVisibility(View.GONE);

            if (categoryType == 2) {
                // For an item that SyncInstance.currentInfo accepts, the album and artist are
                // passed as their own keyword with the theme color in both color arguments, and
                // the status icon is shown. Other rows pass the normal text colors and the search
                // keyword. The icon is set to visible or gone on every bind, so a recycled row
                // never keeps the marker of its previous item.
                if (SyncInstance.currentInfo(info)) {
                    tv_name.setText(Util.stringChangeSpannableString(mContext.getColor(R.color.theme), mContext.getColor(R.color.theme), info.album, info.album));
                    tv_artist.setText(Util.stringChangeSpannableString(mContext.getColor(R.color.theme), mContext.getColor(R.color.theme), info.artist, info.artist));
                    iv_status.setVisibility(View.VISIBLE);
                } else {
                    iv_status.setVisibility(View.GONE);
                    tv_name.setText(Util.stringChangeSpannableString(mContext.getColor(R.color.textColor), mContext.getColor(R.color.theme), keyword, info.album));
                    tv_artist.setText(Util.stringChangeSpannableString(mContext.getColor(R.color.subTitle), mContext.getColor(R.color.theme), keyword, info.artist));
                }
                // While scrolling is set, or when there is no cover URL, the default image is
                // shown and no cover is loaded.
                if (scrolling || StringUtils.isEmpty(info.coverUrl)) {
                    // Clearing first cancels any Glide request still pending for this recycled
                    // view, so a late cover from an earlier item cannot replace the default image.
                    Glide.with(mContext).clear(iv_cover);
                    iv_cover.setImageResource(R.drawable.default_album);
                } else {
                    Glide.with(mContext).load(info.coverUrl).placeholder(R.drawable.default_album).into(iv_cover);
                }
                tv_collect.setVisibility(View.GONE);
                tv_more.setVisibility(View.GONE);
            } else if (categoryType == 1) {
                if (SyncInstance.currentInfo(info)) {
                    tv_name.setText(Util.stringChangeSpannableString(mContext.getColor(R.color.theme), mContext.getColor(R.color.theme), info.artist, info.artist));
                    iv_status.setVisibility(View.VISIBLE);
                } else {
                    iv_status.setVisibility(View.GONE);
                    tv_name.setText(Util.stringChangeSpannableString(mContext.getColor(R.color.textColor), mContext.getColor(R.color.theme), keyword, info.artist));
                }
                // Same cover rule as for albums, with the artist placeholder instead.
                if (scrolling || StringUtils.isEmpty(info.coverUrl)) {
                    Glide.with(mContext).clear(iv_cover);
                    iv_cover.setImageResource(R.drawable.default_artist);
                } else {
                    Glide.with(mContext).load(info.coverUrl).placeholder(R.drawable.default_artist).into(iv_cover);
                }
                tv_collect.setVisibility(View.GONE);
                tv_more.setVisibility(View.GONE);
            } else if (categoryType == 3) {
                // genre must be non-null here, since equals and contains are called on it below.
                String genre = info.genre;
                if (SyncInstance.currentInfo(info)) {
                    tv_name.setText(Util.stringChangeSpannableString(mContext.getColor(R.color.theme), mContext.getColor(R.color.theme), keyword, genre));
                    iv_status.setVisibility(View.VISIBLE);
                } else {
                    iv_status.setVisibility(View.GONE);
                    tv_name.setText(Util.stringChangeSpannableString(mContext.getColor(R.color.textColor), mContext.getColor(R.color.theme), keyword, genre));
                }
                // The checks run in order and the first match picks the image. Each compares the
                // genre to a localized string resource, or, ignoring case, to an English name. The
                // light check uses contains, so a longer genre name that includes the localized
                // light string also gets genre_light. Anything unmatched gets genre_other.
                if (genre.equals(mContext.getResources().getString(R.string.pop)) || genre.equalsIgnoreCase("pop")) {
                    Glide.with(mContext).load(R.drawable.genre_pop).into(iv_cover);
                } else if (genre.contains(mContext.getResources().getString(R.string.light)) || genre.equalsIgnoreCase("light")) {
                    Glide.with(mContext).load(R.drawable.genre_light).into(iv_cover);
                } else if (genre.equals(mContext.getResources().getString(R.string.classical)) || genre.equalsIgnoreCase("classical")) {
                    Glide.with(mContext).load(R.drawable.genre_classical).into(iv_cover);
                } else if (genre.equals(mContext.getResources().getString(R.string.jazz)) || genre.equalsIgnoreCase("jazz")) {
                    Glide.with(mContext).load(R.drawable.genre_jazz).into(iv_cover);
                } else if (genre.equals(mContext.getResources().getString(R.string.rock)) || genre.equalsIgnoreCase("rock")) {
                    Glide.with(mContext).load(R.drawable.genre_rock).into(iv_cover);
                } else if (genre.equals(mContext.getResources().getString(R.string.blues)) || genre.equalsIgnoreCase("blues")) {
                    Glide.with(mContext).load(R.drawable.genre_blues).into(iv_cover);
                } else if (genre.equals(mContext.getResources().getString(R.string.unknown)) || genre.equalsIgnoreCase("unknown genre")) {
                    Glide.with(mContext).load(R.drawable.genre_unknown).into(iv_cover);
                } else {
                    Glide.with(mContext).load(R.drawable.genre_other).into(iv_cover);
                }
                tv_collect.setVisibility(View.GONE);
                tv_more.setVisibility(View.GONE);
            } else {
                // Song rows check only for an empty cover URL and do not consult scrolling, so
                // their covers load while scrolling too.
                if (StringUtils.isEmpty(info.coverUrl)) {
                    Glide.with(mContext).clear(iv_cover);
                    iv_cover.setImageResource(R.drawable.default_cover_1);
                } else {
                    Glide.with(mContext).load(info.coverUrl).placeholder(R.drawable.default_cover_1).into(iv_cover);
                }
                // isFav drives the collect button's selected state; the artist, collect and more
                // views are shown explicitly in this category.
                tv_collect.setSelected(info.isFav);
                tv_artist.setVisibility(View.VISIBLE);
                tv_collect.setVisibility(View.VISIBLE);
                tv_more.setVisibility(View.VISIBLE);

                if (SyncInstance.currentInfo(info)) {
                    tv_name.setText(Util.stringChangeSpannableString(mContext.getColor(R.color.theme), mContext.getColor(R.color.theme), info.title, info.title));
                    tv_artist.setText(Util.stringChangeSpannableString(mContext.getColor(R.color.theme), mContext.getColor(R.color.theme), info.artist, info.artist));
                } else {
                    Log.e("TAG", "setData: title===" + info.title + " key=" + keyword);
                    tv_name.setText(Util.stringChangeSpannableString(mContext.getColor(R.color.textColor), mContext.getColor(R.color.theme), keyword, info.title));
                    tv_artist.setText(Util.stringChangeSpannableString(mContext.getColor(R.color.subTitle), mContext.getColor(R.color.theme), keyword, info.artist));
                }
            }

            // Listeners are replaced on each bind and report the position captured at bind time,
            // together with the list the adapter holds at the moment of the click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemClick(position, dataArray);
                    }
                }
            });
            // tv_more and tv_collect get listeners in every category, even where they are hidden;
            // a view set to GONE receives no taps.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemMoreClick(position, dataArray);
                    }
                }
            });
            tv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemCollectClick(position, dataArray);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press is forwarded only while isCompileStatusBtn is false, but it
                    // returns true in all cases, so the event is consumed and no ordinary click
                    // follows it.
                    if (itemDelegate != null && !isCompileStatusBtn) {
                        itemDelegate.onItemLongClick(position, dataArray);
                    }
                    return true;
                }
            });

        }
    }

    /**
     * Each callback gets the bound index and the full list, so the receiver reads the SongDetail
     * itself.
     */
    public interface ItemClick {
        void onItemClick(int position, List<SongDetail> dataArray);

        void onItemMoreClick(int position, List<SongDetail> dataArray);

        void onItemCollectClick(int position, List<SongDetail> dataArray);

        void onItemLongClick(int position, List<SongDetail> dataArray);
    }

    /**
     * May be set or replaced at any time: rows read this field when tapped, so the newest delegate
     * receives events without a rebind.
     */
    public void setItemDelegate(ItemClick itemDelegate) {
        this.itemDelegate = itemDelegate;
    }

}
