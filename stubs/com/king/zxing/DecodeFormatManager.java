/* Stand-in for ZXingLite 1.x's DecodeFormatManager. */
package com.king.zxing;

import java.util.List;

public class DecodeFormatManager {

    public static final List<String> QR_CODE_FORMATS = List.of("QR_CODE");
}
