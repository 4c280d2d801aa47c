/*
 * Holds the app-wide connection and playback state in one lazily created instance and builds the
 * binary frames sent to the device. Each frame is a 12-byte header followed by the protobuf
 * payload; the header carries a rolling 3-byte message id, a marker byte, a 4-byte protocol number
 * and a 4-byte payload length. Playback changes come in through setPlayInfo and setPlayStatus,
 * which notify the registered PlaySeekDelegate. setPlayInfo also starts a one-second timer on a
 * background thread that calls the delegate on the main thread and advances the position while
 * playing. The static send helpers serialize a request and pass it to NettyShare.write with a
 * protocol number.
 */
package com.lorvivik.eddictcontrol.synclink;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;

import java.util.List;
import java.util.Objects;

public class SyncInstance {

    /**
     * Created on the first getInstance call and not replaced anywhere in this class afterwards.
     */
    private static SyncInstance mChatClient;

    public String accessToken = "";

    Context context;

    /**
     * The seek timer advances its position field in place, so the SongDetail object passed to
     * setPlayInfo changes after the call.
     */
    private SongDetail playInfo;//当前曲目播放详情

    public static int reqSize = 2000;

    public NsdInfo connectInfo = new NsdInfo();//连接设备信息

    /**
     * Both the starting value and the reset value for message ids, so ids below it are never
     * produced.
     */
    private int MESSAGE_CLIENT_INITIALIZATION_VALUE = 1000;

    private int MESSAGE_CLIENT_SERIAL_NUMBER = MESSAGE_CLIENT_INITIALIZATION_VALUE;

    /**
     * Public, so a direct write skips the change check and the delegate notification in
     * setPlayStatus.
     */
    public SyncLinkMsg.ControlType playStatus = SyncLinkMsg.ControlType.STOP_SONG;

    /**
     * May be null until it is set; getVolumeInfo substitutes a default instance.
     */
    private SyncLinkMsg.VolumeInfo volumeInfo;

    /**
     * Holds a single delegate: setDelegate replaces any earlier one, and null turns notifications
     * off.
     */
    private PlaySeekDelegate delegate;

    /**
     * Created on the first setPlayInfo call and reused; the handler below runs on its looper.
     */
    private HandlerThread playSeekTimerThread;

    private Handler playSeekTimerHandler;


    public SongDetail getPlayInfo() {
        return playInfo;
    }

    /**
     * Every branch stores the new SongDetail. changePlayInfo fires only when three things hold:
     * the value differs under Objects.equals, a delegate is set, and isNull finds the old or the
     * new value non-empty. For example, replacing null with a SongDetail that has all ids zero and
     * an empty title and filepath stores it without notifying. changePlayInfo runs on the caller's
     * thread.
     */
    public void setPlayInfo(SongDetail playInfo) {
        if (!Objects.equals(this.playInfo, playInfo)) {
            if (delegate != null && (!isNull(playInfo) || !isNull(this.playInfo))) {
                this.playInfo = playInfo;
                delegate.changePlayInfo();
                Log.e("TAG", "setPlayInfo: 换曲");
            } else {
                this.playInfo = playInfo;
            }
        } else {
            this.playInfo = playInfo;
        }
        // Runs on every call, even when the value is unchanged, so each call queues one more tick.
        startPlaySeekTimer();
    }

    /**
     * A null status resets the field to STOP_SONG and returns without notifying the delegate, and
     * an unchanged status also returns early. Only a real change, such as STOP_SONG to PLAY_SONG,
     * calls changePlayInfo.
     */
    public void setPlayStatus(SyncLinkMsg.ControlType playStatus) {
        if (playStatus == null) {
            this.playStatus = SyncLinkMsg.ControlType.STOP_SONG;
        }
        if (playStatus == null || this.playStatus == playStatus) {
            return;
        }
        this.playStatus = playStatus;
        if (null != delegate) {
            delegate.changePlayInfo();
        }
    }

    /**
     * Never returns null. A missing value is replaced by a default-built VolumeInfo and cached, so
     * after setVolumeInfo(null) the next call builds a new default.
     */
    public SyncLinkMsg.VolumeInfo getVolumeInfo() {
        if (volumeInfo == null) {
            volumeInfo = SyncLinkMsg.VolumeInfo.newBuilder().build();
        }
        return volumeInfo;
    }

    public void setVolumeInfo(SyncLinkMsg.VolumeInfo volumeInfo) {
        this.volumeInfo = volumeInfo;
    }

    public void setDelegate(PlaySeekDelegate delegate) {
        this.delegate = delegate;
    }

