/* Stand-in for YamahaDecode's native library: zbar reads QR codes in the frame's luminance plane. */
#include <jni.h>
#include <zbar.h>

JNIEXPORT jbyteArray JNICALL Java_com_king_zxing_YamahaDecode_decode(JNIEnv *env, jobject self, jbyteArray yuv,
        jint width, jint height, jint orientation) {
    zbar_image_scanner_t *scanner = zbar_image_scanner_create();
    zbar_image_scanner_set_config(scanner, ZBAR_NONE, ZBAR_CFG_ENABLE, 0);
    zbar_image_scanner_set_config(scanner, ZBAR_QRCODE, ZBAR_CFG_ENABLE, 1);
    zbar_image_t *image = zbar_image_create();
    zbar_image_set_format(image, zbar_fourcc('Y', '8', '0', '0'));
    zbar_image_set_size(image, width, height);
    jbyte *frame = (*env)->GetByteArrayElements(env, yuv, NULL);
    zbar_image_set_data(image, frame, width * height, NULL);
    jbyteArray code = NULL;
    if (zbar_scan_image(scanner, image) > 0) {
        const zbar_symbol_t *symbol = zbar_image_first_symbol(image);
        jsize length = zbar_symbol_get_data_length(symbol);
        code = (*env)->NewByteArray(env, length);
        (*env)->SetByteArrayRegion(env, code, 0, length, (const jbyte *) zbar_symbol_get_data(symbol));
    }
    zbar_image_destroy(image);
    zbar_image_scanner_destroy(scanner);
    (*env)->ReleaseByteArrayElements(env, yuv, frame, JNI_ABORT);
    return code;
}
