/* Stand-in for the game's native library: each native logs what it gets, tagged with its name. */
#include <jni.h>

static void report(JNIEnv *env, const char *tag, jstring text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, tag), text);
}

JNIEXPORT void JNICALL Java_com_tordelia_lib_SacredTerritory_GetIsEnd(JNIEnv *env, jclass c, jstring text) {
    report(env, "GetIsEnd", text);
}

JNIEXPORT void JNICALL Java_com_tordelia_lib_SacredTerritory_GetPayID(JNIEnv *env, jclass c, jstring payId) {
    report(env, "GetPayID", payId);
}

JNIEXPORT void JNICALL Java_com_tordelia_lib_SacredTerritory_GetUserId(JNIEnv *env, jclass c, jstring userId) {
    report(env, "GetUserId", userId);
}
