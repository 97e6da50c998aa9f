/* Stand-in for ZXingLite 1.x's DecodeFormatManager: the QR-only format set. */
package com.king.zxing;

import java.util.Collection;
import java.util.Collections;

public class DecodeFormatManager {

    public static final Collection<String> QR_CODE_FORMATS = Collections.singleton("QR_CODE");
}
