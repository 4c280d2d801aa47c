/*
 * Feeds H.264 frames from the shared ScreenVideoFrame store into an Android hardware decoder that
 * renders directly onto a Surface. startDecoding creates and configures the decoder, marks it
 * running and starts the thread. run then loops: it blocks for a free input buffer, takes the next
 * frame, copies the frame body in, queues it, and releases any ready output buffers to the
 * surface. stopAll signals the frame store, clears the running flag, and stops and releases the
 * codec.
 */
package com.lorvivik.eddictcontrol.gui.screenmrroring.screen;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.lorvivik.eddictcontrol.utils.KLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description: 视频数据解码
 */


public class DecodeThread extends Thread {

    String TAG = "DecodeThread";
    private MediaCodec mediaCodec;
    ScreenVideoFrame vframe;
    /**
     * Written by the caller and read by the decode thread on every turn of both loops, so clearing
     * it in stopAll ends decoding.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    Surface surface;
    private int wid, hei;

    public void startDecoding(Surface surface, int width, int height) {
        wid = width;
        hei = height;
        try {
            /**
             * 创建解码器
             */
            mediaCodec = MediaCodec.createDecoderByType("video/avc");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The same process-wide store that SCommonDecoder fills from the video socket. Its quit
        // flag is reset to false before decoding begins.
        vframe = ScreenVideoFrame.GetScreenVideoFrame();
        vframe.quit = false;
        MediaFormat format = MediaFormat.createVideoFormat(
                MediaFormat.MIMETYPE_VIDEO_AVC, width, height
        );
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        // COLOR_FormatSurface, together with the surface passed to configure, sends decoded frames
        // straight to the surface instead of to readable buffers.
        format.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        );

        mediaCodec.configure(
                format,
                surface,
                null,
                0
        );
        mediaCodec.start();
        isRunning.set(true);
        this.surface = surface;
        // Must come after configure and start, because run uses the codec immediately.
        start();

    }

    public MediaCodec getMediaCodec() {
        return mediaCodec;
    }

    public void run() {
        while (isRunning.get()) {
            Log.e(TAG, "run: run: seq==start");
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // Legacy buffer array; the index returned by dequeueInputBuffer selects which buffer
            // to fill.
            ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
            while (isRunning.get()) {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                if (mediaCodec == null) {
                    return;
                }
                try {
                    // A timeout of -1 blocks until an input buffer is free.
                    int inputIndex = mediaCodec.dequeueInputBuffer(-1);
                    if (inputIndex >= 0) {
                        ScreenVideoFrame.FrameData frameData = vframe.getVideoFrame();
                        if (frameData == null) {
                            KLog.e(TAG, "run: seq==null");
                            continue;
                        }
                        int seq = frameData.header.getInt(0);
                        // The int at byte 12 of the frame header is the body length, and it tells
                        // the codec how many bytes of the buffer are valid.
                        int len = frameData.header.getInt(12);
                        int type = frameData.header.get(4) & 0x40;
                        inputBuffers[inputIndex].put(frameData.body);
                        mediaCodec.queueInputBuffer(
                                inputIndex,
                                0,
                                len,
                                0,
                                0
                        );
                        // Waits up to 10000 microseconds (10 ms) for the first output, then drains
                        // without waiting. Passing true to releaseOutputBuffer renders each frame
                        // to the surface.
                        int index = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
                        while (index >= 0 && mediaCodec != null && isRunning.get()) {
                            mediaCodec.releaseOutputBuffer(index, true);
                            index = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
                        }
                    } else if (inputIndex < 0) {
                        // A negative input index ends the thread.
                        return;
                    }
                } catch (Exception e) {
                    // Any exception is logged; an illegal-state error from a codec that stopped or
                    // failed ends the thread, others let the loop go on while isRunning holds.
                    Log.e(TAG, "run: error====" + e.getLocalizedMessage());
                    if (e instanceof IllegalStateException) {
                        return;
                    }
                }

            }
        }

    }

    /**
     * The order is: signal the frame store, clear the flag, then stop the codec. A failure in stop
     * is only printed, so release still runs and the field is cleared.
     */
    public void stopAll() {
        vframe.sendSignal();
        isRunning.set(false);
        if (mediaCodec != null) {
            try {
                mediaCodec.stop();
            } catch (Exception exception){
                exception.printStackTrace();
            }
            mediaCodec.release();
            mediaCodec = null;
        }
    }
}
