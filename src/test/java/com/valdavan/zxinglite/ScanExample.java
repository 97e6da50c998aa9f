/*
 * Runs one scan end to end under Robolectric, the way a host app would. The plugin gets a minimal
 * CordovaInterface that forwards to a host activity. scan() calls execute("scan") and reads the
 * intent the host started, then builds the scanner activity from it and grants the camera. It
 * feeds one grayscale frame made from the image, presses cancel if the scanner is still open, and
 * returns the scanner's result to the plugin. The answer returned is the one recorded on the
 * CallbackContext.
 */
package com.valdavan.zxinglite;

import static android.Manifest.permission.CAMERA;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/** The start: scans each image of -Dimages as the host would, and prints the caller's answers. */
@RunWith(RobolectricTestRunner.class)
public class ScanExample {

    /**
     * The host's shadow records every intent the plugin starts; scan reads the next one back from
     * it.
     */
    final Activity host = Robolectric.setupActivity(Activity.class);
    final YamahaValdavan plugin = new YamahaValdavan();

    {
        // This runs before any test method. Forwarding drops the plugin argument, so scan must
        // pass the result back to the plugin through onActivityResult itself.
        plugin.cordova = new CordovaInterface() {
            public Activity getActivity() {
                return host;
            }

            public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
                host.startActivityForResult(intent, requestCode);
            }
        };
    }

    @Test
    public void scanImages() throws Exception {
        // Expects comma-separated paths; if the images property is unset, getProperty gives null
        // and split throws a NullPointerException.
        for (String image : System.getProperty("images").split(",")) {
            System.out.println(image + ": " + scan(new File(image).toURI().toURL()));
        }
    }

    String scan(URL image) throws Exception {
        var callback = new CallbackContext();
        plugin.execute("scan", new JSONArray("[{}]"), callback);
        var started = shadowOf(host).getNextStartedActivityForResult();
        var scanner = Robolectric.buildActivity(YamahaValdavanScannerActivity.class, started.intent).setup().get();
        shadowOf(host.getApplication()).grantPermissions(CAMERA);
        // Grant code 0 is PackageManager.PERMISSION_GRANTED. The grant is registered before this
        // answer, so a permission check made while the answer is handled finds it.
        scanner.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{0});
        // Registers camera 0 so Camera.open() and CaptureHelper's getCameraInfo(0, …) find it; a
        // default CameraInfo has orientation 0.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        var camera = Camera.open();
        var size = camera.getParameters().getPreviewSize();
        // Calls the callback directly instead of waiting for preview delivery; a decoded code
        // finishes the scanner with RESULT_OK unless onResultCallback returns true.
        scanner.getCaptureHelper().onPreviewFrame(frame(image, size.width, size.height), camera);
        // If nothing was decoded, the scanner is still open. Clicking the view whose id is named
        // "cancel" ends it, which the tests expect to give "error: cancelled".
        if (!scanner.isFinishing()) {
            scanner.findViewById(scanner.getResources().getIdentifier("cancel", "id", host.getPackageName()))
                    .performClick();
        }
        // Uses the request code from the started intent, so the plugin can match it to its pending
        // scan.
        plugin.onActivityResult(started.requestCode, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        return callback.answer;
    }

    /**
     * Builds a width × height·3/2 gray buffer: a width × height luminance plane followed by half
     * as many zero chroma bytes. For 640×480 that is 460800 bytes, with 307200 of luminance. The
     * image is drawn unscaled at the top left, so it is cropped or padded with black.
     */
    static byte[] frame(URL image, int width, int height) throws Exception {
        var frame = new BufferedImage(width, height * 3 / 2, BufferedImage.TYPE_BYTE_GRAY);
        frame.getGraphics().drawImage(ImageIO.read(image), 0, 0, null);
        // A TYPE_BYTE_GRAY raster yields one byte per pixel, row by row.
        return (byte[]) frame.getRaster().getDataElements(0, 0, width, height * 3 / 2, null);
    }
}
