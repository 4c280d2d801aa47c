/*
 * Holds string tags for music sources and protocols such as DLNA, AirPlay and Spotify, where each
 * value spells exactly its constant's name.
 */
package com.lorvivik.eddictcontrol.synclink;

/**
 * synclink 的其它一些协议定义
 */

public interface SyncMessage {

    /**
     * dlna协议
     */
    String MUSIC_DLNA = "MUSIC_DLNA";
    /**
     * 音乐协议
     */
    String MUSIC_AIRPLAY = "MUSIC_AIRPLAY";

    String MUSIC_TIDAL = "MUSIC_TIDAL";

    String MUSIC_QOBUZ = "MUSIC_QOBUZ";

    String MUSIC_ROON = "MUSIC_ROON";

    /**
     * 音乐协议
     */
    String MUSIC_SPOTIFY = "MUSIC_SPOTIFY";

}
