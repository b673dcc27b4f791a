/*
 * Stand-in for the Well board's libwiegand.so (com.zenretra.face.system.wiegand.wiegand).
 * Nothing is sent on a line: a write succeeds when the card number is decimal and fits the
 * format's data bits (24 for Wiegand 26, 32 for Wiegand 34). Prints nothing.
 */
#include <jni.h>

static jboolean fits(JNIEnv *env, jstring value, int bits) {
    if (value == NULL) return JNI_FALSE;
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    if (text == NULL) return JNI_FALSE;
    unsigned long long limit = (1ULL << bits) - 1, number = 0;
    jboolean ok = text[0] != '\0';
    for (const char *c = text; ok && *c; c++) {
        if (*c < '0' || *c > '9') ok = JNI_FALSE;
        else if ((number = number * 10 + (unsigned) (*c - '0')) > limit) ok = JNI_FALSE;
    }
    (*env)->ReleaseStringUTFChars(env, value, text);
    return ok;
}

JNIEXPORT jboolean JNICALL
Java_com_zenretra_face_system_wiegand_wiegand_write26(JNIEnv *env, jobject self, jstring value) {
    return fits(env, value, 24);
}

JNIEXPORT jboolean JNICALL
Java_com_zenretra_face_system_wiegand_wiegand_write34(JNIEnv *env, jobject self, jstring value) {
    return fits(env, value, 32);
}
