/*
 * Static helpers for the music screens: they build blurred or plain cover drawables through
 * FastBlurUtil, show bottom-sheet dialogs for one song, map format names to badge drawables, and
 * check file or codec names by suffix. The song action menu shows a list of labels and a parallel
 * list of icon resource ids. Item clicks are dispatched by icon id to SyncInstance operations, the
 * add-to-playlist dialog, the album or artist activity, or the info sheet. After any item is
 * chosen, the optional Callback is told the menu is gone.
 */
package com.lorvivik.eddictcontrol.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.MusicInfoDialogBinding;
import com.lorvivik.eddictcontrol.gui.home.adapter.DeleteDialog;
import com.lorvivik.eddictcontrol.gui.home.adapter.MoreDialogAdapter;
import com.lorvivik.eddictcontrol.gui.mine.view.AddPlaylistDialog;
import com.lorvivik.eddictcontrol.gui.music.activity.AlbumActivity;
import com.lorvivik.eddictcontrol.gui.music.activity.ArtistActivity;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;

import java.util.ArrayList;
import java.util.List;

public class ViewUtil {

    /**
     * Loads the cover bitmap through FastBlurUtil.GetUrlBitmap with 30. If that yields null, it
     * falls back to the default_album resource passed through toBlur with the same 30, so the
     * returned drawable is never built from a null bitmap. The fallback requires default_album to
     * be a bitmap drawable, or the cast throws ClassCastException.
     */
    public static Drawable albumBlur(Context context, String coverUrl) {
        Bitmap bitmap = FastBlurUtil.GetUrlBitmap(coverUrl, 30);
        if (bitmap == null) {
            BitmapDrawable drawable = (BitmapDrawable) context.getDrawable(R.drawable.default_album);
            bitmap = FastBlurUtil.toBlur(drawable.getBitmap(), 30);
        }
        Drawable drawables = new BitmapDrawable(context.getResources(), bitmap);
        return drawables;
    }

    /**
     * Same load as albumBlur but with 20 and no fallback. It returns null whenever GetUrlBitmap
     * gives null, so callers must handle a null drawable.
     */
    public static Drawable virtualization(Context context, String coverUrl) {
        Bitmap bitmap = FastBlurUtil.GetUrlBitmap(coverUrl, 20);
        if (bitmap == null) {
            return null;
        }
        Drawable drawables = new BitmapDrawable(context.getResources(), bitmap);
        return drawables;
    }

    /**
     * A resource id of 0 means no drawable was given, and default_cover is used instead. Whichever
     * resource is chosen must be a BitmapDrawable for the cast below; it is then passed through
     * toBlur with 20.
     */
    public static Drawable defaultBgBlur(Context context, int defaultDrawable) {
        Drawable drawables;
        if (defaultDrawable != 0) {
            drawables = context.getDrawable(defaultDrawable);
        } else {
            Log.e("TAG", "defaultBgBlur: drawables===000");
            drawables = context.getDrawable(R.drawable.default_cover);
        }
        BitmapDrawable drawable = (BitmapDrawable) drawables;
        Bitmap bitmap = FastBlurUtil.toBlur(drawable.getBitmap(), 20);
        Drawable drawable1 = new BitmapDrawable(context.getResources(), bitmap);
        return drawable1;
    }

