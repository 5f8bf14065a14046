/*
 * Stand-in for the app's native library gd_native (not the real one). Every external function of
 * com.obdelix.lib.NativeLib returns an address on this machine's stub server (stubs/server), or a
 * placeholder key. The stub's base address is the Java system property gd.stub.url, else the
 * environment variable GD_STUB_URL, else http://127.0.0.1:8089/.
 * Values come in the form the app's code reads them: the ones it Base64-decodes itself
 * (urlSeoulBus, urlSmRoute, urlSwKey2) come Base64-encoded, the others come plain (the code reads
 * them through a decoder that passes them on unchanged). Where the code writes the scheme in
 * front of the value ("http://" + ..., "https://" + ...), the value leaves it out.
 *
 * Built by the Maven build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *   -o target/native/libgd_native.so stubs/native/gd_native.c
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define DEFAULT_STUB_URL "http://127.0.0.1:8089/"

#define PLAIN 0
#define NO_SCHEME 1
#define BASE64 2

/* The stub's base address, ending in '/'. */
static void stub_url(JNIEnv *env, char *out, size_t size) {
    const char *chosen = NULL;
    const char *prop_chars = NULL;
    jstring prop = NULL;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system != NULL) {
        jmethodID get_property = (*env)->GetStaticMethodID(env, system, "getProperty",
                "(Ljava/lang/String;)Ljava/lang/String;");
        if (get_property != NULL) {
            prop = (jstring) (*env)->CallStaticObjectMethod(env, system, get_property,
                    (*env)->NewStringUTF(env, "gd.stub.url"));
        }
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        prop = NULL;
    }
    if (prop != NULL) {
        prop_chars = (*env)->GetStringUTFChars(env, prop, NULL);
    }
    const char *env_url = getenv("GD_STUB_URL");
    if (prop_chars != NULL && *prop_chars) {
        chosen = prop_chars;
    } else if (env_url != NULL && *env_url) {
        chosen = env_url;
    } else {
        chosen = DEFAULT_STUB_URL;
    }
    size_t len = strlen(chosen);
    snprintf(out, size, "%s%s", chosen, chosen[len - 1] == '/' ? "" : "/");
    if (prop_chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, prop, prop_chars);
    }
}

static void base64(const char *in, char *out) {
    static const char table[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    size_t len = strlen(in);
    size_t o = 0;
    for (size_t i = 0; i < len; i += 3) {
        unsigned int b = (unsigned char) in[i] << 16;
        if (i + 1 < len) b |= (unsigned char) in[i + 1] << 8;
        if (i + 2 < len) b |= (unsigned char) in[i + 2];
        out[o++] = table[(b >> 18) & 63];
        out[o++] = table[(b >> 12) & 63];
        out[o++] = i + 1 < len ? table[(b >> 6) & 63] : '=';
        out[o++] = i + 2 < len ? table[b & 63] : '=';
    }
    out[o] = '\0';
}

static jstring in_form(JNIEnv *env, const char *text, int form) {
    char encoded[2048];
    if (form & BASE64) {
        base64(text, encoded);
        return (*env)->NewStringUTF(env, encoded);
    }
    return (*env)->NewStringUTF(env, text);
}

/* An address on the stub server: its base address followed by path. */
static jstring address(JNIEnv *env, const char *path, int form) {
    char base[1024];
    char full[1400];
    stub_url(env, base, sizeof base);
    const char *start = base;
    if (form & NO_SCHEME) {
        const char *sep = strstr(base, "://");
        if (sep != NULL) {
            start = sep + 3;
        }
    }
    snprintf(full, sizeof full, "%s%s", start, path);
    return in_form(env, full, form);
}

#define ADDRESS(fn, path, form) \
    JNIEXPORT jstring JNICALL Java_com_obdelix_lib_NativeLib_##fn(JNIEnv *env, jclass cls) { \
        (void) cls; \
        return address(env, path, form); \
    }

#define KEY(fn, key, form) \
    JNIEXPORT jstring JNICALL Java_com_obdelix_lib_NativeLib_##fn(JNIEnv *env, jclass cls) { \
        (void) cls; \
        return in_form(env, key, form); \
    }

ADDRESS(urlCheonAn, "cheonan/", NO_SCHEME)
KEY(urlSwKey2, "STUB-KEY-SW", BASE64)
ADDRESS(urlIncheonMise, "incheon-mise/", PLAIN)
ADDRESS(urlIncheon, "incheon/", PLAIN)
ADDRESS(urlSeoulMise, "seoul-mise/", PLAIN)
ADDRESS(urlSwApi, "swapi/", PLAIN)
ADDRESS(urlSeoulBus, "seoul/", NO_SCHEME | BASE64)
ADDRESS(urlUlsan, "ulsan/", PLAIN)
ADDRESS(urlMBus, "mbus/", PLAIN)
ADDRESS(urlGG, "gg/", PLAIN)
ADDRESS(urlBusanB, "busan", NO_SCHEME)
ADDRESS(urlBusan6, "busan6/", PLAIN)
ADDRESS(urlSmRoute, "smroute/", BASE64)
KEY(dataKeySJ, "STUB-KEY-SJ", PLAIN)
KEY(dataKeyKA, "STUB-KEY-KA", PLAIN)
