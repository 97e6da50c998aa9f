/* Stand-in for ZXingLite 1.x's FrontLightMode. */
package com.king.zxing.camera;

public enum FrontLightMode {
    AUTO
}
