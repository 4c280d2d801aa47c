// Stand-in for the phone's camera, a device this host lacks: a tiny preview source. It films the
// picture in the image file named by StandInCamera.scene (default: system property camera.scene)
// and hands each preview frame to the callback in NV21, as android.hardware.Camera does, on the
// looper of the thread that started the preview: one at once, then one every 100 ms.
package standin.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public class StandInCamera {
    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, StandInCamera camera);
    }

    public static volatile String scene = System.getProperty("camera.scene");
    public int previewWidth, previewHeight;
    private final Handler handler = new Handler(Looper.myLooper());
    private PreviewCallback callback;
    private boolean previewing;

    public static StandInCamera open() {
        return new StandInCamera();
    }

    public void setPreviewCallback(PreviewCallback callback) {
        this.callback = callback;
    }

    public void startPreview() {
        previewing = true;
        handler.post(this::frame);
    }

    public void stopPreview() {
        previewing = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        stopPreview();
        callback = null;
    }

    private void frame() {
        Bitmap bm = null;
        if (scene != null) {
            try (FileInputStream in = new FileInputStream(scene)) {
                bm = BitmapFactory.decodeStream(in);
            } catch (IOException nothingToFilm) {
            }
        }
        if (bm != null && callback != null) {
            int w = bm.getWidth() & ~1, h = bm.getHeight() & ~1;
            int[] px = new int[w * h];
            bm.getPixels(px, 0, w, 0, 0, w, h);
            byte[] nv21 = new byte[w * h * 3 / 2];
            // Chroma is all 128, so frames come out grey, unlike a real camera's colour preview.
            Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
            for (int i = 0; i < w * h; i++) {
                int c = px[i];
                nv21[i] = (byte) (((66 * (c >> 16 & 255) + 129 * (c >> 8 & 255) + 25 * (c & 255) + 128) >> 8) + 16);
            }
            previewWidth = w;
            previewHeight = h;
            callback.onPreviewFrame(nv21, this);
        }
        if (previewing) handler.postDelayed(this::frame, 100);
    }
}
