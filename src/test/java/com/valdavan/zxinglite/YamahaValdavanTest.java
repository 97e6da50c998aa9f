/*
 * Tests the plugin and its scanner activity through ScanExample's host and plugin. The tests cover
 * the one-scan-at-a-time guard and how result codes map to answers, full scans of bundled images,
 * the camera permission and cancel button, and YamahaDecode on its own.
 */
package com.valdavan.zxinglite;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.king.zxing.YamahaDecode;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YamahaValdavanTest {

    /**
     * JUnit makes a new test instance for each test method, so each test starts with a fresh host
     * and plugin and no scan in progress.
     */
    private final ScanExample example = new ScanExample();

    @Test
    public void scanStartsOneScannerAtATimeAndAnswersOtherResultsWithAnError() throws Exception {
        var first = new CallbackContext();
        var second = new CallbackContext();
        // The first argument object reaches the scanner as the "params" string extra, as the next
        // assertion shows. The second scan is refused because the first is still pending.
        example.plugin.execute("scan", new JSONArray("[{\"a\":1}]"), first);
        example.plugin.execute("scan", new JSONArray(), second);
        assertEquals("{\"a\":1}", shadowOf(example.host).getNextStartedActivity().getStringExtra("params"));
        assertEquals("error: A scan is already in progress!", second.answer);
        // Result code 2 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), and with a null intent
        // it becomes "Unknown error" for the first caller.
        example.plugin.onActivityResult(1, 2, null);
        assertEquals("error: Unknown error", first.answer);
        // An action the plugin does not handle returns false; Cordova treats this as an invalid
        // action.
        assertFalse(example.plugin.execute("encode", null, first));
    }

    @Test
    public void scannedCodeOrCancelReachesTheCaller() throws Exception {
        // All three scans share one plugin, so each finished scan must clear the pending state, or
        // the next would get "A scan is already in progress!".
        assertEquals("success: https://scan-host.example/x", example.scan(getClass().getResource("/old-host.png")));
        assertEquals("success: hello", example.scan(getClass().getResource("/hello.png")));
        // Nothing decodes from a blank image, so ScanExample presses cancel.
        assertEquals("error: cancelled", example.scan(getClass().getResource("/blank.png")));
    }

    @Test
    public void scannerAsksForTheCameraUntilItIsGrantedAndOnClickCancels() {
        var scanner = Robolectric.setupActivity(YamahaValdavanScannerActivity.class);
        var asked = shadowOf(scanner).getLastRequestedPermission();
        assertEquals(CAMERA, asked.requestedPermissions[0]);
        // Grant code -1 is PackageManager.PERMISSION_DENIED; the scanner stays open instead of
        // finishing.
        scanner.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{-1});
        assertFalse(scanner.isFinishing());
        shadowOf(scanner.getApplication()).grantPermissions(CAMERA);
        scanner.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{0});
        // Once the permission is granted, no new request is made: the last recorded request is
        // still the first one.
        assertSame(asked, shadowOf(scanner).getLastRequestedPermission());

        // The result is preset to RESULT_OK so the next assertion shows that onClick replaces it
        // with RESULT_CANCELED.
        scanner.setResult(-1);
        scanner.onClick(scanner.findViewById(scanner.getResources().getIdentifier("cancel", "id", "com.telbetor.yamaha")));
        assertEquals(0, shadowOf(scanner).getResultCode());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void decodeGivesTheCodeOrNull() throws Exception {
        // The 0 is the rotation, which CaptureHelper passes from CameraInfo.orientation; the
        // decoded bytes are the code's text.
        byte[] frame = ScanExample.frame(getClass().getResource("/hello.png"), 640, 480);
        assertEquals("hello", new String(new YamahaDecode().decode(frame, 640, 480, 0)));
        // An all-black frame of the same size decodes to nothing, so decode returns null.
        assertNull(new YamahaDecode().decode(new byte[frame.length], 640, 480, 0));
    }
}
