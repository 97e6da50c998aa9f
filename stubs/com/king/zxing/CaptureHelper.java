/*
 * Stand-in for ZXingLite 1.x's CaptureHelper: opens the camera while the activity is resumed. Its settings
 * do nothing: beeper, vibrator, torch and light sensor are devices.
 */
package com.king.zxing;

import android.hardware.Camera;

import com.king.zxing.camera.FrontLightMode;

import java.util.Collection;

public class CaptureHelper {

    private static final int CAMERA_ID = 0;

    private final CaptureActivity activity;
    private Camera camera;

    CaptureHelper(CaptureActivity activity) {
        this.activity = activity;
    }

    void onResume() {
        camera = Camera.open(CAMERA_ID);
        camera.startPreview();
    }

    void onPause() {
        camera.release();
    }

    public CaptureHelper playBeep(boolean playBeep) {
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        return this;
    }

    public CaptureHelper decodeFormats(Collection<String> decodeFormats) {
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode frontLightMode) {
        return this;
    }

    public CaptureHelper tooDarkLux(float tooDarkLux) {
        return this;
    }

    public CaptureHelper brightEnoughLux(float brightEnoughLux) {
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        return this;
    }

    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        return this;
    }
}
