/*
 * Exposes a native decode call over a YUV frame, returning bytes.
 */
package com.king.zxing;

public class YamahaDecode {

    static {
        System.loadLibrary("yamahadecode");
    }

    public native byte[] decode(byte[] yuv, int width, int height, int cameraOrientation);


}
