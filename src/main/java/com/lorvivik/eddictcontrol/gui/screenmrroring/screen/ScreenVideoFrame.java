/*
 * Buffers incoming video frames from a Netty ByteBuf in a lock-guarded FIFO queue, reached through
 * one lazily created shared instance. A producer calls putVideoFrame, which splits each frame into
 * a 16-byte header and a body whose length comes from that header, queues it and wakes a waiting
 * consumer. A consumer calls getVideoFrame, which blocks until a frame is queued, or returns null
 * once sendSignal has set quit while the queue is empty. The queue, the lock, its condition and
 * the quit flag are state shared by producer and consumer.
 */
package com.lorvivik.eddictcontrol.gui.screenmrroring.screen;

import android.util.Log;

import io.netty.buffer.ByteBuf;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ScreenVideoFrame {
    private static final String TAG = "VideoList";

    private static ScreenVideoFrame screenVideoFrame = null;

    private LinkedList<FrameData> frameList = new LinkedList<>();
    private Lock lock = new ReentrantLock();
    private Condition notEmpty = lock.newCondition();
    public VideoDelegate delegate;

    public volatile boolean quit = false;

    public class FrameData {
        public int isKeyFrame = 0;
        public ByteBuffer header = null;
        public ByteBuffer body = null;
    }
    private ScreenVideoFrame()
    {
    }
    /**
     * Creates the instance on the first call and returns that same instance on every later call;
     * both branches only differ in what they log.
     */
    public static ScreenVideoFrame GetScreenVideoFrame()
    {
        if (screenVideoFrame!=null)
        {
            Log.e(TAG,"return ScreenVideoFrame");
        }
        else
        {
            Log.e(TAG,"return new ScreenVideoFrame()");
            screenVideoFrame = new ScreenVideoFrame();
        }
        return screenVideoFrame;
    }
    /**
     * Copies the whole capacity from position 0, puts the original back at position 0, and flips
     * the copy so it reads from 0 to the copied length; a wrapped 16-byte array gives a copy with
     * position 0 and limit 16.
     */
    public static ByteBuffer clone(ByteBuffer original) {
        ByteBuffer clone = ByteBuffer.allocate(original.capacity());
        ((Buffer) original).rewind();//copy from the beginning
        clone.put(original);
        ((Buffer) original).rewind();
        ((Buffer) clone).flip();
        return clone;
    }

    public FrameData currentData = null;
    public FrameData getCurrentData() {
        return currentData;
    }

    public void setDelegate(VideoDelegate delegate) {
        this.delegate = delegate;
    }

    public interface VideoDelegate {
        public void frameData(FrameData data);
    }

    public void putVideoFrame(ByteBuf buf) {
        FrameData data = new FrameData();
        byte[] b = new byte[16];
        buf.readBytes(b);
        data.header = clone(ByteBuffer.wrap(b));
        // The key-frame flag is bit 0x40 of header byte 4, so a byte of 0x41 gives 1 and 0x01
        // gives 0.
        data.isKeyFrame = ((b[4] & 0x40) != 0) ? 1 : 0;
        ByteBuffer byteBuffer = ByteBuffer.wrap(b);
        byteBuffer.getInt(0);
        // body length is stored at offset 12 of the 16-byte header
        int bodyLength = byteBuffer.getInt(12);
        // This keeps readBytes below from running past the data; on failure the 16 header bytes
        // are already consumed and the frame is dropped without being queued.
        if (bodyLength < 0 || bodyLength > buf.readableBytes()) {
            Log.e(TAG, "invalid body length " + bodyLength + ", readable " + buf.readableBytes());
            return;
        }
        data.body = ByteBuffer.allocate(bodyLength);
        buf.readBytes(data.body);
        ((Buffer) data.body).flip();
        lock.lock();
        // drop the backlog when a key frame arrives and too many frames are queued
        if (data.isKeyFrame == 1) {
            // Only a key frame can clear the queue, and only when more than 39 frames wait, so the
            // new key frame becomes the head.
            if (frameList.size() > 39) {
                frameList.clear();
            }
        }
        frameList.addLast(data);
        // Wakes one thread waiting in getVideoFrame; the signal is sent while the lock is held, as
        // Condition requires.
        notEmpty.signal();
        lock.unlock();
    }

    /**
     * Makes getVideoFrame return null instead of blocking on an empty queue, whether it is waiting
     * now or calls later.
     */
    public void sendSignal()
    {
        lock.lock();
        quit = true;
        notEmpty.signal();
        lock.unlock();
    }

    /**
     * Blocks until a frame is queued; returns null when quit is seen while the queue is empty.
     */
    public FrameData getVideoFrame() {
        lock.lock();
        try {
            FrameData data = null;
            // Re-checks the queue after each wake, since await can return without a frame; an
            // interrupt is printed and the loop waits again.
            while (frameList.size() == 0) {
                try {
                    if (!quit)
                        notEmpty.await();
                    if (quit)
                    {
                        // Clearing quit here means one sendSignal ends only one empty wait.
                        quit = false;
                        Log.e(TAG, "sendVideoThread OUT " + 2);
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            data = frameList.removeFirst();
            return data;
        } finally {
            // Also clears quit when a frame is returned, so a sendSignal that arrives while frames
            // are queued is lost once the next frame is taken.
            quit = false;
            lock.unlock();
        }
    }

}
