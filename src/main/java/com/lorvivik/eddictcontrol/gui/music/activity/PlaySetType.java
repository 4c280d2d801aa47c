/*
 * Integer codes for each playback setting, matched against SetItemBean.sysType; the fade and
 * timed-stop values equal types PlaySetDialogUtil sends.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

public interface PlaySetType {
    int play_set_uv = 512;
    int play_set_usb = 513;
    int play_set_stop_play = 514;
    int play_set_memory = 515;
    int play_set_auto_enter = 516;
    int play_set_folder_jump = 517;
    int play_set_earphone = 518;
    int play_set_grain = 519;
    int play_set_fade = 520;
    int play_set_folder_album = 521;
    int play_set_NUM_SHOW = 528;
}
