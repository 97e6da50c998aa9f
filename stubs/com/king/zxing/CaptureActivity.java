/* Stand-in for ZXingLite 1.x's CaptureActivity: shows the layout and scans through its CaptureHelper. */
package com.king.zxing;

import android.app.Activity;
import android.os.Bundle;

public abstract class CaptureActivity extends Activity {

    private CaptureHelper captureHelper;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Unlike ZXingLite, the helper gets no preview views here, and its onCreate is never
        // called.
        captureHelper = new CaptureHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureHelper.onResume();
    }

    @Override
    protected void onPause() {
        captureHelper.onPause();
        super.onPause();
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    public boolean onResultCallback(String result) {
        return false;
    }
}
