package com.lorvivik.eddictcontrol.gui.playing;

/**
 * Codes for the playback source. DescFragment compares its source against 302 (PLAY_SMB) directly.
 */
public @interface PlayType {
    int PLAY_LOCAL = 1;    //本地播放
    int PLAY_UPNP = 301;   //upnp
    int PLAY_SMB = 302;   //smb
    int PLAY_BAIDU = 303;   //百度
    int PLAY_DLNA = 304;   //dlna
    int PLAY_TIDAL = 305;   //tidal
    int PLAY_HIFI = 306;   //hifi
    int PLAY_SONI = 307;   //soni
    int PLAY_WEBDAV = 308;   //webdav
    int PLAY_SUBSONIC = 309;   //subsonic
    int PLAY_AIRPLAY = 1001;   //AIRPLAY
    int PLAY_ROONREADY = 1002;   //roonready
    int PLAY_INPUT_OUTPUT = 1003;//输入输出
    int PLAY_BLUETOOTH = 2049;   //蓝牙
}