    /**
     * Builds a full-width bottom dialog, shows it, and then fills its list. When musicType is
     * Artist the view-artist entry is left out, and when it is Album the view-album entry is left
     * out. The callback, if non-null, is invoked on cancel and again after any item click.
     */
    public static void showMusicMoreDialog(Context context, SongDetail detail, int musicType, Callback callback) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        Window window = dialog.getWindow();
        window.setNavigationBarColor(context.getColor(R.color.item));
        View contentView = LayoutInflater.from(context).inflate(R.layout.more_dialog, null);
        dialog.setContentView(contentView);
        // Read only after setContentView, because inflating with a null parent leaves the view
        // without layout params until the dialog attaches it.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        // OnCancelListener fires for back or outside-touch cancels but not for the explicit
        // dismiss() in the item handler, which is why that handler calls callback.dismiss()
        // itself.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.dismiss();
                }
            }
        });
        dialog.show();

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MoreDialogAdapter adapter = new MoreDialogAdapter(context);
        adapter.setItemDelegate(new MoreDialogAdapter.ItemClick() {
            @Override
            public void onItemInteger(int category, List<Integer> icons) {
                // category is used as an index into the icon list, and the chosen icon resource id
                // selects the action. For a Single song, index 3 gives view_album.
                int icon = icons.get(category);
                // The song is wrapped in a one-element list because sendOperationData and
                // addPlaylistDialog both take lists.
                List<SongDetail> details = new ArrayList<>();
                details.add(detail);
                switch (icon) {
                    case R.drawable.op_delete: {
                        String title = context.getString(R.string.sure_delete);
                        String content = context.getString(R.string.delete_source_file);
                        String left = context.getString(R.string.cancel);
                        String right = context.getString(R.string.ok);
                        DeleteDialog deleteDialog = new DeleteDialog(context, title, content, left, right);
                        deleteDialog.show();
                        // The delegate is attached after show(); it only matters once the user
                        // taps a button.
                        deleteDialog.setDelegate(new DeleteDialog.DeleteDelegate() {
                            @Override
                            public void rightClick(boolean isDeleteSource) {
                                // Sends a DELETE for this single song, with 1 when the user chose
                                // to delete the source file and 0 otherwise.
                                SyncInstance.sendOperationData(details, SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.DELETE, isDeleteSource ? 1 : 0);
                                deleteDialog.dismiss();
                            }

                            @Override
                            public void leftClick() {
                                deleteDialog.dismiss();
                            }
                        });
                        break;
                    }
                    case R.drawable.next_play:
                        SyncInstance.sendOperationData(details, SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.NEXT_PLAY, 0);
                        break;
                    case R.drawable.op_add_playlist:
                        // Passes 2 straight through as isMore, with no completion callback.
                        ViewUtil.addPlaylistDialog(context, details, 2, null);
                        break;

                    case R.drawable.view_album:
                        Intent intent = new Intent(context, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        // putSerializable requires SongDetail to be Serializable; the activity
                        // reads it back under ENTER_ALBUM.
                        bundle.putSerializable(AlbumActivity.ENTER_ALBUM, detail);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    case R.drawable.view_artist:
                        Intent artistIntent = new Intent(context, ArtistActivity.class);
                        Bundle artistBundle = new Bundle();
                        artistBundle.putSerializable(ArtistActivity.ENTER_ARTIST, detail);
                        artistIntent.putExtras(artistBundle);
                        context.startActivity(artistIntent);
                        break;
                    case R.drawable.view_info:
                        ViewUtil.showMusicInfoDialog(context, detail);
                        break;
                    default:
                        break;
                }
                // Runs for every icon, including the default case, so the menu always closes after
                // a tap. The delete confirmation dialog stays open on its own after the menu is
                // gone.
                if (callback != null) {
                    callback.dismiss();
                }
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        LinearLayout layoutTop = contentView.findViewById(R.id.layout_top);
        layoutTop.setVisibility(View.VISIBLE);
        ImageView ivCover = contentView.findViewById(R.id.iv_cover);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvArtist = contentView.findViewById(R.id.tv_artist);
        tvTitle.setText(detail.title);
        tvArtist.setText(detail.artist);

        // Glide shows default_music until the cover loads, and keeps it if loading fails.
        Glide.with(context).load(detail.coverUrl)
                .placeholder(R.drawable.default_music)
                .into(ivCover);

        // Labels and icons are built with the same conditions in the same order so that index i in
        // each refers to the same action. For musicType Artist both lists have five entries (next,
        // add, album, info, delete), and index 2 is view_album. Reordering only one list would
        // make a label trigger the wrong action.
        List<String> contentList = new ArrayList<>();
        List<Integer> iconList = new ArrayList<>();
        contentList.add(context.getString(R.string.next_play));
        contentList.add(context.getString(R.string.add_playlist));
        if (musicType != MusicType.Artist) {
            contentList.add(context.getString(R.string.view_artist));
        }
        if (musicType != MusicType.Album) {
            contentList.add(context.getString(R.string.view_album));
        }
        contentList.add(context.getString(R.string.view_info));
        contentList.add(context.getString(R.string.delete_music));
        iconList.add(R.drawable.next_play);
        iconList.add(R.drawable.op_add_playlist);
        if (musicType != MusicType.Artist) {
            iconList.add(R.drawable.view_artist);
        }
        if (musicType != MusicType.Album) {
            iconList.add(R.drawable.view_album);
        }
        iconList.add(R.drawable.view_info);
        iconList.add(R.drawable.op_delete);
        // Filled after setAdapter, so the adapter already has the click delegate when the items
        // arrive.
        adapter.notifyAdapter(contentList, iconList);
    }

    /**
     * Copies songList into a new ArrayList, so later changes to the caller's list do not reach the
     * dialog. isMore is handed to AddPlaylistDialog unchanged. callback may be null; otherwise its
     * okDismiss is forwarded from the dialog's own okDismiss.
     */
    public static void addPlaylistDialog(Context context, List<SongDetail> songList, int isMore, OKCallback callback) {
        ArrayList<SongDetail> details = new ArrayList<>(songList);
        AddPlaylistDialog dialog = new AddPlaylistDialog(context, details, isMore);
        dialog.setDelegate(new AddPlaylistDialog.onItemDelegate() {
            @Override
            public void okDismiss() {
                if (callback != null) {
                    callback.okDismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * A null song returns without showing anything. The sheet is shown first and its text views
     * are filled afterwards. Each field shows the unknown string when it is null, empty or zero,
     * and every value is prefixed with one space.
     */
    public static void showMusicInfoDialog(Context context, SongDetail songDetail) {
        if (songDetail == null) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        MusicInfoDialogBinding infoBinding = MusicInfoDialogBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(infoBinding.getRoot());
        ViewGroup.LayoutParams layoutParams = infoBinding.getRoot().getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        infoBinding.getRoot().setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        String album = songDetail.album;
        if (album == null || album.equals("")) {
            infoBinding.tvAlbum.setText(" " + context.getString(R.string.unknown));
        } else {
            infoBinding.tvAlbum.setText(" " + album);
        }

        String genre = songDetail.genre;
        if (genre == null || genre.equals("")) {
            infoBinding.tvGenre.setText(" " + context.getString(R.string.unknown));
        } else {
            infoBinding.tvGenre.setText(" " + genre);
        }

        // The year is turned into text and compared with "0", so a zero year counts as unknown.
        String year = songDetail.year + "";
        if (year.equals("0")) {
            infoBinding.tvYear.setText(" " + context.getString(R.string.unknown));
        } else {
            infoBinding.tvYear.setText(" " + year.trim());
        }

        int bits = songDetail.bitsPerSample;
        if (bits == 0) {
            infoBinding.tvBits.setText(" " + context.getString(R.string.unknown));
        } else {
            String s = bits + "bits";
            infoBinding.tvBits.setText(" " + s);
        }

        int bitrate = songDetail.bitrate;
        if (bitrate == 0) {
            infoBinding.tvBtl.setText(" " + context.getString(R.string.unknown));
        } else {
            String s = bitrate + "Kbps";
            infoBinding.tvBtl.setText(" " + s);
        }

        // Shows kHz with one decimal only when the hundreds digit is non-zero
        String samplerateStr = "";
        // Worked examples: 44100 gives 441 % 10 = 1, so "44.1"; 88200 gives "88.2"; 48000 gives
        // 480 % 10 = 0, so "48"; 192000 gives "192". Digits below the hundreds are dropped, not
        // rounded.
        int samplerate = songDetail.samplerate;
        if ((samplerate / 100 % 10) > 0) {
            samplerateStr = String.format("%d.%d", samplerate / 1000, (samplerate % 1000) / 100);
        } else {
            samplerateStr = String.format("%d", samplerate / 1000);
        }
        // The formatted string is computed even for 0 but is discarded here in favour of the
        // unknown text.
        if (samplerate == 0) {
            infoBinding.tvSamplerate.setText(" " + context.getString(R.string.unknown));
        } else {
            String s = samplerateStr + "KHz";
            infoBinding.tvSamplerate.setText(" " + s);
        }

        String codec = songDetail.codec;
        if (codec == null || codec.equals("")) {
            infoBinding.tvCodec.setText(" " + context.getString(R.string.unknown));
        } else {
            infoBinding.tvCodec.setText(" " + codec);
        }

        long l = songDetail.size;
        if (l == 0) {
            infoBinding.tvSize.setText(" " + context.getString(R.string.unknown));
        } else {
            // A non-zero size is formatted by Util.convertFileSize; only 0 counts as unknown.
            String fileSize = Util.convertFileSize(songDetail.size);
            infoBinding.tvSize.setText(" " + fileSize);
        }

        String path = songDetail.filepath;
        if (path == null || path.equals("")) {
            infoBinding.tvPath.setText(" " + context.getString(R.string.unknown));
        } else {
            String filePath = path;
            // Only paths beginning with "//" are percent-decoded by Uri.decode; any other path is
            // shown exactly as stored.
            if (path.startsWith("//")) {
                filePath = Uri.decode(path);
            }
            infoBinding.tvPath.setText(" " + filePath);
        }

    }

    /**
     * Implemented by callers of showMusicMoreDialog; dismiss() runs when the menu is cancelled or
     * after an item is handled.
     */
    public interface Callback {
        void dismiss();
    }

    /**
     * Implemented by callers of addPlaylistDialog, and invoked when AddPlaylistDialog reports
     * okDismiss.
     */
    public interface OKCallback {
        void okDismiss();
    }

    /**
     * Exact, case-sensitive match on upper-case format names; "flac" does not match "FLAC" and
     * returns 0, meaning no drawable. A null format throws NullPointerException, as any switch on
     * a null String does. DSD has a badge here but not in getPlayDrawbleId.
     */
    public static int getDrawbleId(String format) {
        switch (format) {
            case "AC3":
                return R.drawable.ac3;
            case "AAC":
                return R.drawable.aac;
            case "AIF":
                return R.drawable.aif;
            case "AIFF":
                return R.drawable.aiff;
            case "ALAC":
                return R.drawable.alac;
            case "APE":
                return R.drawable.ape;
            case "DFF":
                return R.drawable.dff;
            case "DST":
                return R.drawable.dst;
            case "DSD":
                return R.drawable.dsd;
            case "DSF":
                return R.drawable.dsf;
            case "DTS":
                return R.drawable.dts;
            case "DXD":
                return R.drawable.dxd;
            case "FLAC":
                return R.drawable.flac;
            case "ISO":
                return R.drawable.iso;
            case "M4A":
                return R.drawable.m4a;
            case "MP2":
                return R.drawable.mp2;
            case "MP3":
                return R.drawable.mp3;
            case "OGG":
                return R.drawable.ogg;
            case "OPUS":
                return R.drawable.opus;
            case "WAV":
                return R.drawable.wav;
            case "WMA":
                return R.drawable.wma;
        }
        return 0;
    }

    /**
     * Same lookup as getDrawbleId but returns the play_ variants. It adds LDAC, APTX, APTX-HD,
     * APTX-AD and SBC, and has no DSD entry. Unmatched names return 0, and a null name throws
     * NullPointerException.
     */
    public static int getPlayDrawbleId(String format) {
        switch (format) {
            case "AC3":
                return R.drawable.play_ac3;
            case "AAC":
                return R.drawable.play_aac;
            case "AIF":
                return R.drawable.play_aif;
            case "AIFF":
                return R.drawable.play_aiff;
            case "ALAC":
                return R.drawable.play_alac;
            case "APE":
                return R.drawable.play_ape;
            case "DFF":
                return R.drawable.play_dff;
            case "DST":
                return R.drawable.play_dst;
            case "DSF":
                return R.drawable.play_dsf;
            case "DTS":
                return R.drawable.play_dts;
            case "DXD":
                return R.drawable.play_dxd;
            case "FLAC":
                return R.drawable.play_flac;
            case "ISO":
                return R.drawable.play_iso;
            case "LDAC":
                return R.drawable.play_ldac;
            case "APTX":
                return R.drawable.play_aptx;
            case "APTX-HD":
                return R.drawable.play_aptxhd;
            case "APTX-AD":
                return R.drawable.play_aptx_adaptive;
            case "M4A":
                return R.drawable.play_m4a;
            case "MP2":
                return R.drawable.play_mp2;
            case "MP3":
                return R.drawable.play_mp3;
            case "OGG":
                return R.drawable.play_ogg;
            case "OPUS":
                return R.drawable.play_opus;
            case "SBC":
                return R.drawable.play_sbc;
            case "WAV":
                return R.drawable.play_wav;
            case "WMA":
                return R.drawable.play_wma;
        }
        return 0;
    }

    /**
     * Case-insensitive test on the dot-prefixed extension. "Song.FLAC" and "disc.cue" return true,
     * while "flac" without a dot returns false. .cue is accepted here but not in
     * isSupportedAudioCodec.
     */
    public static boolean isSupportedAudioFile(String fileName) {
        if (fileName == null) {
            return false;
        }
        String name = fileName.toLowerCase();
        if (name.endsWith(".wav") || name.endsWith(".mp3") || name.endsWith(".m4a") || name.endsWith(".aif")
                || name.endsWith(".aiff") || name.endsWith(".ape") || name.endsWith(".dts")
                || name.endsWith(".dst") || name.endsWith(".mp2") || name.endsWith(".dsf") || name.endsWith(".dff")
                || name.endsWith(".ogg") || name.endsWith(".wma") || name.endsWith(".flac")
                || name.endsWith(".alac") || name.endsWith(".aac") || name.endsWith(".ac3")
                || name.endsWith(".iso") || name.endsWith(".opus") || name.endsWith(".cue")) {
            return true;
        }
        return false;
    }

    /**
     * Same list as isSupportedAudioFile minus cue, but with no dot required. "FLAC", "flac" and
     * "track.flac" all match, and so does any name merely ending in those letters.
     */
    public static boolean isSupportedAudioCodec(String fileName) {
        if (fileName == null) {
            return false;
        }
        String name = fileName.toLowerCase();
        if (name.endsWith("wav") || name.endsWith("mp3") || name.endsWith("m4a") || name.endsWith("aif")
                || name.endsWith("aiff") || name.endsWith("ape") || name.endsWith("dts")
                || name.endsWith("dst") || name.endsWith("mp2") || name.endsWith("dsf") || name.endsWith("dff")
                || name.endsWith("ogg") || name.endsWith("wma") || name.endsWith("flac")
                || name.endsWith("alac") || name.endsWith("aac") || name.endsWith("ac3")
                || name.endsWith("iso") || name.endsWith("opus")) {
            return true;
        }
        return false;
    }

    /**
     * Used only as a holder of int constants; fields in an annotation type are implicitly public
     * static final. showMusicMoreDialog compares musicType with Artist and Album to decide which
     * menu entries to hide.
     */
    public @interface MusicType {
        int Single = 0;
        int Artist = 1;
        int Album = 2;
        int Genre = 3;
        int Playlist = 4;
        int Library_Enter = 5;
        int Folder = 99;
    }

}
