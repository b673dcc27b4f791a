/*
 * Stand-in for the Well board's libIRCam.so (com.garsatro.IR.IRCamera), the infrared camera.
 * One camera can be open at a time; each frame it gives is width x height bytes that differ
 * from the frame before. Prints nothing.
 */
#include <jni.h>

static int opened;
static unsigned char frameCount;

JNIEXPORT jboolean JNICALL
Java_com_garsatro_IR_IRCamera_IRCamOpen(JNIEnv *env, jobject self, jint cameraId, jint width, jint height, jint direction) {
    if (width <= 0 || height <= 0 || opened) return JNI_FALSE;
    opened = 1;
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL
Java_com_garsatro_IR_IRCamera_IRCamGetFrame(JNIEnv *env, jobject self, jbyteArray frame, jint width, jint height) {
    if (!opened || width <= 0 || height <= 0) return -1;
    jsize length = width * height;
    if (frame == NULL || (*env)->GetArrayLength(env, frame) < length) return -1;
    jbyte *bytes = (*env)->GetByteArrayElements(env, frame, NULL);
    frameCount++;
    for (jsize i = 0; i < length; i++) bytes[i] = (jbyte) (frameCount + i);
    (*env)->ReleaseByteArrayElements(env, frame, bytes, 0);
    return length;
}

JNIEXPORT jboolean JNICALL
Java_com_garsatro_IR_IRCamera_IRCamClose(JNIEnv *env, jobject self) {
    jboolean wasOpen = opened ? JNI_TRUE : JNI_FALSE;
    opened = 0;
    return wasOpen;
}
