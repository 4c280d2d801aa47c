/*
 * Binds each SmbInfo to an item_nas_table row, showing its name, an icon chosen by its type, and a
 * playing indicator (the rl_git block with an animated or paused image in iv_gif). Every bind
 * first resets the row to its plain look, then the type switch picks the icon and, for type 2, may
 * highlight the row when the current play info's udn equals the item's ip. The
 * NasEnterAdapter.isPlaying check runs last, so it sets the final visibility of the indicator and
 * the name color for every row.
 */
package com.lorvivik.eddictcontrol.gui.nas;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.SmbInfo;

/**
 * 浏览一级目录
 */
public class NasEnterTableAdapter extends BaseQuickAdapter<SmbInfo, BaseViewHolder> {


    public NasEnterTableAdapter() {
        super(R.layout.item_nas_table);
    }

    @Override
    protected void convert(BaseViewHolder holder, SmbInfo item) {
        // Rows are reused by the list, so the indicator is hidden and the default color set before
        // any highlight is applied; otherwise a recycled row could keep the previous item's
        // highlight.
        holder.setText(R.id.tv_name, item.name);
        holder.setGone(R.id.rl_git, true);
        holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.font1));
        ImageView logoView = holder.getView(R.id.iv_logo);
        switch (item.type) {
            // Types 1 and 3 share the folder icon; an empty iconUrl sets the drawable directly
            // instead of starting a Glide load.
            case 1:
            case 3:
                if (TextUtils.isEmpty(item.iconUrl)) {
                    holder.setImageResource(R.id.iv_logo, R.drawable.ic_folder_big);
                } else {
                    Glide.with(getContext())
                            .load(item.iconUrl)
                            .error(R.drawable.ic_folder_big)
                            .placeholder(R.drawable.ic_folder_big)
                            .into(logoView);
                }
                break;
            case 2:
                // The music placeholder shows while loading and the error drawable on failure, and
                // RESOURCE caches the decoded image on disk rather than the raw source.
                Glide.with(getContext())
                        .load(item.iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.ic_folder_music_big)
                        .error(R.drawable.ic_folder_music_big)
                        .into(logoView);
                // Highlighting happens only when the item has an ip and play info exists; with no
                // play info the row is explicitly set back to the plain look.
                if (!TextUtils.isEmpty(item.ip)) {
                    if (SyncInstance.getInstance().getPlayInfo() != null) {
                        if (TextUtils.equals(SyncInstance.getInstance().getPlayInfo().udn, item.ip)) {
                            KLog.w(item.ip + "  " + SyncInstance.getInstance().getPlayInfo().udn);
                            holder.setGone(R.id.rl_git, false);
                            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.font4));
                            ImageView gif = holder.getView(R.id.iv_gif);
                            // PLAY_SONG shows the animated play image; any other status shows the
                            // pause image.
                            if (SyncInstance.getInstance().playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
                                Glide.with(getContext()).load(R.drawable.ic_play_gif).into(gif);
                            } else {
                                Glide.with(getContext()).load(R.drawable.ic_playing_pause).into(gif);
                            }
                        }
                    } else {
                        holder.setGone(R.id.rl_git, true);
                        holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.font1));
                    }
                }

                break;
            case 4:
                // Type 4 loads the same music fallback images as type 2 but has no ip matching.
                Glide.with(getContext())
                        .load(item.iconUrl)
                        .placeholder(R.drawable.ic_folder_music_big)
                        .error(R.drawable.ic_folder_music_big)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(logoView);
                break;
        }
        // This check decides the final state: a playing item gets the visible indicator and
        // highlight color, and any other item is set back to hidden and default color.
        if (NasEnterAdapter.isPlaying(item)) {
            holder.setGone(R.id.rl_git, false);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.font4));
            ImageView gif = holder.getView(R.id.iv_gif);
            if (SyncInstance.getInstance().playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
                Glide.with(getContext()).load(R.drawable.ic_play_gif).into(gif);
            } else {
                Glide.with(getContext()).load(R.drawable.ic_playing_pause).into(gif);
            }
        } else {
            holder.setGone(R.id.rl_git, true);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.font1));
        }

    }

}
