/*
 * Encodes touch events from the local view and sends them over the control connection that
 * SCommonDecoder registers. A single lazily created instance holds the channel context, a running
 * sequence number, and the local view and remote screen sizes. sendControlFrame writes a 16-byte
 * header and a touch record with the action and pointer count. It then writes each pointer's id
 * and coordinates, scaled from view size to destination size, and patches the body length into the
 * header before sending. Both sizes should be set before any send, since they drive the scaling.
 */
package com.lorvivik.eddictcontrol.gui.screenmrroring.screen;

import android.util.Log;
import android.view.MotionEvent;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;

public class ScreenControlFrame {
    private final static String TAG = "ControlFrame";

    public static final int TYPE_INJECT_KEYCODE = 0;
    public static final int TYPE_INJECT_TEXT = 1;
    public static final int TYPE_INJECT_TOUCH_EVENT = 2;
    public static final int TYPE_INJECT_SCROLL_EVENT = 3;
    public static final int TYPE_BACK_OR_SCREEN_ON = 4;
    public static final int TYPE_SET_SCREEN_POWER_MODE = 10;

    /**
     * Volatile because it is set from the Netty thread on login and disconnect and read by the
     * sender. A null value means there is no control connection, and sends are skipped.
     */
    private volatile ChannelHandlerContext ctx = null;
    private int seq = 2000;
    private int destWidth;
    private int destHeight;
    private int viewWidth;
    private int viewHeight;
    private static ScreenControlFrame screenControlFrame = null;

    public static ScreenControlFrame GetScreenControlFrame() {
        if (screenControlFrame != null) {
            Log.e(TAG, "return ScreenControlFrame");
        } else {
            Log.e(TAG, "return new ScreenControlFrame()");
            screenControlFrame = new ScreenControlFrame();
        }

        return screenControlFrame;
    }

    private ScreenControlFrame() {
    }

    public void setControlChannel(ChannelHandlerContext channel) {
        ctx = channel;
    }

    /**
     * Inside the view, a coordinate scales as value*dest/view. Example: view 1080 wide,
     * destination 720, x 540 gives 360. A point within 0.1 of an edge or beyond it maps to a tiny
     * offset from that edge: x 0 gives 0.2/1000*720/1080, about 0.00013. Any result at or past 0
     * or the destination size is replaced by 0.1.
     */
    private void setPointerValue(MotionEvent event, int index, ByteBuf bf) {
        float xval;
        float yval;
        int w = destWidth, h = destHeight;
        int maxW = viewWidth, maxH = viewHeight;
        float x = event.getX(index);
        float y = event.getY(index);
        if (x > 0.1 && x < maxW - 0.1) {
            xval = event.getX(index) * w / maxW;
        } else if (x < 0.2) {
            xval = (float) ((0.2 - x) / 1000 * w / maxW);
        } else {
            xval = (float) ((maxW - (x - maxW + 0.2) / 1000) * w / maxW);
        }
        if (y > 0.1 && y < maxH - 0.1) {
            yval = event.getY(index) * h / maxH;
        } else if (y < 0.2) {
            yval = (float) ((0.2 - y) / 1000 * h / maxH);
        } else {
            yval = (float) ((maxH - (y - maxH + 0.2) / 1000) * h / maxH);
        }

        if (xval <= 0 || xval >= w) {
            Log.e(TAG, "dest  [" + index + "] : x = " + xval);
            xval = (float) 0.1;

        }
        if (yval <= 0 || yval >= h) {
            Log.e(TAG, "dest  [" + index + "] : y = " + yval);
            yval = (float) 0.1;
        }

        Log.e(TAG, "setPointerValue: value=" + event.getPointerId(index)
                + " index=" + index +
                " x=" + xval + " y=" + yval);
        // Each pointer takes 12 bytes: an int id, a float x and a float y.
        bf.writeInt(event.getPointerId(index));
        bf.writeFloat(xval);
        bf.writeFloat(yval);
    }

    public void setDisplaySize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
    }

    public void setDestinationSize(int w, int h) {
        destWidth = w;
        destHeight = h;
    }

    public void sendControlFrame(MotionEvent event) {
        if (ctx == null) return;
        seq++;
        ByteBuf bf = Unpooled.buffer(1024);
        bf.writeInt(seq);
        bf.writeInt(100);
        bf.writeInt(SCommonMsg.CONTROL_TOUCH_EVENT);
        // Placeholder for the body length, patched after the body is written.
        bf.writeInt(0);

        // getAction keeps the pointer-index bits, so for a secondary pointer going down or up the
        // sent value includes that index.
        int actionId = event.getAction();
        Log.e(TAG, "sendControlFrame: action=" + actionId);
        //触摸类型
        bf.writeShort(2);
        //操作类型
        bf.writeInt(actionId);
        //触点数量
        int pointCount = event.getPointerCount();
        bf.writeShort(pointCount);
        //触点列表
        for (int i = 0; i < pointCount; i++) {
            setPointerValue(event, i, bf);
        }

        //len
        int bodyLen = bf.readableBytes() - 16;
        bf.setInt(12, bodyLen);
        Log.e(TAG, "CONTROL_TOUCH_EVENT | " + seq + " | len = " + bodyLen);

        ctx.writeAndFlush(bf);
    }
}
