package com.valdavan.zxinglite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YamahaValdavanScannerActivityTest {

    private YamahaValdavanScannerActivity scanner = Robolectric.setupActivity(YamahaValdavanScannerActivity.class);

    @Test
    public void cancelButtonAndOnClickCancelAndFinish() {
        for (int way = 0; way < 2; way++) {
            scanner = Robolectric.setupActivity(YamahaValdavanScannerActivity.class);
            View cancel = scanner.findViewById(scanner.getResources().getIdentifier("cancel", "id", "com.telbetor.yamaha"));
            scanner.setResult(Activity.RESULT_OK);
            if (way == 0) {
                cancel.performClick();
            } else {
                scanner.onClick(cancel);
            }
            assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
            assertTrue(scanner.isFinishing());
        }
    }

    @Test
    public void asksForTheCameraUntilItIsGranted() {
        Object asked = shadowOf(scanner).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        answer(PackageManager.PERMISSION_DENIED);
        assertSame(asked, shadowOf(scanner).getLastRequestedPermission());
        assertFalse(scanner.isFinishing());
        // A grant runs the annotated check again: it asks while the camera is missing, and no more once it is there.
        answer(PackageManager.PERMISSION_GRANTED);
        assertNotSame(asked, asked = shadowOf(scanner).getLastRequestedPermission());
        shadowOf(scanner.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answer(PackageManager.PERMISSION_GRANTED);
        assertSame(asked, shadowOf(scanner).getLastRequestedPermission());
    }

    private void answer(int grantResult) {
        scanner.onRequestPermissionsResult(YamahaValdavanScannerActivity.RC_CAMERA,
                new String[]{Manifest.permission.CAMERA}, new int[]{grantResult});
    }
}
