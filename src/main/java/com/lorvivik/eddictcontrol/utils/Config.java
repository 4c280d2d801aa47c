/*
 * Static lookup tables for the control UI: menu labels, fixed screen dimensions, brightness and
 * balance limits, option label arrays and icon ids, plus mappings from package names and numeric
 * device codes to display string or icon resources. Most methods read SyncInstance's
 * connectInfo.systemType and branch on whether it equals "RK", and in each of them the two
 * branches yield identical values. String arrays and labels are resolved from resources at call
 * time, mostly through the application context held by SLCApplication. The mapping methods return
 * -1 when nothing matches, so callers must check before treating the result as a resource id.
 */
package com.lorvivik.eddictcontrol.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, and the only field is cacheLyricsPath, which is fixed when the class
 * loads.
 */
public class Config {

    /**
     * Builds a new list on each call with six localized labels in a fixed order: music library,
     * cloud service, NAS, I/O, wireless projection, system settings. Callers that index into the
     * list depend on that order. The mContext passed in decides which resources resolve the
     * labels.
     */
    public static List<String> menuConfig(Context mContext) {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        List<String> menu = new ArrayList<>();
        // connectInfo.systemType must be non-null in every method here that calls equals on it, or
        // a NullPointerException is thrown; screenSaverResource is the only one that uses
        // TextUtils.equals, which accepts null.
        if (type.equals("RK")) {
            menu.add(mContext.getString(R.string.music_library));
            menu.add(mContext.getString(R.string.cloud_service));
            menu.add(mContext.getString(R.string.nas));
            menu.add(mContext.getString(R.string.io));
            menu.add(mContext.getString(R.string.wireless_projection));
            menu.add(mContext.getString(R.string.system_set));
        } else {
            menu.add(mContext.getString(R.string.music_library));
            menu.add(mContext.getString(R.string.cloud_service));
            menu.add(mContext.getString(R.string.nas));
            menu.add(mContext.getString(R.string.io));
            menu.add(mContext.getString(R.string.wireless_projection));
            menu.add(mContext.getString(R.string.system_set));
        }
        return menu;
    }

