/*
 * Stand-in for the native library "crypt" that com.minovex.color.crypt.DataLib loads (the real
 * library cannot be had). The pictures made for this project are stored plain, so every call hands
 * the data back unchanged: no decryption or encryption is done. Built by tools/native-crypt.sh into
 * target/native/libcrypt.so, which the tests find through java.library.path.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jbyteArray copy_of(JNIEnv *env, jbyteArray source) {
    jsize n = (*env)->GetArrayLength(env, source);
    jbyteArray out = (*env)->NewByteArray(env, n);
    jbyte *bytes = (*env)->GetByteArrayElements(env, source, NULL);
    (*env)->SetByteArrayRegion(env, out, 0, n, bytes);
    (*env)->ReleaseByteArrayElements(env, source, bytes, JNI_ABORT);
    return out;
}

static jbyteArray read_file(JNIEnv *env, jstring path) {
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(name, "rb");
    (*env)->ReleaseStringUTFChars(env, path, name);
    if (f == NULL) return NULL;
    fseek(f, 0, SEEK_END);
    long n = ftell(f);
    fseek(f, 0, SEEK_SET);
    char *buf = malloc(n > 0 ? n : 1);
    size_t got = fread(buf, 1, n, f);
    fclose(f);
    jbyteArray out = (*env)->NewByteArray(env, (jsize) got);
    (*env)->SetByteArrayRegion(env, out, 0, (jsize) got, (jbyte *) buf);
    free(buf);
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_minovex_color_crypt_DataLib_dataDecrypt(JNIEnv *env, jobject self, jstring path) {
    return read_file(env, path);
}

JNIEXPORT jbyteArray JNICALL Java_com_minovex_color_crypt_DataLib_dataDecryptByte(JNIEnv *env, jobject self, jbyteArray source) {
    return copy_of(env, source);
}

/* The file is already in its stored (plain) form: nothing to write; 0 is success. */
JNIEXPORT jint JNICALL Java_com_minovex_color_crypt_DataLib_dataEncrypt(JNIEnv *env, jobject self, jstring path) {
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_minovex_color_crypt_DataLib_dataEncryptByte(JNIEnv *env, jobject self, jbyteArray source) {
    return copy_of(env, source);
}