    // 每秒通知一次播放进度，播放中时本地累加播放位置
    private void startPlaySeekTimer() {
        // The thread and the handler are created once; later calls only add another delayed tick.
        if (playSeekTimerThread == null) {
            playSeekTimerThread = new HandlerThread("SeekTimer");
            playSeekTimerThread.start();
        }
        if (playSeekTimerHandler == null) {
            playSeekTimerHandler = new Handler(playSeekTimerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Handles only the what code this class posts. Removing pending copies first
                    // means that several setPlayInfo calls queued between ticks merge into a
                    // single next tick.
                    if (msg.what == 129) {
                        playSeekTimerHandler.removeMessages(129);
                        if (delegate != null && playInfo != null) {
                            // delegate.playInfo runs on the main thread, while the position update
                            // below stays on the timer thread.
                            SLCApplication.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    delegate.playInfo();
                                }
                            });
                            // While playing, the position grows by 1000 on each tick, so 30000
                            // becomes 31000 after one tick; any other status leaves the position
                            // unchanged.
                            if (playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
                                playInfo.position += 1000;
                            }
                        }
                        // Reschedules even when no delegate or playInfo is set, so once started
                        // the loop keeps running; nothing in this class stops it.
                        if (playSeekTimerHandler != null) {
                            playSeekTimerHandler.sendEmptyMessageDelayed(129, 1000);
                        }
                    }
                }
            };
        }
        playSeekTimerHandler.sendEmptyMessageDelayed(129, 1000);
    }

    /**
     * Double-checked lazy creation: the lock is taken only while the instance is still null.
     */
    public static SyncInstance getInstance() {
        if (mChatClient == null) {
            synchronized (SyncInstance.class) {
                if (mChatClient == null) {
                    mChatClient = new SyncInstance();
                }
            }
        }
        return mChatClient;
    }

    /**
     * A SongDetail counts as empty when it is null, or when its title and filepath are both empty
     * and its song, artist, album and genre ids are all zero. A single non-zero id or a non-empty
     * path makes it non-empty.
     */
    public boolean isNull(SongDetail info) {
        return info == null || ((StringUtils.isEmpty(info.title) && info.song_id == 0 && info.artist_id == 0 && info.album_id == 0 && info.genre_id == 0) && StringUtils.isEmpty(info.filepath));
    }

    /**
     * Compares with the current playInfo using only the first non-zero key of info, checked in the
     * order song, artist, album, genre, then filepath. For example, info with song_id 0 and
     * artist_id 5 matches any playing item whose artist_id is 5. A filepath match needs both paths
     * to be non-empty. info must not be null, and returns false when info has no usable key or
     * nothing is playing.
     */
    public static boolean currentInfo(SongDetail info) {
        if (SyncInstance.getInstance().playInfo == null) return false;
        if (info.song_id != 0) {
            return SyncInstance.getInstance().playInfo.song_id == info.song_id;
        } else if (info.artist_id != 0) {
            return SyncInstance.getInstance().playInfo.artist_id == info.artist_id;
        } else if (info.album_id != 0) {
            return SyncInstance.getInstance().playInfo.album_id == info.album_id;
        } else if (info.genre_id != 0) {
            return SyncInstance.getInstance().playInfo.genre_id == info.genre_id;
        } else if (!StringUtils.isEmpty(info.filepath)) {
            if (!StringUtils.isEmpty(SyncInstance.getInstance().playInfo.filepath)) {
                return info.filepath.equals(SyncInstance.getInstance().playInfo.filepath);
            }
        }
        return false;
    }

    /**
     * Only stores the context; the field stays null until this is called.
     */
    public void init(Context context) {
        this.context = context;
    }

    /**
     * @param prefix 协议号
     * @return 返回消息数据。byte
     * 消息格式。长度(12+data.length)
     * 0x00，流水id,3字节
     * 0x03，固定值64,1字节
     * 0x04，协议号,4字节
     * 0x08，协议数据包长度,4字节
     * 0x0c，data：protobuff序列化格式的数据
     */
    public byte[] clientWrite(int prefix) {
        // Produces a header-only 12-byte frame whose length field is 0.
        return getSendData(prefix, 0);
    }

    /**
     * Copies the payload right after the 12-byte header, and data2 must not be null. A 3-byte
     * payload gives a 15-byte array, with the payload at indexes 12 to 14 and 3 in the length
     * field.
     */
    public byte[] clientWrite(int prefix, byte[] data2) {
        int length = data2.length;
        byte[] send = getSendData(prefix, length);
        System.arraycopy(data2, 0, send, 0 + 12, length);
        return send;
    }

    /**
     * All multi-byte fields are little-endian: protocol 1848 is 0x0738, so bytes 4 to 7 become
     * 0x38, 0x07, 0x00, 0x00. Each call uses up one message id.
     */
    private byte[] getSendData(int prefix, int length) {
        //消息流水号
        int messageNumber = getClientMessageID();
        byte[] data = new byte[length + 12];
        // Only three bytes of the id are written; because ids stay at or below 0x7FFFFF, no bits
        // are lost.
        data[0] = (byte) (messageNumber & 0xFF);
        data[1] = (byte) ((messageNumber >> 8) & 0xFF);
        data[2] = (byte) ((messageNumber >> 16) & 0xFF);

        // A fixed marker byte present in every frame.
        data[3] = (byte) 64;

        //被调用的接口协议号
        data[4] = (byte) (prefix & 0xFF);
        data[5] = (byte) ((prefix >> 8) & 0xFF);
        data[6] = (byte) ((prefix >> 16) & 0xFF);
        data[7] = (byte) ((prefix >> 24) & 0xFF);

        //data内容长度
        data[8] = (byte) (length & 0xFF);
        data[9] = (byte) ((length >> 8) & 0xFF);
        data[10] = (byte) ((length >> 16) & 0xFF);
        data[11] = (byte) ((length >> 24) & 0xFF);

        return data;
    }

    /**
     * 客户端消息序列号的生成规则。
     * 就是一个序列号。逐渐累加。
     * 超过0x7FFFFF后从初始值重新开始。
     */
    public int getClientMessageID() {
        // Wraps before the id would need a fourth byte: once 0x7FFFFF has been returned, the
        // counter holds 0x800000, so the next call resets it and returns 1000.
        if (MESSAGE_CLIENT_SERIAL_NUMBER > 0x800000 - 1) {
            MESSAGE_CLIENT_SERIAL_NUMBER = MESSAGE_CLIENT_INITIALIZATION_VALUE;
        }
        return MESSAGE_CLIENT_SERIAL_NUMBER++;
    }

    /**
     * @param songDetails 歌曲信息
     * @param librarytype 当前歌单类型
     * @param optype      请求类型
     * @param source      是否删除源文件
     * @param copyTo      copy复制到目录的路径
     */
    public static void sendOperationDataCopy(List<SongDetail> songDetails, SyncLinkMsg.LibraryType librarytype, SyncLinkMsg.OperationType optype, int source, String copyTo) {
        // Converts each SongDetail with songDetailChangeSync and sends one SetOperationNotif with
        // code 1848; an empty list sends a message with no items. Unlike sendOpenMode, it does not
        // check the connection first. copyTo must not be null, because generated protobuf setters
        // reject null.
        SyncLinkMsg.SetOperationNotif.Builder builder = SyncLinkMsg.SetOperationNotif.newBuilder();
        for (SongDetail songDetail : songDetails) {
            KLog.i(songDetail.filename + "  " + songDetail.filepath);
            builder.addItems(SongDetail.songDetailChangeSync(songDetail));
        }
        builder.setLibType(librarytype);
        builder.setOpType(optype);
        builder.setDeleteSource(source);
        builder.setCopyTo(copyTo);
        NettyShare.write(1848, builder.build().toByteArray());
    }

    /**
     * @param songDetails 歌曲信息
     * @param librarytype 当前歌单类型
     * @param optype      请求类型
     * @param source      是否删除源文件
     */
    public static void sendOperationData(List<SongDetail> songDetails, SyncLinkMsg.LibraryType librarytype, SyncLinkMsg.OperationType optype, int source) {
        // Same message and code as sendOperationDataCopy, but with no copy target, so the copyTo
        // field keeps its default.
        SyncLinkMsg.SetOperationNotif.Builder builder = SyncLinkMsg.SetOperationNotif.newBuilder();
        for (SongDetail songDetail : songDetails) {
            KLog.i(songDetail.filename + "  " + songDetail.filepath);
            builder.addItems(SongDetail.songDetailChangeSync(songDetail));
        }
        builder.setLibType(librarytype);
        builder.setOpType(optype);
        builder.setDeleteSource(source);
        NettyShare.write(1848, builder.build().toByteArray());
    }

    public static void sendOpenMode(SyncLinkMsg.LibraryType type, boolean cutting) {
        // Returns without sending when NettyShare reports no connection, and the caller gets no
        // sign that the request was dropped. cutting is sent as mode 1 when true and 0 when false,
        // with code 1851.
        if (!NettyShare.getInstance().isConnected()) {    //判断连接是否成功
            return;
        }
        SyncLinkMsg.SetOpenModeReq.Builder builder = SyncLinkMsg.SetOpenModeReq.newBuilder();
        builder.setMode(cutting ? 1 : 0);
        builder.setType(type);
        NettyShare.write(1851, builder.build().toByteArray());
    }


    /**
     * playInfo is called once per timer tick on the main thread. changePlayInfo is called directly
     * from setPlayInfo or setPlayStatus on the caller's thread.
     */
    public interface PlaySeekDelegate {
        void playInfo();

        void changePlayInfo();
    }
}
