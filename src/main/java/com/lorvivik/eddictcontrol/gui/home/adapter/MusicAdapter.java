/*
 * Supplies the rows of a RecyclerView that lists songs, albums, artists, genres, playlists or
 * folder entries, chosen by a category code fixed at construction. The caller hands in a list
 * through notifyAdapter, which swaps the inherited data list and refreshes every row.
 * onCreateViewHolder inflates a layout from the category and from a view type that depends on the
 * grid's current span count, and onBindViewHolder hands each row to ViewHolder.setData. setData
 * fills the views for that category, highlights the entry that matches what SyncInstance reports
 * as playing, and routes taps to the optional ItemClick delegate.
 */
package com.lorvivik.eddictcontrol.gui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.mine.adapter.BaseAdapter;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Config;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringSignature;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends BaseAdapter {

    /**
     * Read on every getItemViewType call, so a span-count change takes effect for rows that are
     * created or bound after it.
     */
    NoBugGridLayoutManager mLayoutManager;

    /**
     * Used for colour lookups, string resources, drawables and as the Glide request context in
     * every bind.
     */
    private Context mContext;
    /**
     * May be null or set at any time; each listener checks it when the tap happens, not when the
     * row is bound.
     */
    private ItemClick itemDelegate;

    /**
     * The category code is stored in the inherited categoryType and drives both layout choice and
     * binding: 1, 2, 3, 4 and 99 have their own branches, and any other value falls to the
     * song-row branch.
     */
    public MusicAdapter(Context context, NoBugGridLayoutManager mLayoutManager, int category) {
        this.mContext = context;
        this.categoryType = category;
        this.mLayoutManager = mLayoutManager;
    }

    /**
     * The list is kept by reference, so later changes to it show up on the next bind even without
     * another call here.
     */
    public void notifyAdapter(List<SongDetail> songs) {
        this.dataArray = songs;
        notifyDataSetChanged();
    }


    /**
     * When no list has been set, a fresh empty list is returned and not stored, so adding to it
     * does not feed the adapter.
     */
    public List<SongDetail> getArray() {
        if (this.dataArray == null) {
            return new ArrayList<SongDetail>();
        } else {
            return this.dataArray;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before notifyAdapter is
        // first called.
        if (dataArray == null) return 0;
        else return dataArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single column yields type 2 and any wider grid yields type 1; the value depends on the
        // layout manager, not on the position.
        if (mLayoutManager.getSpanCount() == 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Categories 2, 1 and 99 pick the second layout variant for type 2 and the plain one
        // otherwise; category 3 always uses artist_item, and every other category, 4 included,
        // uses music_item.
        if (categoryType == 2) {
            if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item2, parent, false);
                return new ViewHolder(view, viewType);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false);
                return new ViewHolder(view, viewType);
            }
        } else if (categoryType == 1) {
            if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_item2, parent, false);
                return new ViewHolder(view, viewType);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_item, parent, false);
                return new ViewHolder(view, viewType);
            }
        } else if (categoryType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_item, parent, false);
            return new ViewHolder(view, viewType);
        } else if (categoryType == 99) {
            if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item2, parent, false);
                return new ViewHolder(view, viewType);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item, parent, false);
                return new ViewHolder(view, viewType);
            }
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_item, parent, false);
            return new ViewHolder(view, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's own
        // ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(position);
    }

    public void setItemDelegate(ItemClick delegate) {
        this.itemDelegate = delegate;
    }

    /**
     * Every callback gets the position the row was bound at together with the whole current list,
     * so the receiver looks up the item itself.
     */
    public interface ItemClick {
        void onItemClick(int position, List<SongDetail> data);

        void onItemMoreClick(int position, List<SongDetail> data);

        void onItemCollectClick(int position, List<SongDetail> data);

        void onItemLongClick(int position, List<SongDetail> data);
    }

    /**
     * Returns the text after the last dot: "/music/a.flac" gives "flac"; with no dot, lastIndexOf
     * gives -1, so the whole path comes back, and "/music.dir/a" gives "dir/a".
     */
    public String getCodec(String filePath) {
        return filePath.substring(filePath.lastIndexOf(".") + 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The type passed at creation; category 99 reads it to choose between small and large
         * folder icons.
         */
        int viewType;
        ImageView iv_cover;
        TextView tv_check;
        ImageView iv_status;
        TextView tv_name;
        TextView tv_artist;
        TextView tv_collect;
        TextView tv_more;

        /**
         * Every view is looked up by id once here so binds do not search the tree again.
         */
        public ViewHolder(View view, int itemType) {
            super(view);
            viewType = itemType;
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            tv_check = (TextView) view.findViewById(R.id.tv_check);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_artist = (TextView) view.findViewById(R.id.tv_artist);
            tv_collect = (TextView) view.findViewById(R.id.tv_collect);
            tv_more = (TextView) view.findViewById(R.id.tv_more);
            iv_status = (ImageView) view.findViewById(R.id.iv_status);
        }

        public void setData(int position) {
            // The position must be a valid index into dataArray at bind time.
            SongDetail song = dataArray.get(position);
            if (categoryType == 2) {
                tv_name.setText(song.album);
                tv_artist.setText(song.artist);
                // When the inherited selection-mode flag is set, the check view is shown and
                // mirrors the item's isSelect; otherwise it is hidden.
                if (isCompileStatusBtn) {
                    tv_check.setVisibility(View.VISIBLE);
                    tv_check.setSelected(song.isSelect);
                } else {
                    tv_check.setVisibility(View.GONE);
                }
                // A matching entry gets theme-coloured text and a visible status icon; the else
                // branch restores normal colours because a recycled row may still carry the
                // highlight.
                if (SyncInstance.currentInfo(song)) {//播放相同
                    tv_name.setTextColor(mContext.getColor(R.color.theme));
                    tv_artist.setTextColor(mContext.getColor(R.color.theme));
                    iv_status.setVisibility(View.VISIBLE);
                    // A playing state loads an animated GIF; any other state loads a static pause
                    // image. The image is chosen by the holder's own view type from the library's
                    // getItemViewType.
                    if (SyncInstance.getInstance().playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
                        Glide.with(mContext).asGif().load(getItemViewType() == 2 ? R.drawable.current_play1 : R.drawable.current_play2).into(iv_status);
                    } else {
                        Glide.with(mContext).load(getItemViewType() == 2 ? R.drawable.current_pause2 : R.drawable.current_pause1).into(iv_status);
                    }
                } else {
                    iv_status.setVisibility(View.GONE);
                    tv_name.setTextColor(mContext.getColor(R.color.white));
                    tv_artist.setTextColor(mContext.getColor(R.color.subTitle));
                }
                // While the inherited scrolling flag is set, or when there is no cover URL, the
                // network load is skipped and the default image is shown.
                if (scrolling || StringUtils.isEmpty(song.coverUrl)) {
                    // Clearing first cancels any load still pending for this recycled view, so it
                    // cannot later replace the default image.
                    Glide.with(mContext).clear(iv_cover);
                    iv_cover.setImageResource(R.drawable.default_album);
                } else {
                    // The signature built from the album name is part of Glide's cache key, so the
                    // same URL with a different signature is fetched again instead of served from
                    // cache.
                    Glide.with(mContext).load(song.coverUrl)
                            .placeholder(R.drawable.default_album)
                            .signature(new StringSignature(Config.getMoreSign(song.album)))
                            .into(iv_cover);
                }
                // Album rows never show the favourite or more buttons.
                tv_collect.setVisibility(View.GONE);
                tv_more.setVisibility(View.GONE);
            } else if (categoryType == 1) {
                // Artist rows set only the name; tv_artist is left untouched.
                tv_name.setText(song.artist);
                if (isCompileStatusBtn) {
                    tv_check.setVisibility(View.VISIBLE);
                    tv_check.setSelected(song.isSelect);
                } else {
                    tv_check.setVisibility(View.GONE);
                }
                if (SyncInstance.currentInfo(song)) {//播放相同
                    tv_name.setTextColor(mContext.getColor(R.color.theme));
                    iv_status.setVisibility(View.VISIBLE);
                    if (SyncInstance.getInstance().playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
                        Glide.with(mContext).asGif().load(getItemViewType() == 2 ? R.drawable.current_play1 : R.drawable.current_play2).into(iv_status);
                    } else {
                        Glide.with(mContext).load(getItemViewType() == 2 ? R.drawable.current_pause2 : R.drawable.current_pause1).into(iv_status);
                    }
                } else {
                    iv_status.setVisibility(View.GONE);
                    tv_name.setTextColor(mContext.getColor(R.color.textColor));
                }
                // Same scroll-time rule as album rows, with the artist placeholder and a signature
                // derived from the artist name.
                if (scrolling || StringUtils.isEmpty(song.coverUrl)) {
                    Glide.with(mContext).clear(iv_cover);
                    iv_cover.setImageResource(R.drawable.default_artist);
                } else {
                    Glide.with(mContext).load(song.coverUrl)
                            .placeholder(R.drawable.default_artist)
                            .signature(new StringSignature(Config.getMoreSign(song.artist)))
                            .into(iv_cover);
                }
                tv_collect.setVisibility(View.GONE);
                tv_more.setVisibility(View.GONE);
            } else if (categoryType == 3) {
                // The genre string is shown as is and also used to pick a fixed cover, so it is
                // dereferenced below.
                String genre = song.genre;
                tv_name.setText(genre);
                if (isCompileStatusBtn) {
                    tv_check.setVisibility(View.VISIBLE);
                    tv_check.setSelected(song.isSelect);
                } else {
                    tv_check.setVisibility(View.GONE);
                }
                // Unlike album rows, only the name is recoloured, and the unhighlighted colour is
                // textColor.
                if (SyncInstance.currentInfo(song)) {
                    tv_name.setTextColor(mContext.getColor(R.color.theme));
                    iv_status.setVisibility(View.VISIBLE);
                    if (SyncInstance.getInstance().playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
                        Glide.with(mContext).asGif().load(getItemViewType() == 2 ? R.drawable.current_play1 : R.drawable.current_play2).into(iv_status);
                    } else {
                        Glide.with(mContext).load(getItemViewType() == 2 ? R.drawable.current_pause2 : R.drawable.current_pause1).into(iv_status);
                    }
                } else {
                    iv_status.setVisibility(View.GONE);
                    tv_name.setTextColor(mContext.getColor(R.color.textColor));
                }

                // The first match wins. Pop, classical, jazz, rock, blues and unknown need an
                // exact match with the localised string or a case-insensitive match with the
                // English word, while light and country also match any genre containing the
                // localised string. For example "POP" matches pop through equalsIgnoreCase, and a
                // value matching none falls to genre_other.
                if (genre.equals(mContext.getResources().getString(R.string.pop)) || genre.equalsIgnoreCase("pop")) {
                    Glide.with(mContext).load(R.drawable.genre_pop).into(iv_cover);
                } else if (genre.contains(mContext.getResources().getString(R.string.light)) || genre.equalsIgnoreCase("light")) {
                    Glide.with(mContext).load(R.drawable.genre_light).into(iv_cover);
                } else if (genre.contains(mContext.getResources().getString(R.string.country)) || genre.equalsIgnoreCase("country")) {
                    Glide.with(mContext).load(R.drawable.genre_country).into(iv_cover);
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
                // Genre rows hide the favourite and more buttons like album and artist rows.
                tv_collect.setVisibility(View.GONE);
                tv_more.setVisibility(View.GONE);
            } else if (categoryType == 4) {
                // Playlist rows load their cover without the scrolling check, and the signature is
                // derived from the playlist name through Config.getLastModified.
                if (StringUtils.isEmpty(song.coverUrl)) {
                    Glide.with(mContext).clear(iv_cover);
                    iv_cover.setImageResource(R.drawable.default_playlist);
                } else {
                    Glide.with(mContext).load(song.coverUrl)
                            .placeholder(R.drawable.default_playlist)
                            .signature(new StringSignature(Config.getLastModified(song.playlist)))
                            .into(iv_cover);
                }
                tv_name.setText(song.playlist);
                // The count is concatenated directly before the localised suffix string.
                tv_artist.setText(song.count + mContext.getString(R.string.piece));
                // The selected state of the favourite button reflects isFav, so its drawable can
                // show the saved state.
                tv_collect.setSelected(song.isFav);
                tv_artist.setVisibility(View.VISIBLE);
                tv_collect.setVisibility(View.VISIBLE);
                tv_more.setVisibility(View.VISIBLE);
            } else if (categoryType == 99) {
                if (isCompileStatusBtn) {
                    tv_check.setVisibility(View.VISIBLE);
                    tv_check.setSelected(song.isSelect);
                } else {
                    tv_check.setVisibility(View.GONE);
                }
                // Entries with source 8 hide the more button and use the music-file icons; all
                // other sources show it and use the plain file icons.
                if (song.source == 8) {
                    tv_more.setVisibility(View.GONE);
                    // Type 2 rows take the small icon and all others the _big variant, both as the
                    // empty-URL fallback and as the placeholder.
                    if (viewType == 2) {
                        if (TextUtils.isEmpty(song.coverUrl)) {
                            Glide.with(mContext).clear(iv_cover);
                            iv_cover.setImageResource(R.drawable.file_music);
                        } else {
                            Glide.with(mContext).load(song.coverUrl)
                                    .placeholder(R.drawable.file_music)
                                    .into(iv_cover);
                        }
                    } else {
                        if (TextUtils.isEmpty(song.coverUrl)) {
                            Glide.with(mContext).clear(iv_cover);
                            iv_cover.setImageResource(R.drawable.file_music_big);
                        } else {
                            Glide.with(mContext).load(song.coverUrl)
                                    .placeholder(R.drawable.file_music_big)
                                    .into(iv_cover);
                        }
                    }
                } else {
                    tv_more.setVisibility(View.VISIBLE);
                    if (viewType == 2) {
                        if (TextUtils.isEmpty(song.coverUrl)) {
                            Glide.with(mContext).clear(iv_cover);
                            iv_cover.setImageResource(R.drawable.file);
                        } else {
                            Glide.with(mContext).load(song.coverUrl)
                                    .placeholder(R.drawable.file)
                                    .into(iv_cover);
                        }
                    } else {
                        if (TextUtils.isEmpty(song.coverUrl)) {
                            Glide.with(mContext).clear(iv_cover);
                            iv_cover.setImageResource(R.drawable.file_big);
                        } else {
                            Glide.with(mContext).load(song.coverUrl)
                                    .placeholder(R.drawable.file_big)
                                    .into(iv_cover);
                        }
                    }
                }
                // Folder rows hide the artist line and the favourite button and show only the file
                // name.
                tv_name.setText(song.filename);
                tv_artist.setVisibility(View.GONE);
                tv_collect.setVisibility(View.GONE);
                // The entry's start and end values are read here for the cue comparison below.
                int index = song.time;
                int index_end = song.time_end;
                boolean ret = false;
                // ret stays false unless a play info exists with a non-empty title; otherwise it
                // starts as the result of StringUtils.isParentPath on this entry's path and the
                // playing path.
                SongDetail playSong = SyncInstance.getInstance().getPlayInfo();
                if (playSong != null && !StringUtils.isEmpty(playSong.title)) {
                    String playingPath = playSong.filepath;
                    ret = StringUtils.isParentPath(song.filepath, playingPath);
                    boolean isContainer = false;
                    // Lower-casing makes the extension test case-insensitive, so ".ISO" and
                    // ".M3U8" are treated as containers too.
                    String path = song.filepath.toLowerCase();
                    if (path.endsWith(".iso")
                            || path.endsWith(".m3u")
                            || path.endsWith(".m3u8")) {
                        isContainer = true;
                    }
                    // cue/iso/playlist entries: compare paths without the extension
                    if (path.endsWith(".cue") || isContainer) {
                        int index1 = song.filepath.lastIndexOf(".");
                        int index2 = playingPath.lastIndexOf(".");
                        // Both paths need a dot after the first character, otherwise no match is
                        // reported. For "/a/disc.cue" and "/a/disc.flac", both cut to "/a/disc"
                        // before the isParentPath call.
                        if (index1 > 0 && index1 < song.filepath.length() &&
                                index2 > 0 && index2 < playingPath.length()) {
                            ret = StringUtils.isParentPath(song.filepath.substring(0, index1), playingPath.substring(0, index2));
                            if (ret) {
                                // For a container whose stripped path matched, a source-8 entry
                                // must also have the same title as the playing song; other sources
                                // keep the path result.
                                if (isContainer) {
                                    // Logs the title each time a container entry matches during a
                                    // bind.
                                    Log.e("TAG", "setData: title=" + song.title);
                                    if (song.source == 8) {
                                        ret = playSong.title.equals(song.title);
                                    }
                                } else {
                                    // For a cue entry with non-zero start plus end, start times
                                    // 1000 must equal the playing song's time: start 125 gives
                                    // 125000, and any other play time removes the highlight. With
                                    // both values zero the path match stands.
                                    if (index_end + index > 0 && index * 1000 != playSong.time) {
                                        ret = false;
                                    }
                                }
                            }
                        } else {
                            ret = false;
                        }
                    }
                }
                // Applies the computed match the same way as the other categories, resetting
                // colour and icon when it is false so recycled rows lose a stale highlight.
                if (ret) {
                    tv_name.setTextColor(mContext.getColor(R.color.theme));
                    iv_status.setVisibility(View.VISIBLE);
                    if (SyncInstance.getInstance().playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
                        Glide.with(mContext).asGif().load(getItemViewType() == 2 ? R.drawable.current_play1 : R.drawable.current_play2).into(iv_status);
                    } else {
                        Glide.with(mContext).load(getItemViewType() == 2 ? R.drawable.current_pause2 : R.drawable.current_pause1).into(iv_status);
                    }
                } else {
                    iv_status.setVisibility(View.GONE);
                    tv_name.setTextColor(mContext.getColor(R.color.textColor));
                }
            } else {
                if (isCompileStatusBtn) {
                    tv_check.setVisibility(View.VISIBLE);
                    tv_check.setSelected(song.isSelect);
                } else {
                    tv_check.setVisibility(View.GONE);
                }
                // Song rows load their cover without the scrolling check, using a signature
                // derived from the file name.
                if (StringUtils.isEmpty(song.coverUrl)) {
                    Glide.with(mContext).clear(iv_cover);
                    iv_cover.setImageResource(R.drawable.default_music);
                } else {
                    Glide.with(mContext).load(song.coverUrl)
                            .placeholder(R.drawable.default_music)
                            .signature(new StringSignature(Config.getMoreSign(song.filename)))
                            .into(iv_cover);
                }
                // The extension is upper-cased before lookup, so "a.flac" asks for "FLAC"; a
                // result above zero means an icon was found.
                int resId = ViewUtil.getDrawbleId(getCodec(song.filepath).toUpperCase());
                if (resId > 0) {
                    Drawable img = mContext.getDrawable(resId);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first or the icon would not appear at its intended size.
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    tv_artist.setCompoundDrawables(img, null, null, null);
                    tv_artist.setCompoundDrawablePadding(10);
                } else {
                    // Clearing the icon and padding matters because a recycled row may still show
                    // another format's icon.
                    tv_artist.setCompoundDrawables(null, null, null, null);
                    tv_artist.setCompoundDrawablePadding(0);
                }
                tv_name.setText(song.title);
                tv_artist.setText(song.artist);
                tv_collect.setSelected(song.isFav);
                tv_artist.setVisibility(View.VISIBLE);
                tv_collect.setVisibility(View.VISIBLE);
                tv_more.setVisibility(View.VISIBLE);

                // Song rows recolour both lines and always use current_play1 and current_pause1,
                // whatever the view type.
                if (SyncInstance.currentInfo(song)) {//播放相同
                    tv_name.setTextColor(mContext.getColor(R.color.theme));
                    tv_artist.setTextColor(mContext.getColor(R.color.theme));
                    iv_status.setVisibility(View.VISIBLE);
                    if (SyncInstance.getInstance().playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
                        Glide.with(mContext).asGif().load(R.drawable.current_play1).into(iv_status);
                    } else {
                        Glide.with(mContext).load(R.drawable.current_pause1).into(iv_status);
                    }
                } else {
                    iv_status.setVisibility(View.GONE);
                    tv_name.setTextColor(mContext.getColor(R.color.white));
                    tv_artist.setTextColor(mContext.getColor(R.color.subTitle));
                }
            }

            // Listeners are replaced on every bind and capture the position passed to setData, so
            // a tap reports the position this row was last bound at.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemClick(position, dataArray);
                    }
                }
            });
            // The more button reports its own callback; it is hidden for several categories, so
            // that callback only comes from rows that show it.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemMoreClick(position, dataArray);
                    }
                }
            });
            // Favourite taps go to onItemCollectClick; the adapter does not flip isFav itself, and
            // the new state shows only after the list is rebound.
            tv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemCollectClick(position, dataArray);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemLongClick(position, dataArray);
                    }
                    // Returning true consumes the long press even without a delegate, so the
                    // normal click does not also fire.
                    return true;
                }
            });
        }
    }
}
