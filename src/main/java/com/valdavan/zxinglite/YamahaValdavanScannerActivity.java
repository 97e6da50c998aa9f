/*
 * Full-screen QR scanner built on CaptureActivity and launched by the Cordova plugin. On creation
 * it wires the cancel button, asks for camera permission through EasyPermissions and configures
 * the capture helper for QR-only scanning with vibration, an automatic torch and no
 * beep. Layout and view ids are looked up by name at run time, so those resources must exist in
 * the host app's package.
 */
package com.valdavan.zxinglite;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.camera.FrontLightMode;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class YamahaValdavanScannerActivity extends CaptureActivity implements EasyPermissions.PermissionCallbacks {


    public static final String EXTRA_PARAMS = "params";

    private Resources resources;
    private String package_name;
    public int getLayoutId() {
        return this.getResourceId("layout/custom_capture_activity");
    }

    /**
     * Looks up a resource id by "type/name" in the application's package, caching the package name
     * and Resources on first use; getIdentifier returns 0 when nothing matches.
     */
    private int getResourceId(String name) {
        if(package_name == null) {
            package_name = getApplication().getPackageName();
        }
        if(resources == null) {
            resources = getApplication().getResources();
        }
        return resources.getIdentifier(name, null, package_name);
    }

    private boolean isContinuousScan;

    //权限请求码
    public static final int RC_CAMERA = 0x01;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * EasyPermissions calls this method again on its own once RC_CAMERA is granted, so it only
     * needs to request when permission is missing.
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void checkCameraPermissions() {
        //需要申请的运行时权限
        String[] permissions = new String[]{
                "android.permission.CAMERA"
        };
        if (!EasyPermissions.hasPermissions(getApplicationContext(), permissions)) {
            EasyPermissions.requestPermissions(this, "Camera permission is needed to scan.", RC_CAMERA, permissions);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Raises the cancel button above sibling views so the scanner preview does not cover it.
        findViewById(getResourceId("id/cancel")).bringToFront();

        findViewById(getResourceId("id/cancel")).setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // RESULT_CANCELED makes the plugin report "cancelled" to its caller.
                        setResult(RESULT_CANCELED);
                        onBackPressed();
                    }
                }
        );



        //是否是连续扫码
        isContinuousScan=false;

        // Runs before the helper is configured; the permission request is asynchronous, so setup
        // below continues while the dialog is shown.
        checkCameraPermissions();

        //获取CaptureHelper
        getCaptureHelper()
                //设置是否播放提示音
                .playBeep(false)
                //设置是否震动
                .vibrate(true)
                //支持竖码
                .supportVerticalCode(true)
                //设置只识别的格式
                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                //设置闪光灯模式
                .frontLightMode(FrontLightMode.AUTO)
                //设置自动光线太暗时开启手电筒的光线阈值
                .tooDarkLux(45f)
                //设置手电筒关闭后自动开启手电筒的环境光线阈值
                .brightEnoughLux(100f)
                //是否连续扫码
                .continuousScan(isContinuousScan)
                //设置是否支持扫描翻转的码(暗底亮码)
                .supportLuminanceInvert(false);
    }

    @Override
    public boolean onResultCallback(String result) {
        return super.onResultCallback(result);
    }

    /**
     * Same cancel handling as the listener above, matched by the resolved id; the class does not
     * register this method itself.
     */
    public void onClick(View v) {
        if (v.getId() == getResourceId("id/cancel")) {
            setResult(RESULT_CANCELED);
            onBackPressed();
        }
    }

    /**
     * A grant needs no work here because the annotated method above is re-run by EasyPermissions.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * A denial leaves the activity open without further action.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
