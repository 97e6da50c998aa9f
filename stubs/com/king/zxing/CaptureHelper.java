/* Stand-in for ZXingLite 1.x's CaptureHelper: decodes camera 0's frames; of its settings only continuousScan acts. */
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.king.zxing.camera.FrontLightMode;

import java.util.Collection;

public class CaptureHelper implements Camera.PreviewCallback {

    private final CaptureActivity activity;
    private Camera camera;
    private boolean continuousScan;
    private Camera.Size size;

    CaptureHelper(CaptureActivity activity) {
        this.activity = activity;
    }

    void onResume() {
        camera = Camera.open(0);
        size = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    void onPause() {
        camera.release();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        // Decodes synchronously inside the preview callback, so the result is known before the
        // call returns, whereas ZXingLite hands frames to a separate decode thread.
        byte[] code = new YamahaDecode().decode(data, size.width, size.height, info.orientation);
        if (code != null) {
            String text = new String(code);
            if (!activity.onResultCallback(text) && !continuousScan) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
                activity.finish();
            }
        }
    }

    public CaptureHelper playBeep(boolean playBeep) { return this; }
    public CaptureHelper vibrate(boolean vibrate) { return this; }
    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) { return this; }
    public CaptureHelper decodeFormats(Collection<String> decodeFormats) { return this; }
    public CaptureHelper frontLightMode(FrontLightMode frontLightMode) { return this; }
    public CaptureHelper tooDarkLux(float tooDarkLux) { return this; }
    public CaptureHelper brightEnoughLux(float brightEnoughLux) { return this; }
    public CaptureHelper continuousScan(boolean continuousScan) { this.continuousScan = continuousScan; return this; }
    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) { return this; }
}
