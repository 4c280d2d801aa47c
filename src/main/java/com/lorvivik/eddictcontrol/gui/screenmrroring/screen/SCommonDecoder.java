/*
 * A Netty handler that runs one connection of the screen protocol as a small state machine. When
 * the channel becomes active it sends a request chosen by its role. In the login state, each
 * framed message is parsed as a 16-byte header plus body, and the reply type moves the connection
 * either to the control state, registering this context with ScreenControlFrame for outgoing touch
 * events, or to the video state, notifying the connect delegate. In the video state each whole
 * frame goes to the shared ScreenVideoFrame store. On disconnect it clears the control
 * registration or notifies the delegate, depending on the state reached.
 */
package com.lorvivik.eddictcontrol.gui.screenmrroring.screen;

import android.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

public class SCommonDecoder extends ByteToMessageDecoder {
    /**
     * Set from ScreenClientInitializer. Only CONTROL_ROLE and VIDEO_ROLE send a request in
     * channelActive.
     */
    private final int initRole;
    public static final int CONTROL_ROLE = 1;
    public static final int VIDEO_ROLE = 2;
    public static final int UNKNOWN_ROLE = 0;
    public static final int SOCKET_LOGIN = 0;
    public static final int SOCKET_CONTROL = 1;
    public static final int SOCKET_VIDEO = 2;
    /**
     * Starts at SOCKET_LOGIN and changes only in processLogin.
     */
    private int socketIndex;

    /**
     * Static, so one delegate is shared by every decoder instance, and it must be set before the
     * video reply arrives to be notified.
     */
    private static ScreenConnectDelegate delegate;

    public interface ScreenConnectDelegate {
        void screenConnect();

        void screenDisconnect();
    }

    private final static String TAG = "SCommonDecoder";

    private ScreenVideoFrame vframe = null;

    public SCommonDecoder(int role) {
        vframe = ScreenVideoFrame.GetScreenVideoFrame();
        initRole = role;
        socketIndex = SOCKET_LOGIN;
    }

    public static void setDelegate(ScreenConnectDelegate screenConnectDelegate) {
        delegate = screenConnectDelegate;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        switch (socketIndex) {
            case SOCKET_LOGIN:
                processLogin(ctx, in);
                break;
            case SOCKET_CONTROL:
                processControl(ctx, in);
                break;
            case SOCKET_VIDEO:
                processVideo(ctx, in);
                break;
        }
        // Any bytes a handler left unread are discarded, so each call handles exactly one frame
        // from the length-field splitter and the frame counts as consumed.
        in.clear();
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        switch (socketIndex) {
            case SOCKET_LOGIN:
                Log.e(TAG, "Login Socket Disconnect ----------------");
                break;
            case SOCKET_CONTROL: {
                Log.e(TAG, "Control Socket Disconnect 11 ----------------");
                ScreenControlFrame.GetScreenControlFrame().setControlChannel(null);
                Log.e(TAG, "Control Socket Disconnect 22 ----------------");
                break;
            }
            case SOCKET_VIDEO: {
                if (delegate != null)
                    delegate.screenDisconnect();
                Log.e(TAG, "Video Socket Disconnect ----------------");
                break;
            }
            default:
                Log.e(TAG, "Unknown Socket Disconnect ----------------");
                break;
        }
        Log.e(TAG, "Channel Disconnect ----------------");
    }

    /**
     * Reads four ints and then len body bytes. If len is 0 or less, buf stays null. Example:
     * header ints 100, 100, 22, 0 give type 22 with no body.
     */
    private SCommonMsg getCommonMsg(ByteBuf in) {
        SCommonMsg msg = new SCommonMsg();
        msg.seq = in.readInt();
        msg.pri = in.readInt();
        msg.type = in.readInt();
        msg.len = in.readInt();

        if (msg.len > 0) {
            msg.buf = new byte[msg.len];
            in.readBytes(msg.buf);
        }

        return msg;
    }

    /**
     * Reserves room for the header plus the body but writes only the 16-byte header, with len as
     * the length field.
     */
    private static ByteBuf genCommonMsg(int seq, int pri, int type, int len) {
        ByteBuf bf = Unpooled.buffer(16 + len);
        bf.writeInt(seq);
        bf.writeInt(pri);
        bf.writeInt(type);
        bf.writeInt(len);
        return bf;
    }

    public static void sendRequestControl(ChannelHandlerContext ctx) {
        // seq and pri are fixed at 100, and the body is empty.
        ByteBuf bf = genCommonMsg(100, 100, SCommonMsg.REQUEST_CONTROL, 0);
        ctx.writeAndFlush(bf);
    }

    public static void sendRequestVideo(ChannelHandlerContext ctx) {
        ByteBuf bf = genCommonMsg(100, 100, SCommonMsg.REQUEST_VIDEO, 0);
        ctx.writeAndFlush(bf);
    }

    private void processLogin(ChannelHandlerContext ctx, ByteBuf in) {
        SCommonMsg recvMsg = getCommonMsg(in);

        Log.e(TAG, "processLogin msg.type = " + recvMsg.type);

        // Any type other than the two replies leaves the connection in the login state.
        if (recvMsg.type == SCommonMsg.RESPOND_CONTROL) {
            socketIndex = SOCKET_CONTROL;
            ScreenControlFrame.GetScreenControlFrame().setControlChannel(ctx);
        }
        if (recvMsg.type == SCommonMsg.RESPOND_VIDEO) {
            socketIndex = SOCKET_VIDEO;
            if (delegate != null)
                delegate.screenConnect();
        }
    }

    private void processControl(ChannelHandlerContext ctx, ByteBuf in) {
        SCommonMsg recvMsg = getCommonMsg(in);
        Log.e(TAG, "processControl msg.type = " + recvMsg.type);
    }

    private void processVideo(ChannelHandlerContext ctx, ByteBuf in) {
        // The whole frame, header included, is handed over, and decode clears this buffer as soon
        // as the call returns.
        vframe.putVideoFrame(in);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // Any other role sends nothing, and the connection waits in the login state.
        switch (initRole) {
            case CONTROL_ROLE:
                sendRequestControl(ctx);
                break;
            case VIDEO_ROLE:
                sendRequestVideo(ctx);
                break;
        }

        Log.e(TAG, "channelActive 03  ----------------");
    }
}
