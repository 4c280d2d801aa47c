/*
 * Binds SmbInfo entries to list rows, choosing the row icon by item type and marking the row whose
 * content is playing. convert first resets the name color and hides the playing indicator and the
 * arrow, since rows are rebound. It then loads an icon for the item's type and finally calls
 * isPlaying, which reads the current SongDetail and play status from SyncInstance. isPlaying
 * matches the playing udn by exact equality for types 1 and 2, and by path-prefix matching for
 * types 3 and 4, with separate rules for cue tracks.
 */
package com.lorvivik.eddictcontrol.gui.nas;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.SmbInfo;
import com.lorvivik.eddictcontrol.utils.SongDetail;

import java.util.Locale;

public class NasEnterAdapter extends BaseQuickAdapter<SmbInfo, BaseViewHolder> {

    public NasEnterAdapter() {
        super(R.layout.item_nas_enter);
    }

    @Override
    protected void convert(BaseViewHolder holder, SmbInfo item) {
        holder.setText(R.id.tv_name, item.name);
        holder.setGone(R.id.rl_git, true);
        holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.font1));
        holder.setGone(R.id.iv_enter, true);
        ImageView imageView = holder.getView(R.id.iv_logo);

        // Types 1 and 3 show the arrow and a folder icon, types 2 and 4 a music icon; any other
        // type loads no image.
        switch (item.type) {
            case 2:
                RequestBuilder builder = Glide.with(getContext()).load(item.iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.ic_nas_music).error(R.mipmap.ic_nas_music);
                builder.into(imageView);

                // For type 2, the item ip is compared with the playing udn. Whatever this sets is
                // then overwritten by the isPlaying block below, which runs for every item.
                if (!TextUtils.isEmpty(item.ip)) {
                    if (SyncInstance.getInstance().getPlayInfo() != null) {
                        if (TextUtils.equals(SyncInstance.getInstance().getPlayInfo().udn, item.ip)) {
                            KLog.w(item.ip + "  " + SyncInstance.getInstance().getPlayInfo().udn);
                            holder.setGone(R.id.rl_git, false);
                            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.font4));
                            ImageView iv_gif = holder.getView(R.id.iv_gif);
                            if (SyncInstance.getInstance().playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
                                Glide.with(getContext()).load(R.drawable.ic_play_gif).into(iv_gif);
                            } else {
                                Glide.with(getContext()).load(R.drawable.ic_playing_pause).into(iv_gif);
                            }
                        }
                    } else {
                        holder.setGone(R.id.rl_git, true);
                        holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.font1));
                    }
                }
                break;
            case 1:
            case 3:
                holder.setGone(R.id.iv_enter, false);
                if (TextUtils.isEmpty(item.iconUrl)) {
                    holder.setImageResource(R.id.iv_logo, R.mipmap.ic_nas_folder);
                } else {
                    Glide.with(getContext()).load(item.iconUrl)
                            .error(R.mipmap.ic_nas_folder)
                            .placeholder(R.mipmap.ic_nas_folder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(imageView);
                }
                break;
            case 4:
                Glide.with(getContext())
                        .load(item.iconUrl)
                        .error(R.mipmap.ic_nas_music)
                        .placeholder(R.mipmap.ic_nas_music)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imageView);
                break;
        }
        // Runs after the switch for every row, so these visibility and color settings are the
        // final ones. PLAY_SONG shows the animated playing drawable; any other status shows the
        // paused one.
        if (isPlaying(item)) {
            holder.setGone(R.id.rl_git, false);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.font4));
            ImageView iv_gif = holder.getView(R.id.iv_gif);
            if (SyncInstance.getInstance().playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
                Glide.with(getContext()).load(R.drawable.ic_play_gif).into(iv_gif);
            } else {
                Glide.with(getContext()).load(R.drawable.ic_playing_pause).into(iv_gif);
            }
        } else {
            holder.setGone(R.id.rl_git, true);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.font1));
        }
    }

    /**
     * Returns false when nothing is playing or the playing udn is empty.
     */
    public static boolean isPlaying(SmbInfo nasFile) {
        boolean play;
        SongDetail mPlaySongDetail = SyncInstance.getInstance().getPlayInfo();
        if (mPlaySongDetail == null || TextUtils.isEmpty(mPlaySongDetail.udn)) {
            play = false;
        } else {
            String udn = mPlaySongDetail.udn;
            KLog.i("当前： " + nasFile.title + "  " + nasFile.UDN);
            KLog.i("正在播放： " + mPlaySongDetail.title + "  " + mPlaySongDetail.udn);
            play = false;
            if (nasFile.type == 1 || nasFile.type == 2) {
                play = isUpnpSame(mPlaySongDetail.udn, nasFile.ip);
            } else if (nasFile.type == 3) {
                play = isSmbSame(mPlaySongDetail.udn, nasFile.UDN);
            } else if (nasFile.type == 4) {

                // A playing time of zero or more is treated as fast mode. A positive cueEndTime
                // minus cueStartTime marks the item as one track inside a cue sheet.
                boolean fastMode = mPlaySongDetail.time >= 0;
                boolean isCueSong = nasFile.cueEndTime - nasFile.cueStartTime > 0;

                if (fastMode) {
                    if (isCueSong) {
                        // In fast mode, a cue track matches when its start time equals the playing
                        // time, for example cueStartTime 180000 against time 180000.
                        return nasFile.cueStartTime == mPlaySongDetail.time;
                    } else {
                        return nasFile.UDN.toLowerCase(Locale.ROOT).endsWith(".cue") && udn.lastIndexOf(".") >= 0 &&
                                TextUtils.equals(udn.substring(0, udn.lastIndexOf(".")), nasFile.UDN.substring(0, nasFile.UDN.lastIndexOf(".")));
                    }
                } else if (isCueSong) {
                    return false;
                } else {
                    // The item UDN is URL-decoded before comparing, so an escape such as %20 in it
                    // compares as a space against the playing udn.
                    String udnDecode = Uri.decode(nasFile.UDN);
                    play = isSmbSame(udn, udnDecode);
                }
            }
            KLog.i(play + "");
        }
        return play;
    }

    private static boolean isSmbSame(String playUdn, String itemUdn) {
        if (TextUtils.isEmpty(itemUdn) || TextUtils.isEmpty(playUdn)) {
            return false;
        } else if (playUdn.length() < itemUdn.length()) {
            return false;
        } else {
            String udn1 = playUdn.replace("smb://", "");
            String udn2 = itemUdn.replace("smb://", "");
            String[] result1 = udn1.split("/");
            String[] result2 = udn2.split("/");
            if (result1.length < result2.length) {
                return false;
            } else {
                for (int i = 0; i < result2.length; i++) {
                    if (!TextUtils.equals(result1[i], result2[i])) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    /**
     * Plain string equality of the playing udn and the item ip, logged first.
     */
    private static boolean isUpnpSame(String playUdn, String itemIp) {
        KLog.w(playUdn + "    " + itemIp);
        return TextUtils.equals(playUdn, itemIp);
    }

}
