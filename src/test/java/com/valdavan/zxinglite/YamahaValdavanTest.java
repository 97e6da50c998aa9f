package com.valdavan.zxinglite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YamahaValdavanTest {

    private final Activity host = Robolectric.setupActivity(Activity.class);
    private final YamahaValdavan plugin = new YamahaValdavan();

    {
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
    public void scanStartsTheScannerOnceAtATime() throws Exception {
        CallbackContext first = new CallbackContext();
        plugin.execute("scan", new JSONArray("[{\"a\":1}]"), first);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(YamahaValdavanScannerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"a\":1}", started.getStringExtra("params"));

        CallbackContext second = new CallbackContext();
        plugin.execute("scan", new JSONArray(), second);
        assertEquals("error: A scan is already in progress!", second.getAnswer());
        assertNull(first.getAnswer());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void otherResultsAnswerWithAnErrorAndFreeTheNextScan() throws Exception {
        for (int resultCode : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_FIRST_USER}) {
            CallbackContext callback = new CallbackContext();
            plugin.execute("scan", new JSONArray(), callback);
            assertFalse(shadowOf(host).getNextStartedActivity().hasExtra("params"));
            plugin.onActivityResult(1, resultCode, null);
            assertEquals(resultCode == 0 ? "error: cancelled" : "error: Unknown error", callback.getAnswer());
        }
        assertFalse(plugin.execute("encode", new JSONArray(), new CallbackContext()));
    }
}
