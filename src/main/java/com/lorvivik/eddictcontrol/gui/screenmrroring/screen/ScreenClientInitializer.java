/*
 * Builds each new channel's pipeline as a length-field frame splitter followed by an
 * SCommonDecoder for the role passed in.
 */
package com.lorvivik.eddictcontrol.gui.screenmrroring.screen;

import android.util.Log;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

public class ScreenClientInitializer extends ChannelInitializer<SocketChannel> {
    private static final String TAG = "SClientInit";
    public static final int SOCKET_LOGIN = 0;
    public static final int SOCKET_CONTROL = 1;
    public static final int SOCKET_VIDEO = 2;
    private int socketIndex;

    public ScreenClientInitializer(int index) {
        socketIndex = index;
    }

    @Override
    public void initChannel(SocketChannel ch) throws Exception {
        // Frames are split on the 4-byte length at offset 12, the len field of the 16-byte header,
        // with no adjustment and nothing stripped. Each frame passed on is therefore the header
        // plus len bytes, for example 116 bytes when len is 100, and a frame over 6000000 bytes is
        // rejected.
        ChannelPipeline cph = ch.pipeline();

        //struct ss_req_common_hdr {
        //	int seq;
        //	int pri;  // 保留
        //	int req_cmd;
        //  int len;    //	后续包有效内容大小
        //};
        cph.addLast(new LengthFieldBasedFrameDecoder(
                6000000,
                12, 4,
                0, 0));

        // Because of the splitter, the decoder always sees whole frames.
        cph.addLast(new SCommonDecoder(socketIndex));

        Log.e(TAG, "ScreenClientInitializer (" + socketIndex + ") ==========");
    }
}
