/*
 * Stand-in for the Well board's libGPIO.so (ralvevel.hardwaretest.jniinterface.HardWareControal).
 * No pins are driven: each handle index keeps the pin it was bound to, its direction and its level.
 * Prints nothing.
 */
#include <jni.h>

#define GPIO_COUNT 64

static struct {
    int bound;
    int port;
    int direction;
    int value;
} gpio[GPIO_COUNT];

static int valid(jint index) {
    return index >= 0 && index < GPIO_COUNT;
}

JNIEXPORT jboolean JNICALL
Java_ralvevel_hardwaretest_jniinterface_HardWareControal_GpioInit(JNIEnv *env, jobject self, jint index, jint port) {
    if (!valid(index) || port < 0) return JNI_FALSE;
    gpio[index].bound = 1;
    gpio[index].port = port;
    gpio[index].direction = 0;
    gpio[index].value = 0;
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL
Java_ralvevel_hardwaretest_jniinterface_HardWareControal_GpioSetDirection(JNIEnv *env, jobject self, jint index, jboolean direction) {
    if (!valid(index) || !gpio[index].bound) return -1;
    gpio[index].direction = direction;
    return 0;
}

JNIEXPORT void JNICALL
Java_ralvevel_hardwaretest_jniinterface_HardWareControal_GpioClose(JNIEnv *env, jobject self, jint index) {
    if (valid(index)) gpio[index].bound = 0;
}

JNIEXPORT jint JNICALL
Java_ralvevel_hardwaretest_jniinterface_HardWareControal_GpioGetValue(JNIEnv *env, jobject self, jint index) {
    if (!valid(index) || !gpio[index].bound) return -1;
    return gpio[index].value;
}

JNIEXPORT void JNICALL
Java_ralvevel_hardwaretest_jniinterface_HardWareControal_GpioSetValue(JNIEnv *env, jobject self, jint index, jint value) {
    if (valid(index) && gpio[index].bound) gpio[index].value = value ? 1 : 0;
}
