package com.lorvivik.eddictcontrol.gui.scancode;

import android.os.Bundle;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.device.SearchDeviceActivity;
import com.lorvivik.eddictcontrol.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

import standin.camera.StandInCamera;

/**
 * Scans the device's QR code from the camera preview and hands its text to SearchDeviceActivity.
 */
public class CaptureActivity extends BaseActivity implements StandInCamera.PreviewCallback {
    private final MultiFormatReader reader = new MultiFormatReader();
    private StandInCamera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindingView(getLayoutInflater().inflate(R.layout.activity_capture, null));
        ((TextView) findViewById(R.id.title)).setText(R.string.scan_qr_code);
        // Only QR codes are tried, so other barcodes in view are never decoded.
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened on every resume and released on every pause, so the camera is not held while
        // hidden.
        camera = StandInCamera.open();
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.release();
    }

    @Override
    public void onPreviewFrame(byte[] data, StandInCamera cam) {
        // The whole frame is used, and zxing reads its first width*height bytes as luminance. A
        // 640x480 preview reads 307200 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, cam.previewWidth, cam.previewHeight,
                0, 0, cam.previewWidth, cam.previewHeight, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // Preview stops first, so later frames do not post a second result.
            cam.stopPreview();
            EventBus.getDefault().post(new MessageEvent<>(SearchDeviceActivity.SCAN_RESULT, result.getText()));
            finish();
        } catch (NotFoundException e) {
            // no code in this frame yet
        } finally {
            // Reset after every frame, found or not, before the next frame is decoded with the
            // hints set in onCreate.
            reader.reset();
        }
    }
}
