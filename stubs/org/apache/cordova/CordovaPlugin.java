/* Stand-in for Cordova's CordovaPlugin. */
package org.apache.cordova;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class CordovaPlugin {

    public CordovaInterface cordova;

    /**
     * Abstract here; Cordova's CordovaPlugin gives both methods defaults.
     */
    public abstract boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException;

    public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);
}
