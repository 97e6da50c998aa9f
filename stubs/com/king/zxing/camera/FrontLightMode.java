/* Stand-in for ZXingLite 1.x's FrontLightMode: the torch setting. */
package com.king.zxing.camera;

public enum FrontLightMode {
    AUTO
}
