/*
 * Fills the now-playing detail panel from the play info held by SyncInstance: album, genre, size,
 * year, codec, bit depth, bitrate and file path. onResume refreshes the panel, and setPlayingInfo
 * can also be called from outside. It does nothing until onCreateView has created the binding.
 * When there is no info or the title is empty, only the "no playing" text is shown and the scroll
 * area is hidden.
 */
package com.lorvivik.eddictcontrol.gui.playing;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.FragmentPlayingDescBinding;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;

import java.net.URLDecoder;

public class DescFragment extends Fragment {

    private FragmentPlayingDescBinding binding;
    private PlayingActivity activity;


    /**
     * The activity supplies the string resources and the context for size formatting, so this
     * fragment is tied to that instance.
     */
    public DescFragment(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPlayingDescBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        setPlayingInfo();
    }

    /**
     * Reads the current SongDetail on every call, so each call shows the latest shared info.
     */
    public void setPlayingInfo() {
        if (binding == null) {
            return;
        }
        SongDetail playInfo = SyncInstance.getInstance().getPlayInfo();
        if (playInfo == null || StringUtils.isEmpty(playInfo.title)) {
            binding.tvNoPlaying.setVisibility(View.VISIBLE);
            binding.nestedScrollview.setVisibility(View.GONE);
            return;
        }
        binding.tvNoPlaying.setVisibility(View.GONE);
        binding.nestedScrollview.setVisibility(View.VISIBLE);
        binding.tvAlbum.setText(playInfo.album);
        binding.tvStyle.setText(playInfo.genre);
        // A size or year of 0 is shown as "unknown". Any other size goes through Formatter, which
        // turns the byte count into a short string with a unit.
        if (playInfo.size == 0) {
            binding.tvSize.setText("" + activity.getString(R.string.unknown));
        } else {
            String fileSize = Formatter.formatFileSize(activity, playInfo.size);
            binding.tvSize.setText("" + fileSize);
        }

        if (playInfo.year == 0) {
            binding.tvYear.setText("" + activity.getString(R.string.unknown));
        } else {
            binding.tvYear.setText(playInfo.year + "");
        }
        binding.tvDsf.setText(playInfo.codec);
        binding.tvBit.setText(playInfo.bitsPerSample+"");
        binding.tvBitRate.setText(""+playInfo.bitrate);
        // A null or empty path shows "unknown" and returns early; all the other fields have
        // already been set by this point.
        String filepath = playInfo.filepath;
        if (filepath == null || filepath.equals("")){
            binding.tvPath.setText(" " + activity.getString(R.string.unknown));
            return;
        }
        if (playInfo.source == 302 || filepath.startsWith("//")) {
            if (filepath.contains("@")) {
                String[] split = filepath.split("@");
                String head = split[0];
                head += "@";
                filepath = filepath.replace(head, "smb://");
            }
            filepath = URLDecoder.decode(filepath);
        }
        binding.tvPath.setText(filepath);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
