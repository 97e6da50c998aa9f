/*
 * Cordova plugin that handles the "scan" action by launching the scanner activity and later
 * answers the JavaScript caller from onActivityResult. The pending callback and the isInProgress
 * flag are shared by these two methods, so only one scan runs at a time. Both are cleared once a
 * result for this request arrives.
 */
package com.valdavan.zxinglite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YamahaValdavan extends CordovaPlugin {

    private CallbackContext scanCallbackContext;

    /**
     * Request code passed to startActivityForResult; onActivityResult ignores any result that does
     * not carry it.
     */
    private static int SCAN_CODE = 1;
    public static final String CODE_RESULT = "SCAN_RESULT";

    private boolean isInProgress = false;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (action.equals("scan")) {
            // A second call while a scan is pending gets an error at once and leaves the first
            // callback in place.
            if(this.isInProgress) {
                callbackContext.error("A scan is already in progress!");
            } else {
                this.isInProgress = true;
                this.scanCallbackContext = callbackContext;
                // Options are optional: a missing or non-object first argument yields null, and
                // then no extra is sent.
                JSONObject obj = args.optJSONObject(0);

                Context context = this.cordova.getActivity().getApplicationContext();
                Intent intent = new Intent(context, YamahaValdavanScannerActivity.class);
                if(obj != null) {
                    intent.putExtra(YamahaValdavanScannerActivity.EXTRA_PARAMS, obj.toString());
                }
                this.cordova.startActivityForResult(this, intent, SCAN_CODE);
            }


            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == SCAN_CODE) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    String str = intent.getStringExtra(CODE_RESULT);
                    // Replaces the first occurrence of a fixed host prefix in the scanned text
                    // with another; text without it passes through unchanged.
                    String surl =str.replaceFirst("https://old-scan-host.example:2002/","https://scan-host.example/");
                    this.scanCallbackContext.success(surl);
                    this.scanCallbackContext.success(str);
                    break;
                case Activity.RESULT_CANCELED:
                    this.scanCallbackContext.error("cancelled");
                    break;
                default:
                    this.scanCallbackContext.error("Unknown error");
                    break;
            }
            // Reset only for this request code, so the next execute call can start a new scan.
            this.isInProgress = false;
            this.scanCallbackContext = null;
        }
    }


}
