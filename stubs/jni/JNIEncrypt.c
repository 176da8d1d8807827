/* Stand-in for the app's JNIEncrypt native library: it decodes nothing and holds no key. */
#include <jni.h>

/* OnlineDAO.EngineAK(): no key here, so an empty text. */
JNIEXPORT jstring JNICALL Java_ir_almelix_mpapp_dataproviders_OnlineDAO_EngineAK(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

/* PostActivity.GetPositionById(Retrofit): no position is known, so 0. */
JNIEXPORT jint JNICALL Java_ir_almelix_mpapp_activities_PostActivity_GetPositionById(JNIEnv *env, jobject self, jobject retrofit) {
    return 0;
}

/* NativeStringParser.parseNative(String): the protected text is handed back unchanged. */
JNIEXPORT jstring JNICALL Java_ir_almelix_mpapp_libraries_NativeStringParser_parseNative(JNIEnv *env, jobject self, jstring text) {
    return text;
}
