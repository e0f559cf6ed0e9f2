/*
 * Opens the camera in onResume, picks the largest preview size within 1280 x 720, and starts the
 * preview once both the camera and the surface exist, whichever comes second. Preview frames
 * arrive in onPreviewFrame, where the luminance plane goes to a zxing reader limited to QR codes.
 * The first text read is returned to the caller and the activity finishes. The camera is released
 * in onPause and again when a code is found, so each successful openCamera has a matching
 * closeCamera.
 */
package com.ml.yunmonitord.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * QR scanner: shows the camera preview, decodes preview frames with zxing and finishes with
 * RESULT_OK and the decoded text in the extra "QRScanResult". Back finishes with RESULT_CANCELED.
 * The caller asks for the CAMERA permission before starting it.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback, View.OnClickListener {

    /**
     * Extra key under which the caller reads the result text.
     */
    public static final String SCAN_RESULT = "QRScanResult";
    /**
     * Upper bound on the preview size, which limits the number of pixels decoded per frame.
     */
    private static final int MAX_PREVIEW_WIDTH = 1280;
    private static final int MAX_PREVIEW_HEIGHT = 720;

    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * Tracks whether the preview surface exists, since surfaceCreated may come before or after
     * onResume.
     */
    private boolean hasSurface = false;
    /**
     * decoding stops a frame from being decoded while another one is; finished stops all decoding
     * after the first result.
     */
    private boolean decoding = false;
    private boolean finished = false;
    /**
     * Preview size actually set on the camera, needed to read the NV21 frame; it stays 0 until
     * openCamera reads it, and onPreviewFrame skips frames while it is 0.
     */
    private int previewWidth;
    private int previewHeight;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_layout);
        surfaceView = findViewById(R.id.capture_preview);
        findViewById(R.id.capture_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.capture_hint)).setText(getHintText());
        // Hints narrow zxing to QR codes only, read text as UTF-8 and spend more effort per frame;
        // decodeWithState reuses them for every frame.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    /**
     * The line shown under the preview.
     */
    protected int getHintText() {
        return R.string.scan_qr_code_hint;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        // The camera is opened before the preview starts because startPreview does nothing without
        // it.
        openCamera();
        if (hasSurface) {
            startPreview(holder);
        }
    }

    @Override
    protected void onPause() {
        // The callback is removed only when no surface exists; otherwise it stays registered, and
        // surfaceDestroyed will still reset hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        closeCamera();
        super.onPause();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open throws when the camera is busy or unavailable, and it returns null when
            // there is no back-facing camera; both cases end the activity with a toast.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            ToastUtils.getToastUtils().showToast(this, getString(R.string.camera_open_fail));
            finish();
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size best = null;
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null) {
                // Keeps the largest-area size within both limits: from 1920 x 1080, 1280 x 720 and
                // 640 x 480, 1280 x 720 wins; if none fits, the camera's default size stays.
                for (Camera.Size size : sizes) {
                    if (size.width <= MAX_PREVIEW_WIDTH && size.height <= MAX_PREVIEW_HEIGHT
                            && (best == null || size.width * size.height > best.width * best.height)) {
                        best = size;
                    }
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
                camera.setParameters(parameters);
            }
            // The size is read back from the camera rather than taken from best, so it holds even
            // when no size was chosen.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            if (previewSize != null) {
                previewWidth = previewSize.width;
                previewHeight = previewSize.height;
            }
            // Rotates only what is shown; the frame bytes passed to onPreviewFrame keep the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Registered even when setting the parameters failed; onPreviewFrame then skips frames
        // while the preview size is unknown.
        camera.setPreviewCallback(this);
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            // A failure here leaves the camera open without a preview; it is still released in
            // onPause.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before release so no further frame reaches onPreviewFrame
            // for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a second surfaceCreated from restarting the preview.
        if (!hasSurface) {
            hasSurface = true;
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is reset; the camera is stopped in onPause.
        hasSurface = false;
    }

    /**
     * Each preview frame (NV21: the luminance plane first) is decoded while no other frame is; the
     * first QR code read ends the scan.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are skipped after a result, while decoding, or when shorter than the luminance
        // plane: a 1280 x 720 preview needs at least 921600 bytes.
        if (finished || decoding || data == null || previewWidth <= 0 || previewHeight <= 0
                || data.length < previewWidth * previewHeight) {
            return;
        }
        decoding = true;
        String text = decode(data, previewWidth, previewHeight);
        // Decoding runs synchronously inside the callback, which is delivered on the thread that
        // opened the camera, here the main thread.
        decoding = false;
        if (!TextUtils.isEmpty(text)) {
            handleDecode(text);
        }
    }

    private String decode(byte[] data, int width, int height) {
        // Only the first width x height bytes are read, as the full frame with no cropping and no
        // mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            // A frame with no QR code is the normal case and yields null, so the next frame is
            // tried.
            return null;
        } finally {
            // Reset after every attempt, whether a code was found or not, so no state carries into
            // the next frame.
            reader.reset();
        }
    }

    private void handleDecode(String text) {
        // finished is set first so frames already queued are ignored, and the camera is closed
        // before the result is returned.
        finished = true;
        closeCamera();
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(SCAN_RESULT, text);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.capture_back) {
            // Back returns no data, only RESULT_CANCELED.
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