    /**
     * Returns a fixed width of 2160 pixels for either system type; screenHeight returns 1080 the
     * same way, so together they describe a 2160 by 1080 landscape frame.
     */
    public static int screenWidth() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        int result = 0;
        if (type.equals("RK")) {
            result = 2160;
        } else {
            result = 2160;

        }
        return result;
    }
    public static int screenHeight() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        int result = 0;
        if (type.equals("RK")) {
            result = 1080;
        } else {
            result = 1080;

        }
        return result;
    }

    public static List<Integer> menuImageConfig(Context mContext) {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        List<Integer> images = new ArrayList<>();
        return images;
    }

    public static List<Integer> menuImageBgConfig(Context mContext) {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        List<Integer> images = new ArrayList<>();
        return images;
    }


    /**
     * Takes no Context argument and resolves the array through SLCApplication's application
     * context instead, which lets callers without a Context use it; the entries come from the
     * rk_sample_rate_output resource for either system type.
     */
    public static String[] samplerateOutput() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        Context mContext = SLCApplication.getAppContext();
        String[] models = new String[0];
        if (type.equals("RK")) {
            models = mContext.getResources().getStringArray(R.array.rk_sample_rate_output);
        } else {
            models = mContext.getResources().getStringArray(R.array.rk_sample_rate_output);
        }
        return models;
    }
    /**
     * Returns 10 as the lower brightness bound; max_brightNess_balue returns 200, so the two
     * bounds differ by 190 whichever system type is connected.
     */
    public static int min_brightNess_balue() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        int value = 0;
        if (type.equals("RK")) {
            value = 10;
        } else {
            value = 10;
        }
        return value;
    }

    public static int max_brightNess_balue() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        int value = 0;
        if (type.equals("RK")) {
            value = 200;
        } else {
            value = 200;
        }
        return value;
    }

    /**
     * Returns the constant 10 for either system type.
     */
    public static int channel_blance_center_zero() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        int value = 0;
        if (type.equals("RK")) {
            value = 10;
        } else {
            value = 10;
        }
        return value;
    }

    public static String[] iisMpde() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        Context mContext = SLCApplication.getAppContext();
        String[] models = new String[2];
        return models;
    }

    /**
     * Entries come from rk_antialiasing_filter_entries for either system type; the resource file,
     * not this code, decides how many there are.
     */
    public static String[] filter() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        Context mContext = SLCApplication.getAppContext();
        String[] models = new String[0];
        if (type.equals("RK")) {
            models = mContext.getResources().getStringArray(R.array.rk_antialiasing_filter_entries);
        } else {
            models = mContext.getResources().getStringArray(R.array.rk_antialiasing_filter_entries);
        }
        return models;
    }


    /**
     * Reads rk_gain_values for either system type, so the list of gain choices is whatever that
     * resource holds.
     */
    public static String[] gain() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        Context mContext = SLCApplication.getAppContext();
        String[] models = new String[0];
        if (type.equals("RK")) {
            models = mContext.getResources().getStringArray(R.array.rk_gain_values);
        } else {
            models = mContext.getResources().getStringArray(R.array.rk_gain_values);
        }
        return models;
    }


    /**
     * Builds three labels in the order close, number, clock; screenSaverResource also returns
     * three entries in the order close, classic, clock, so both arrays have to change together to
     * keep the same order and length.
     */
    public static String[] screenSaverMode() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        Context mContext = SLCApplication.getAppContext();
        String[] models = new String[0];
        if (type.equals("RK")) {
            models = new String[]{mContext.getString(R.string.screen_saver_mode_close), mContext.getString(R.string.screen_saver_mode_num),
                    mContext.getString(R.string.screen_saver_mode_clock)};
        } else {
            models = new String[]{mContext.getString(R.string.screen_saver_mode_close), mContext.getString(R.string.screen_saver_mode_num),
                    mContext.getString(R.string.screen_saver_mode_clock)};
        }
        return models;
    }

    /**
     * Builds two labels, PC file transfer first and external storage devices second, as a new
     * array on each call.
     */
    public static String[] usbOTG() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        Context mContext = SLCApplication.getAppContext();
        String[] models = new String[0];
        if (type.equals("RK")) {
            models = new String[]{mContext.getString(R.string.pc_file_transfer), mContext.getString(R.string.external_storage_devices)};
        } else {
            models = new String[]{mContext.getString(R.string.pc_file_transfer), mContext.getString(R.string.external_storage_devices)};
        }
        return models;
    }

    /**
     * Returns the same three-entry order as screenSaverMode; because TextUtils.equals is used, a
     * null systemType falls into the else branch instead of throwing.
     */
    public static Integer[] screenSaverResource() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        Integer[] models = new Integer[0];
        if (TextUtils.equals(type, "RK")) {
            models = new Integer[]{R.mipmap.screen_saver_mode_close, R.mipmap.screen_saver_mode_classic, R.mipmap.screen_saver_mode_clock};
        } else {
            models = new Integer[]{R.mipmap.screen_saver_mode_close, R.mipmap.screen_saver_mode_classic, R.mipmap.screen_saver_mode_clock};
        }
        return models;
    }

    /**
     * Builds three labels from uv_mark_1, uv_mark_2 and uv_mark_3 in that order.
     */
    public static String[] UVForm() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        Context mContext = SLCApplication.getAppContext();
        String[] models = new String[0];
        if (type.equals("RK")) {
            models = new String[]{mContext.getString(R.string.uv_mark_1), mContext.getString(R.string.uv_mark_2),mContext
                    .getString(R.string.uv_mark_3)};
        } else {
            models = new String[]{mContext.getString(R.string.uv_mark_1), mContext.getString(R.string.uv_mark_2),mContext
                    .getString(R.string.uv_mark_3)};
        }
        return models;
    }

    public static Integer[] UVFormResource() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        Integer[] models = new Integer[2];
        return models;
    }

    /**
     * Reads rk_screen_save_time_item for either system type; language and timeformat below follow
     * the same pattern with their own array resources.
     */
    public static String[] screenSaverTime() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        Context mContext = SLCApplication.getAppContext();
        String[] models = new String[0];
        if (type.equals("RK")) {
            models = mContext.getResources().getStringArray(R.array.rk_screen_save_time_item);
        } else {
            models = mContext.getResources().getStringArray(R.array.rk_screen_save_time_item);
        }
        return models;
    }

    public static String[] language() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        Context mContext = SLCApplication.getAppContext();
        String[] models = new String[0];
        if (type.equals("RK")) {
            models = mContext.getResources().getStringArray(R.array.rk_language_select_item);
        } else {
            models = mContext.getResources().getStringArray(R.array.rk_language_select_item);
        }
        return models;
    }


    public static String[] timeformat() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        Context mContext = SLCApplication.getAppContext();
        String[] models = new String[0];
        if (type.equals("RK")) {
            models = mContext.getResources().getStringArray(R.array.rk_time_format);
        } else {
            models = mContext.getResources().getStringArray(R.array.rk_time_format);
        }
        return models;
    }

    /**
     * Unlike most methods here, this one and wireless_screen ignore systemType and read their
     * arrays directly, so they do not depend on SyncInstance.
     */
    public static String[] customFN() {
        Context mContext = SLCApplication.getAppContext();
        return mContext.getResources().getStringArray(R.array.custom_fn);
    }

    public static String[] wireless_screen() {
        Context mContext = SLCApplication.getAppContext();
        return mContext.getResources().getStringArray(R.array.wireless_screen);
    }

    /**
     * Reads the names from rk_iis_model_names for either system type.
     */
    public static String[] iis_model() {
        String type = SyncInstance.getInstance().connectInfo.systemType;
        Context mContext = SLCApplication.getAppContext();
        String[] models = new String[0];
        if (type.equals("RK")) {
            models = mContext.getResources().getStringArray(R.array.rk_iis_model_names);
        } else {
            models = mContext.getResources().getStringArray(R.array.rk_iis_model_names);
        }
        return models;
    }


    /**
     * Returns ten icon ids, mode_1 through mode_10 in ascending order, for either system type;
     * isHost is just the result of the "RK" comparison.
     */
    public static Integer[] iis_resource() {
        boolean isHost = SyncInstance.getInstance().connectInfo.systemType.equals("RK");
        Integer[] iisModels = new Integer[]{};
        if (isHost) {
            iisModels = new Integer[]{R.mipmap.mode_1, R.mipmap.mode_2, R.mipmap.mode_3, R.mipmap.mode_4, R.mipmap.mode_5, R.mipmap.mode_6, R.mipmap.mode_7, R.mipmap.mode_8, R.mipmap.mode_9, R.mipmap.mode_10};
        } else {
            iisModels = new Integer[]{R.mipmap.mode_1, R.mipmap.mode_2, R.mipmap.mode_3, R.mipmap.mode_4, R.mipmap.mode_5, R.mipmap.mode_6, R.mipmap.mode_7, R.mipmap.mode_8, R.mipmap.mode_9, R.mipmap.mode_10};

        }
        return iisModels;

    }

    /**
     * These four readers use SLCApplication.getAppResources rather than a Context and never touch
     * SyncInstance, so each call only reads one fixed array resource.
     */
    public static String[] uv_resource() {
        return SLCApplication.getAppResources().getStringArray(R.array.uv);
    }

    public static String[] usb_resource() {
        return SLCApplication.getAppResources().getStringArray(R.array.usb);
    }

    public static String[] timeClose_resource() {
        return SLCApplication.getAppResources().getStringArray(R.array.time_closure);
    }

    public static String[] playback_gain() {
        return SLCApplication.getAppResources().getStringArray(R.array.playback_gain);
    }

    /**
     * Initialized once when Config is first loaded, so SLCApplication's application context must
     * be ready before any Config member is used; getExternalFilesDir points at the app-specific
     * Lyrics folder on external storage.
     */
    static final public String cacheLyricsPath = SLCApplication.getAppContext().getExternalFilesDir("Lyrics").getPath();

    /**
     * Returns -1 for an empty name, for lorvivikStream() and for any unknown package. Callers must
     * test for -1 before using the result as a drawable id. The checks run top to bottom, and
     * apple() and appleClassical() share one icon.
     */
    public static Integer thirdLogo(String packageName) {

        if (StringUtils.isEmpty(packageName)) {
            return -1;
        }
        if (packageName.equals(lorvivikStream()))
            return -1;

        if (packageName.equals(qq()))
            return R.mipmap.ic_music_qq;
        if (packageName.equals(kugou()))
            return R.mipmap.ic_music_kugou;
        if (packageName.equals(kuwo()))
            return R.mipmap.ic_music_kuwo;
        if (packageName.equals(wangyiyun()))
            return R.mipmap.ic_music_wangyiyun;
        if (packageName.equals(ximalaya()))
            return R.mipmap.ic_music_ximalaya;
        if (packageName.equals(apple()) || packageName.equals(appleClassical()))
            return R.mipmap.ic_music_apple;
        if (packageName.equals(roon()))
            return R.mipmap.ic_music_roon;
        if (packageName.equals(qobuz()))
            return R.mipmap.ic_music_qobuz;
        if (packageName.equals(spotify()))
            return R.mipmap.ic_music_spotify;
        if (packageName.equals(amazon()))
            return R.mipmap.ic_music_amznon;
        if (packageName.equals(kkbox()))
            return R.mipmap.ic_music_kkbox;
        if (packageName.equals(fmradio()))
            return R.mipmap.ic_music_kkbox;
        if (packageName.equals(presto()))
            return R.mipmap.ic_music_presto;

        return -1;

    }


    /**
     * Maps a package name to the string resource id of its display name, using the same
     * top-to-bottom equals checks as thirdLogo. Empty input, lorvivikStream() and any package
     * without a case here return -1. For example, apple() gives music_apple and appleClassical()
     * gives music_apple_classical, while thirdLogo gives both the same icon.
     */
    public static Integer thirdName(String packageName) {

        if (StringUtils.isEmpty(packageName)) {
            return -1;
        }
        if (packageName.equals(lorvivikStream()))
            return -1;

        if (packageName.equals(qq()))
            return R.string.music_qq;
        if (packageName.equals(kugou()))
            return R.string.music_kugou;
        if (packageName.equals(kuwo()))
            return R.string.music_kuwo;
        if (packageName.equals(wangyiyun()))
            return R.string.music_netease;
        if (packageName.equals(ximalaya()))
            return R.string.music_ximalaya;
        if (packageName.equals(apple()))
            return R.string.music_apple;
        if (packageName.equals(appleClassical()))
            return R.string.music_apple_classical;
        if (packageName.equals(spotify()))
            return R.string.spotify;
        if (packageName.equals(amazon()))
            return R.string.music_apple;
        if (packageName.equals(kkbox()))
            return R.string.music_apple_classical;
        if (packageName.equals(fmradio()))
            return R.string.fmradio;
        return -1;
    }

    /**
     * Maps input device codes 1 to 4 to their label string ids, for example 3 gives
     * fiber_optic_input; 0, negative values and anything above 4 return -1.
     */
    public static Integer ioName(int deviceType) {
        if (deviceType == 1) {
            return R.string.usb_dac;
        } else if (deviceType == 2) {
            return R.string.coaxial_input;
        } else if (deviceType == 3) {
            return R.string.fiber_optic_input;
        } else if (deviceType == 4) {
            return R.string.bt_input;
        }
        return -1;
    }

    /**
     * Maps service codes 301 to 307, 1001 and 1002 to label string ids. The tests are not in
     * numeric order (303 is checked after 305), but each code matches only one branch, so the
     * order does not change results: 303 gives network_hard_baidu, while 300 or 1003 give -1.
     */
    public static Integer apiName(int deviceType) {
        if (deviceType == 301) {
            return R.string.upnp;
        } else if (deviceType == 302) {
            return R.string.smb;
        } else if (deviceType == 304) {
            return R.string.dlna;
        } else if (deviceType == 305) {
            return R.string.tidal;
        } else if (deviceType == 303) {
            return R.string.network_hard_baidu;
        } else if (deviceType == 1001) {
            return R.string.airplay;
        } else if (deviceType == 1002) {
            return R.string.roon_ready;
        } else if (deviceType == 306) {
            return R.string.hifi_cloud;

        }else if (deviceType == 307) {
            return R.string.sony;
        }
        return -1;
    }

    /**
     * Returns System.currentTimeMillis as a decimal string, so calls made in different
     * milliseconds give different strings.
     */
    public static String getLastModified(String album) {
        return "" + System.currentTimeMillis();

    }

    /**
     * Returns album unchanged when it has any characters, including plain whitespace such as " ";
     * for null or empty input it falls back to the current time in milliseconds as a string, so
     * the result is never empty. For example, "Blue" gives "Blue", while "" gives a time string.
     */
    public static String getMoreSign(String album) {
        if (TextUtils.isEmpty(album)) {
            return "" + System.currentTimeMillis();

        }else {
            return album;
        }

    }


    /**
     * Each accessor below returns a fixed package name. thirdLogo and thirdName compare against
     * them with String.equals, so matching is exact and case-sensitive, and a name with a
     * different case or an extra suffix yields -1.
     */
    public static String lorvivikStream() {
        return "com.lorvivik.shanlingstream";
    }


    public static String qq() {
        return "com.tencent.qqmusiccar";
    }


    public static String kugou() {
        return "com.kugou.android.auto";
    }


    public static String kuwo() {
        return "cn.kuwo.kwmusiccar";
    }


    public static String wangyiyun() {
        return "com.netease.cloudmusic.iot";
    }


    public static String ximalaya() {
        return "com.ximalaya.ting.android.car";
    }


    public static String apple() {
        return "com.apple.android.music";
    }

    public static String appleClassical() {
        return "com.apple.android.music.classical";
    }


    public static String roon() {
        return "com.roon.mobile";
    }


    public static String qobuz() {
        return "com.qobuz.music";
    }


    public static String spotify() {
        return "com.spotify.music";
    }

    public static String presto() {
        return "com.prestomusic.app";
    }

    public static String amazon() {
        return "com.amazon.mp3";
    }

    public static String kkbox() {
        return "com.skysoft.kkbox.android";
    }

    public static String fmradio() { return "com.radio.fmradio";
    }
}
