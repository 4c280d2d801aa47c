/*
 * Shows the cover image for the playing track, or a special cover for some inputs. setImage loads
 * a URL through Glide, using the value Config.getLastModified gives for the file as the cache
 * signature, so a changed value forces a fresh load instead of a cached image. The int overload
 * sets a resource directly. updateCover reads SyncInstance's play info to decide whether a special
 * cover applies, and it calls updateThirdApp to show a logo for a known app package name. setImage
 * checks for the binding, but updateCover needs the view to exist before it is called.
 */
package com.lorvivik.eddictcontrol.gui.playing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.FragmentPlayingImageBinding;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.utils.Config;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringSignature;

public class ImageFragment extends Fragment {

    private FragmentPlayingImageBinding binding;
    private String url = "";

    private PlayingActivity activity;

    public ImageFragment(PlayingActivity activity) {
        this.activity = activity;
    }

    /**
     * The url is stored before any checks. The method returns without loading when there is no
     * view yet or no play info. The current drawable is used as the placeholder so the old cover
     * stays visible until the new one arrives, and a failed load shows default_cover_1.
     */
    public void setImage(String url, String filePath) {
        KLog.i(filePath + "  " + url);
        this.url = url;
        if (binding == null) {
            return;
        }
        SongDetail playInfo = SyncInstance.getInstance().getPlayInfo();
        if (playInfo == null) {
            return;
        }
        Glide.with(getContext())
                .load(url)
                .placeholder(binding.ivBg.getDrawable())
                .error(R.drawable.default_cover_1)
                .signature(new StringSignature(Config.getLastModified(filePath)))
                .into(binding.ivBg);
    }
    /**
     * Sets a resource directly, without Glide; it does nothing before the view exists.
     */
    public void setImage(int drawableId) {
        if (binding == null) {
            return;
        }
        binding.ivBg.setImageResource(drawableId);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPlayingImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * 设置特殊封面（USB模式或第三方应用），设置了则返回true
     */
    public boolean updateCover(){
        SongDetail songDetail = SyncInstance.getInstance().getPlayInfo();
        if(songDetail==null){
            return false;
        }
        int inputPort = songDetail.inputPort;
        KLog.i(inputPort+"  "+songDetail.source);
        // The third-app panel is hidden first so that a logo from an earlier track does not stay
        // on screen. Only the port-0 branch below shows the panel again.
        binding.rlThirdApp.setVisibility(View.GONE);
        if(0 == inputPort){//内输
            // Port 0 counts as special only when source is 0, the title is empty and composer is
            // non-empty. Here composer carries an app package name, which is passed to
            // updateThirdApp, and the cover becomes the plain colour bg6.
            if(songDetail.source == 0 && TextUtils.isEmpty(songDetail.title) && !TextUtils.isEmpty(songDetail.composer)){
                binding.ivBg.setImageResource(R.color.bg6);
                updateThirdApp(songDetail.composer);
            }else{
                return false;
            }
        }else if(1 == inputPort){//USB模式
            binding.ivBg.setImageResource(R.mipmap.ic_model_usbdac);
        }else{
            return false;
        }
        return true;
    }


    /**
     * Any non-empty name makes the panel visible, but the logo changes only for the package names
     * listed here. An unlisted name leaves whatever logo the view already had.
     */
    private void updateThirdApp(String infoChannel) {
        if(!TextUtils.isEmpty(infoChannel)){
            binding.rlThirdApp.setVisibility(View.VISIBLE);
            if(TextUtils.equals(infoChannel,"com.tencent.qqmusiccar")){//QQ
                binding.layoutThirdApp.ivMusicLogo.setImageResource(R.mipmap.ic_music_qq);
            }else if(TextUtils.equals(infoChannel,"com.kugou.android.auto")){//酷狗
                binding.layoutThirdApp.ivMusicLogo.setImageResource(R.mipmap.ic_music_kugou);
            }else if(TextUtils.equals(infoChannel,"com.netease.cloudmusic.iot")){//网易云
                binding.layoutThirdApp.ivMusicLogo.setImageResource(R.mipmap.ic_music_wangyiyun);
            }else if(TextUtils.equals(infoChannel,"cn.kuwo.kwmusiccar")){//酷我
                binding.layoutThirdApp.ivMusicLogo.setImageResource(R.mipmap.ic_music_kuwo);
            }else if(TextUtils.equals(infoChannel,"com.ximalaya.ting.android.car")){//喜马拉雅
                binding.layoutThirdApp.ivMusicLogo.setImageResource(R.mipmap.ic_music_ximalaya);
            }else if(TextUtils.equals(infoChannel,"com.apple.android.music")){//Apple Music
                binding.layoutThirdApp.ivMusicLogo.setImageResource(R.mipmap.ic_music_apple);
            }else if(TextUtils.equals(infoChannel,"com.apple.android.music.classical")){//Apple Music Classical
                binding.layoutThirdApp.ivMusicLogo.setImageResource(R.mipmap.ic_music_classical);
            }else if(TextUtils.equals(infoChannel,"com.roon.mobile")){//Roon
                binding.layoutThirdApp.ivMusicLogo.setImageResource(R.mipmap.ic_music_roon);
            }else if(TextUtils.equals(infoChannel,"com.qobuz.music")){//Qobuz
                binding.layoutThirdApp.ivMusicLogo.setImageResource(R.mipmap.ic_music_qobuz);
            }else if(TextUtils.equals(infoChannel,"com.spotify.music")){//Spotify
                binding.layoutThirdApp.ivMusicLogo.setImageResource(R.mipmap.ic_music_spotify);
            }else if(TextUtils.equals(infoChannel,"com.amazon.mp3")){//Amazon Music
                binding.layoutThirdApp.ivMusicLogo.setImageResource(R.mipmap.ic_music_amznon);
            }else if(TextUtils.equals(infoChannel,"com.skysoft.kkbox.android")){//KKBox
                binding.layoutThirdApp.ivMusicLogo.setImageResource(R.mipmap.ic_music_kkbox);
            }else if(TextUtils.equals(infoChannel,"com.radio.fmradio")){//Radio
                binding.layoutThirdApp.ivMusicLogo.setImageResource(R.mipmap.ic_music_radio);
            }else if(TextUtils.equals(infoChannel,"com.prestomusic.app")){//Presto
                binding.layoutThirdApp.ivMusicLogo.setImageResource(R.mipmap.ic_music_presto);
            }
        }
    }


}
