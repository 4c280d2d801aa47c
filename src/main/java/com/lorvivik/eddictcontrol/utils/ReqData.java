/*
 * Builds SyncLinkMsg protobuf requests, serializes them to bytes and sends them with a numeric
 * command code through NettyShare.write. Several methods first check state held in SyncInstance
 * (volume info, play info or play status). When a check fails, they show a toast or return without
 * sending anything. Each call builds and sends at most one message.
 */
package com.lorvivik.eddictcontrol.utils;

import android.content.Context;
import android.util.Log;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;

import java.util.ArrayList;
import java.util.List;

public class ReqData {

    /**
     * isDelete is passed through unchanged as an int, and the request goes out under code 1869.
     */
    public static void saveSearchHistoryName(String name, int isDelete) {
        SyncLinkMsg.SaveSearchHistoryReq.Builder saveSearchHistoryReqR = SyncLinkMsg.SaveSearchHistoryReq.newBuilder();
        saveSearchHistoryReqR.setName(name);
        saveSearchHistoryReqR.setDelete(isDelete);
        SyncLinkMsg.SaveSearchHistoryReq saveSearchHistoryReq = saveSearchHistoryReqR.build();
        byte[] data = saveSearchHistoryReq.toByteArray();
        NettyShare.write(1869, data);
    }

    /**
     * When the volume info's lo flag is 1, the user gets a toast and nothing is sent.
     */
    public static void sendSetVolume(Context context, int value) {
        if (SyncInstance.getInstance().getVolumeInfo().getLo() == 1) {
            ToastUtil.showToast(context, context.getString(R.string.lo_mode_tip));
            return;
        }
        // A reported max of 0 is treated as 100. Example: max 0 and value 80 send cur 80 with max
        // 100, while value 120 is dropped. The effective max is sent along with the value.
        int maxVolume = (SyncInstance.getInstance().getVolumeInfo().getMaxVol() == 0) ? 100 : SyncInstance.getInstance().getVolumeInfo().getMaxVol();
        // Values above the effective max are dropped.
        if (value > maxVolume) {
            return;
        }
        SyncLinkMsg.SetVolumeReq.Builder setVolumeReq = SyncLinkMsg.SetVolumeReq.newBuilder();
        SyncLinkMsg.VolumeInfo.Builder volumeInfo = SyncLinkMsg.VolumeInfo.newBuilder();
        volumeInfo.setCurVol(value);
        volumeInfo.setMaxVol(maxVolume);
        setVolumeReq.setVolInfo(volumeInfo);
        byte[] data = setVolumeReq.build().toByteArray();
        NettyShare.write(776, data);
    }

    /**
     * type decides which field of each SongDetail is added: 2 song_id, 3 album_id, 4 artist_id, 7
     * genre_id (each cast to int), and 12 filepath. For any other type nothing is added, but the
     * request is still sent with that type and playlistId under code 1874. Each detail is logged.
     */
    public static void addPlaylist(List<SongDetail> songDetails, int playlistId, int type) {
        SyncLinkMsg.ClassOpReq.Builder syncLinkMsgR = SyncLinkMsg.ClassOpReq.newBuilder();
        for (int i = 0; i < songDetails.size(); i++) {
            SongDetail songDetail = songDetails.get(i);
            KLog.i(songDetail.toString());
            if (type == 2) {
                syncLinkMsgR.addItems((int) (songDetail.song_id));
            } else if (type == 4) {
                syncLinkMsgR.addItems((int) (songDetail.artist_id));
            } else if (type == 3) {
                syncLinkMsgR.addItems((int) (songDetail.album_id));
            } else if (type == 7) {
                syncLinkMsgR.addItems((int) (songDetail.genre_id));
            }else if(type == 12){
                syncLinkMsgR.addFilePath(songDetail.filepath);
            }
        }
        syncLinkMsgR.setTypeValue(type);
        syncLinkMsgR.setPlaylistid(playlistId);
        SyncLinkMsg.ClassOpReq syncLinkMsg = syncLinkMsgR.build();
        byte[] data = syncLinkMsg.toByteArray();
        NettyShare.write(1874, data);
    }

