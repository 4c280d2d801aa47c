package com.lorvivik.eddictcontrol.utils;

import android.widget.ImageView;

import com.lorvivik.eddictcontrol.gui.home.view.NiceImageView;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;

/**
 * Third-party app playback: the device reports the sending app's package name in
 * SongDetail.composer, and Config maps known packages to names and logos.
 */
public class ThirdAppUtils {

    /** True while the current track comes from a known third-party app. */
    public static boolean isThirdPlaying() {
        SongDetail playInfo = SyncInstance.getInstance().getPlayInfo();
        return playInfo != null && Config.thirdName(playInfo.composer) > 0;
    }

    /** Shows the app's logo on both views; an unknown package leaves them unchanged. */
    public void updateThirdApp2(NiceImageView logo, ImageView sourceIcon, String packageName) {
        int logoRes = Config.thirdLogo(packageName);
        if (logoRes == -1) {
            return;
        }
        logo.setImageResource(logoRes);
        sourceIcon.setImageResource(logoRes);
    }
}
