/*
 * Shows synced lyrics for the playing track and sends seeks made in the lyric view back to
 * playback. Lyrics are cached as files named from the title and artist under
 * Config.cacheLyricsPath. setPlayingInfo parses the cached file, or, when none exists and the
 * track has an http lyric URL, downloads the file with OkHttpUtils and parses it on success.
 * getLrcRows reads a file with a detected charset, or GBK, and hands the text to DefaultLrcParser.
 * updateLrc moves the view's position and loads lyrics on its first call after the view exists.
 */
package com.lorvivik.eddictcontrol.gui.playing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorvivik.eddictcontrol.databinding.FragmentPlayingLrcviewBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.common.view.lrc.DefaultLrcParser;
import com.lorvivik.eddictcontrol.gui.common.view.lrc.LrcRow;
import com.lorvivik.eddictcontrol.gui.common.view.lrc.LrcView;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.utils.Config;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.ReqData;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.Call;

public class LrcViewFragment extends Fragment {

    /**
     * Starts true and is cleared on the first updateLrc call that finds a view. It is never set
     * back to true in this class, so later loads here happen only through direct calls to
     * setPlayingInfo.
     */
    boolean isFirst = true;


    private FragmentPlayingLrcviewBinding binding;
    private BaseActivity activity;


    public LrcViewFragment(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPlayingLrcviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Returns quietly before the view exists and leaves isFirst unchanged, so the first call that
     * does find a view still loads the lyrics.
     */
    public void updateLrc(int progress, boolean animate, boolean pause) {
        if (binding == null || binding.lrcView == null) {
            return;
        }
        binding.lrcView.seekTo(progress, animate, pause);
        if (isFirst) {
            setPlayingInfo();
            isFirst = false;
        }
    }

    /**
     * 设置歌曲信息
     */
    public void setPlayingInfo() {
        SongDetail playInfo = SyncInstance.getInstance().getPlayInfo();
        if (playInfo == null) {
            return;
        }
        if (binding == null) {
            return;
        }
        if(StringUtils.isEmpty(playInfo.title)){
            return;
        }
        String artist = playInfo.artist;
        String lrcUrl = playInfo.lrcUrl;

        // Slashes are removed so the title and artist cannot add directory levels to the path. The
        // file name is title_artist, for example "A/B" by "C" gives "AB_C.lrc". A title that is
        // empty after removal loads nothing.
        String lrcName = playInfo.title.replace("/", "");
        if(StringUtils.isEmpty(lrcName)){
            return;
        }
        if (!StringUtils.isEmpty(artist)) {
            lrcName += "_" + artist.replace("/", "");
        }
        String lrcPath = Config.cacheLyricsPath + "/" + lrcName + ".lrc";

        File lrcFile = new File(lrcPath);
        boolean exists = lrcFile.exists();
        // Downloads only when the URL is non-empty, starts with "http" (which covers https) and no
        // cached file exists. Otherwise any cached file is parsed, and a missing file or zero rows
        // resets the view.
        if (!StringUtils.isEmpty(lrcUrl) && !exists && lrcUrl.startsWith("http")) {
            downloadFile(lrcUrl, Config.cacheLyricsPath, lrcName + ".lrc");
        } else {
            List<LrcRow> rows = getLrcRows(lrcPath);
            if (rows != null && rows.size() > 0) {
                binding.lrcView.setLrcRows(rows);
            } else {
                binding.lrcView.reset();
            }
        }
    }

    /**
     * FileCallBack saves the response as destFileDir/destFileName. onResponse then parses it again
     * from the cache path, which is the same directory when called from setPlayingInfo. Errors are
     * only logged, so the view keeps its previous lyrics.
     */
    private void downloadFile(String url, String destFileDir, String destFileName) {
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(destFileDir, destFileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.e("onError: msg==" + e.getLocalizedMessage());
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
            }

            @Override
            public void onResponse(File file, int id) {
                KLog.i("歌词下载成功");
                List<LrcRow> rows = getLrcRows(Config.cacheLyricsPath + "/" + destFileName);
                if (rows != null && rows.size() > 0) {
                    binding.lrcView.setLrcRows(rows);
                } else {
                    binding.lrcView.reset();
                }
            }
        });
    }


    /**
     * 返回处理好的歌词信息
     */
    public static List<LrcRow> getLrcRows(String path) {
        // Any Throwable while checking the file, detecting the charset or opening the stream
        // returns null. A detected charset that does not start with "UTF", compared
        // case-insensitively, is read as GBK.
        String charset;
        FileInputStream stream;
        try {
            if (!new File(path).exists()) {
                return null;
            }
            charset = Util.getCharset(new File(path));
            if (!charset.toUpperCase().startsWith("UTF")) {
                charset = "GBK";
            }
            try {
                stream = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        } catch (Throwable e) {
            return null;
        }

        // If the reader cannot be built for the charset, the stream is closed and br stays null,
        // so the method returns null.
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(stream, charset));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            closeQuietly(stream);
        }
        if (br != null) {
            String line;
            StringBuilder builder = new StringBuilder();
            try {
                while (true) {
                    line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    // readLine strips "\r\n" and "\n" alike, so the parser always receives
                    // "\n"-separated text.
                    builder.append(line + "\n");
                }
                // The finally block closes the reader, and with it the stream, whether parsing
                // returns normally or an IOException occurs.
                return DefaultLrcParser.getIstance().getLrcRows(builder.toString());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(br);
            }
        }
        return null;
    }

    /**
     * Any IOException from close is ignored, so cleanup never throws.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }


    /**
     * The listener is set again on each start, replacing the previous one. Each seek reported by
     * the lyric view is sent on as a progress value through ReqData.seek.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 添加seekto事件监听
        binding.lrcView.setOnSeekToListener(new LrcView.OnSeekToListener() {
            @Override
            public void onSeekTo(int progress) {
                ReqData.seek(progress);
            }


        });

    }
}