    /**
     * The ids arrive ready to use, so types 2, 3, 4 and 7 all add the raw value. Any other type,
     * including 12, sends an empty items list under the same code 1874.
     */
    public static void addPlaylistForId(ArrayList<Integer> inputList, int playlistId, int type) {
        SyncLinkMsg.ClassOpReq.Builder syncLinkMsgR = SyncLinkMsg.ClassOpReq.newBuilder();
        for (int i = 0; i < inputList.size(); i++) {
            int input = inputList.get(i);
            if (type == 2) {
                syncLinkMsgR.addItems(input);
            } else if (type == 4) {
                syncLinkMsgR.addItems(input);
            } else if (type == 3) {
                syncLinkMsgR.addItems(input);
            } else if (type == 7) {
                syncLinkMsgR.addItems(input);
            }
        }
        syncLinkMsgR.setTypeValue(type);
        syncLinkMsgR.setPlaylistid(playlistId);
        SyncLinkMsg.ClassOpReq syncLinkMsg = syncLinkMsgR.build();
        byte[] data = syncLinkMsg.toByteArray();
        NettyShare.write(1874, data);
    }

    /**
     * If play info or play status is missing, a "no music" toast is shown and nothing is sent.
     */
    public static void requestPlaySet(SyncLinkMsg.ControlType controlType) {
        if (SyncInstance.getInstance().getPlayInfo() == null || SyncInstance.getInstance().playStatus == null) {
            ToastUtil.showToast(SLCApplication.getAppContext(), SLCApplication.getAppContext().getString(R.string.list_no_music));
            return;
        }
        SyncLinkMsg.ControlType playStatus = SyncInstance.getInstance().playStatus;
        SyncLinkMsg.PlayControlReq.Builder playControlReq = SyncLinkMsg.PlayControlReq.newBuilder();
        Log.e("TAG", "requestPlaySet: controlType=" + controlType + " playStatus=" + playStatus);
        // A null controlType means toggle: PLAY_SONG sends PAUSE_SONG, PAUSE_SONG sends PLAY_SONG,
        // and any other status is sent back as it is. A non-null controlType is sent directly.
        if (controlType == null) {
            if (playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
                playControlReq.setControl(SyncLinkMsg.ControlType.PAUSE_SONG);
            } else if (playStatus == SyncLinkMsg.ControlType.PAUSE_SONG) {
                playControlReq.setControl(SyncLinkMsg.ControlType.PLAY_SONG);
            } else {
                playControlReq.setControl(playStatus);
            }
        } else {
            playControlReq.setControl(controlType);
        }
        byte[] data = playControlReq.build().toByteArray();
        NettyShare.write(787, data);
    }

    public static void seek(int time) {
        // Without play info, the seek is dropped silently; otherwise time is sent unchanged under
        // code 790.
        if (SyncInstance.getInstance().getPlayInfo() == null) {
            return;
        }
        SyncLinkMsg.PlaySeekReq.Builder playSeekReqBuilder = SyncLinkMsg.PlaySeekReq.newBuilder();
        playSeekReqBuilder.setSeektime(time);
        byte[] data = playSeekReqBuilder.build().toByteArray();
        NettyShare.write(790, data);
    }

    public static void openUv(boolean is) {
        SyncLinkMsg.NormalMessage.Builder normalMessage = SyncLinkMsg.NormalMessage.newBuilder();
        normalMessage.setType("playing_uv");
        // The flag is encoded as 1 or 0 in a NormalMessage of type "playing_uv", sent under code
        // 2049.
        normalMessage.setValue(is ? 1 : 0);
        byte[] data = normalMessage.build().toByteArray();
        NettyShare.write(2049, data);
    }
}
