package com.lorvivik.eddictcontrol.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads and blurs cover art. Blurring works on a copy scaled down by scaleRatio. */
public class FastBlurUtil {
    /**
     * Each pass averages a window of 17 pixels.
     */
    private static final int RADIUS = 8;

    /** The image at url, blurred; null when it can't be downloaded or decoded. */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoInput(true);
            conn.connect();
            Bitmap bitmap;
            try (InputStream in = conn.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // decodeStream gives null for data that is not an image.
            return bitmap == null ? null : toBlur(bitmap, scaleRatio);
        } catch (Exception e) {
            // Any failure, network or decode, ends as null.
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static Bitmap toBlur(Bitmap original, int scaleRatio) {
        // A scaleRatio of 0 or less counts as 1, and neither side drops below 1 px, e.g. 1000x600
        // at 4 gives 250x150.
        int w = Math.max(1, original.getWidth() / Math.max(1, scaleRatio));
        int h = Math.max(1, original.getHeight() / Math.max(1, scaleRatio));
        // A mutable ARGB_8888 copy, so setPixels works and the original stays untouched.
        Bitmap bitmap = Bitmap.createScaledBitmap(original, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Two box passes in each direction approximate a Gaussian.
        for (int pass = 0; pass < 2; pass++) {
            // A horizontal pass into tmp, then a vertical pass back into pix, with line length and
            // step swapped; each round ends in pix.
            boxBlur(pix, tmp, w, h, 1, w);
            boxBlur(tmp, pix, h, w, w, 1);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Box blur along lines of length len (step between pixels), for count lines (stride between
     * line starts), clamping at the edges.
     */
    private static void boxBlur(int[] src, int[] dst, int len, int count, int step, int stride) {
        int div = RADIUS * 2 + 1;
        for (int line = 0; line < count; line++) {
            int base = line * stride;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                // The first window repeats the edge pixel for the positions left of 0.
                int c = src[base + Math.min(Math.max(i, 0), len - 1) * step];
                // Alpha is shifted with >>> so it stays 0 to 255; a sum is at most 17 × 255, which
                // fits easily in an int.
                a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Write the average first, then slide the window by dropping pixel i - RADIUS and
                // adding i + RADIUS + 1, both clamped to the line.
                dst[base + i * step] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | (b / div);
                int out = src[base + Math.max(i - RADIUS, 0) * step];
                int in = src[base + Math.min(i + RADIUS + 1, len - 1) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }
}
