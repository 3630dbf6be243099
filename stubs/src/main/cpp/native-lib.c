/*
 * native-lib: the native side of com.galrador.jni.TreatyEngine. A stand-in for the maker's
 * library, which no registry serves: written from its callers in the tree and the Java packet code.
 *
 * Frames (the layout EcoPacketEncoder and CommandPacket build on the Java side):
 *   V2: 0xAA | version | len lo | len hi | head sum | 0x0D | seq (4) | 2 reserved |
 *       src | dst | cmd set | cmd id | body (len) | crc16 lo | crc16 hi
 *   V3 (any other version): as V2 with d_src, d_dst between dst and cmd set.
 *   head sum: CRC-8 (poly 0x07, init 0) of the first 4 bytes;
 *   crc16: CRC-16/ARC (poly 0xA001 reflected, init 0) of everything before it.
 * Encrypted frames (aesEncryptFrame / aesDecryptFrame):
 *   0x5A 0x5A | frame type | link id | seq (4, low byte first) | len lo | len hi | payload |
 *   crc16 lo | crc16 hi
 *   The payload is AES-128-CBC (PKCS#7) of the data when a 16-byte session key and iv are given
 *   and the frame type is not 0; type 0 frames carry plain data.
 * Keys: ECDH on the curve selected by index (0 secp160r1, 1 secp192r1, 2 secp224r1,
 * 3 secp256r1, 4 secp256k1), as TreatyEngine.ECDHType names them.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <stdio.h>
#include <unistd.h>

#include <openssl/evp.h>
#include <openssl/ec.h>
#include <openssl/ecdh.h>
#include <openssl/bn.h>
#include <openssl/obj_mac.h>
#include <openssl/md5.h>
#include <openssl/sha.h>

#define ENGINE_CLASS "com/galrador/jni/TreatyEngine"
#define FRAME_CLASS "com/galrador/jni/bean/FrameInfo"
#define RTC_CLASS "com/galrador/jni/bean/RtcHalData"
#define LOG_CLASS "com/galrador/jni/bean/LogModItem"

#define ENC_MAGIC 0x5A
#define ENC_HEAD 10

static int g_debug = 0;
static uint8_t g_v4_number[64];
static int g_v4_number_len = 0;

/* ---------- helpers ---------- */

static void engine_log(JNIEnv *env, const char *msg) {
    if (!g_debug) return;
    jclass cls = (*env)->FindClass(env, ENGINE_CLASS);
    if (cls == NULL) { (*env)->ExceptionClear(env); return; }
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "writeLog", "(Ljava/lang/String;)V");
    if (m == NULL) { (*env)->ExceptionClear(env); return; }
    jstring s = (*env)->NewStringUTF(env, msg);
    (*env)->CallStaticVoidMethod(env, cls, m, s);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

static uint8_t crc8(const uint8_t *p, size_t n) {
    uint8_t crc = 0;
    for (size_t i = 0; i < n; i++) {
        crc ^= p[i];
        for (int b = 0; b < 8; b++) crc = (crc & 0x80) ? (uint8_t) ((crc << 1) ^ 0x07) : (uint8_t) (crc << 1);
    }
    return crc;
}

static uint16_t crc16(const uint8_t *p, size_t n) {
    uint16_t crc = 0;
    for (size_t i = 0; i < n; i++) {
        crc ^= p[i];
        for (int b = 0; b < 8; b++) crc = (crc & 1) ? (uint16_t) ((crc >> 1) ^ 0xA001) : (uint16_t) (crc >> 1);
    }
    return crc;
}

/* Copies a Java byte array (NULL -> empty) into a malloc'd buffer; *len gets its length. */
static uint8_t *get_bytes(JNIEnv *env, jbyteArray arr, int *len) {
    *len = 0;
    if (arr == NULL) return calloc(1, 1);
    *len = (*env)->GetArrayLength(env, arr);
    uint8_t *buf = malloc(*len > 0 ? *len : 1);
    if (*len > 0) (*env)->GetByteArrayRegion(env, arr, 0, *len, (jbyte *) buf);
    return buf;
}

static jbyteArray new_bytes(JNIEnv *env, const uint8_t *p, int n) {
    jbyteArray arr = (*env)->NewByteArray(env, n);
    if (arr != NULL && n > 0) (*env)->SetByteArrayRegion(env, arr, 0, n, (const jbyte *) p);
    return arr;
}

static void set_bytes_field(JNIEnv *env, jobject obj, jclass cls, const char *name, const uint8_t *p, int n) {
    jfieldID f = (*env)->GetFieldID(env, cls, name, "[B");
    if (f == NULL) { (*env)->ExceptionClear(env); return; }
    jbyteArray arr = new_bytes(env, p, n);
    (*env)->SetObjectField(env, obj, f, arr);
    (*env)->DeleteLocalRef(env, arr);
}

static void set_int_field(JNIEnv *env, jobject obj, jclass cls, const char *name, int v) {
    jfieldID f = (*env)->GetFieldID(env, cls, name, "I");
    if (f == NULL) { (*env)->ExceptionClear(env); return; }
    (*env)->SetIntField(env, obj, f, v);
}

static jobject new_object(JNIEnv *env, jclass cls) {
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "()V");
    if (ctor == NULL) return NULL;
    return (*env)->NewObject(env, cls, ctor);
}

/* ---------- AES-128-CBC ---------- */

/* Encrypts (enc=1, PKCS#7) or decrypts (enc=0) in with a 16-byte key and iv. On decryption the
 * PKCS#7 padding is removed when it is valid and kept otherwise. Returns the output length, -1 on
 * failure; *out is malloc'd. */
static int aes_cbc(int enc, const uint8_t *key, const uint8_t *iv, const uint8_t *in, int inlen, uint8_t **out) {
    *out = malloc(inlen + 32);
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    int n = 0, m = 0, ok;
    if (enc) {
        ok = EVP_EncryptInit_ex(ctx, EVP_aes_128_cbc(), NULL, key, iv)
             && EVP_EncryptUpdate(ctx, *out, &n, in, inlen)
             && EVP_EncryptFinal_ex(ctx, *out + n, &m);
    } else {
        inlen -= inlen % 16;
        ok = EVP_DecryptInit_ex(ctx, EVP_aes_128_cbc(), NULL, key, iv)
             && EVP_CIPHER_CTX_set_padding(ctx, 0)
             && EVP_DecryptUpdate(ctx, *out, &n, in, inlen)
             && EVP_DecryptFinal_ex(ctx, *out + n, &m);
    }
    EVP_CIPHER_CTX_free(ctx);
    if (!ok) { free(*out); *out = NULL; return -1; }
    int total = n + m;
    if (!enc && total > 0) {
        int pad = (*out)[total - 1];
        int valid = pad >= 1 && pad <= 16 && pad <= total;
        for (int i = 0; valid && i < pad; i++) if ((*out)[total - 1 - i] != pad) valid = 0;
        if (valid) total -= pad;
    }
    return total;
}

/* ---------- plain frames ---------- */

static int frame_header_len(uint8_t version) {
    return version == 2 ? 16 : 18;
}

/* Checks whether a whole, valid frame starts at p (n bytes available).
 * Returns its length, 0 when more bytes are needed, -1 when p is not a frame start. */
static int frame_check(const uint8_t *p, int n) {
    if (n < 1 || p[0] != 0xAA) return -1;
    if (n < 5) return 0;
    if (crc8(p, 4) != p[4]) return -1;
    int hl = frame_header_len(p[1]);
    int total = hl + (p[2] | (p[3] << 8)) + 2;
    if (n < total) return 0;
    uint16_t c = crc16(p, total - 2);
    if (p[total - 2] != (c & 0xff) || p[total - 1] != (c >> 8)) return -1;
    return total;
}

static jobject frame_to_info(JNIEnv *env, jclass cls, const uint8_t *p, int total) {
    jobject info = new_object(env, cls);
    if (info == NULL) return NULL;
    uint8_t v = p[1];
    int hl = frame_header_len(v);
    set_bytes_field(env, info, cls, "version", &p[1], 1);
    set_bytes_field(env, info, cls, "seq", &p[6], 4);
    set_bytes_field(env, info, cls, "src", &p[12], 1);
    set_bytes_field(env, info, cls, "dst", &p[13], 1);
    if (v == 2) {
        set_bytes_field(env, info, cls, "cmd_func", &p[14], 1);
        set_bytes_field(env, info, cls, "cmd_id", &p[15], 1);
    } else {
        set_bytes_field(env, info, cls, "d_src", &p[14], 1);
        set_bytes_field(env, info, cls, "d_dst", &p[15], 1);
        set_bytes_field(env, info, cls, "cmd_func", &p[16], 1);
        set_bytes_field(env, info, cls, "cmd_id", &p[17], 1);
    }
    set_bytes_field(env, info, cls, "pdata", p + hl, total - hl - 2);
    return info;
}

/* Splits buf into frames. Bytes before a frame start that are no frame are skipped; an incomplete
 * frame at the end goes, as ldata, on the last whole frame, or, when none stands whole yet, on an
 * empty frame (zero addresses and command, no body) of its own: TCP splits frames anywhere. */
static jobjectArray parse_frames(JNIEnv *env, const uint8_t *buf, int n) {
    jclass cls = (*env)->FindClass(env, FRAME_CLASS);
    if (cls == NULL) return NULL;
    jobject found[256];
    int count = 0, pos = 0, rest = -1;
    while (pos < n && count < 256) {
        int r = frame_check(buf + pos, n - pos);
        if (r > 0) {
            found[count++] = frame_to_info(env, cls, buf + pos, r);
            pos += r;
        } else if (r == 0) {
            rest = pos;
            break;
        } else {
            pos++;
        }
    }
    if (rest >= 0 && count == 0) {
        static const uint8_t zero = 0;
        found[count] = new_object(env, cls);
        if (found[count] == NULL) return NULL;
        set_bytes_field(env, found[count], cls, "src", &zero, 1);
        set_bytes_field(env, found[count], cls, "cmd_func", &zero, 1);
        set_bytes_field(env, found[count], cls, "cmd_id", &zero, 1);
        set_bytes_field(env, found[count++], cls, "pdata", &zero, 0);
    }
    if (rest >= 0) set_bytes_field(env, found[count - 1], cls, "ldata", buf + rest, n - rest);
    jobjectArray arr = (*env)->NewObjectArray(env, count, cls, NULL);
    for (int i = 0; i < count; i++) {
        (*env)->SetObjectArrayElement(env, arr, i, found[i]);
        (*env)->DeleteLocalRef(env, found[i]);
    }
    return arr;
}

static int get_first_byte(JNIEnv *env, jobject obj, jclass cls, const char *name, int def) {
    jfieldID f = (*env)->GetFieldID(env, cls, name, "[B");
    if (f == NULL) { (*env)->ExceptionClear(env); return def; }
    jbyteArray arr = (jbyteArray) (*env)->GetObjectField(env, obj, f);
    if (arr == NULL || (*env)->GetArrayLength(env, arr) < 1) return def;
    jbyte b;
    (*env)->GetByteArrayRegion(env, arr, 0, 1, &b);
    return (uint8_t) b;
}

/* Builds a V2 (version 2) or V3 frame; returns its length, *out malloc'd. */
static int build_frame(uint8_t version, const uint8_t *seq, uint8_t src, uint8_t dst, uint8_t dsrc, uint8_t ddst,
                       uint8_t cmd_set, uint8_t cmd_id, const uint8_t *body, int len, uint8_t **out) {
    int hl = frame_header_len(version);
    int total = hl + len + 2;
    uint8_t *p = calloc(1, total);
    p[0] = 0xAA;
    p[1] = version;
    p[2] = len & 0xff;
    p[3] = (len >> 8) & 0xff;
    p[4] = crc8(p, 4);
    p[5] = 0x0D;
    if (seq != NULL) memcpy(&p[6], seq, 4);
    p[12] = src;
    p[13] = dst;
    if (version == 2) {
        p[14] = cmd_set;
        p[15] = cmd_id;
    } else {
        p[14] = dsrc;
        p[15] = ddst;
        p[16] = cmd_set;
        p[17] = cmd_id;
    }
    if (len > 0) memcpy(p + hl, body, len);
    uint16_t c = crc16(p, total - 2);
    p[total - 2] = c & 0xff;
    p[total - 1] = c >> 8;
    *out = p;
    return total;
}

/* ---------- ECDH ---------- */

static int curve_nid(int index) {
    switch (index) {
        case 1: return NID_X9_62_prime192v1;
        case 2: return NID_secp224r1;
        case 3: return NID_X9_62_prime256v1;
        case 4: return NID_secp256k1;
        default: return NID_secp160r1;
    }
}

static int field_bytes(const EC_GROUP *group) {
    return (EC_GROUP_get_degree(group) + 7) / 8;
}

/* ---------- JNI: frames ---------- */

JNIEXPORT jobjectArray JNICALL
Java_com_galrador_jni_TreatyEngine_getData(JNIEnv *env, jobject thiz, jbyteArray data, jbyteArray ids, jbyteArray extra,
                                           jint length, jint dst, jint ctype) {
    int n;
    uint8_t *buf = get_bytes(env, data, &n);
    if (length >= 0 && length < n) n = length;
    jobjectArray r = parse_frames(env, buf, n);
    free(buf);
    return r;
}

JNIEXPORT jobjectArray JNICALL
Java_com_galrador_jni_TreatyEngine_getOdmData(JNIEnv *env, jobject thiz, jbyteArray prv_key, jbyteArray data,
                                              jbyteArray ids, jint src, jint dst, jint ctype) {
    int n;
    uint8_t *buf = get_bytes(env, data, &n);
    jobjectArray r = parse_frames(env, buf, n);
    free(buf);
    return r;
}

JNIEXPORT jbyteArray JNICALL
Java_com_galrador_jni_TreatyEngine_sendData(JNIEnv *env, jobject thiz, jobject frame) {
    if (frame == NULL) return NULL;
    jclass cls = (*env)->GetObjectClass(env, frame);
    uint8_t version = (uint8_t) get_first_byte(env, frame, cls, "version", 3);
    jfieldID fp = (*env)->GetFieldID(env, cls, "pdata", "[B");
    int len = 0;
    uint8_t *body = get_bytes(env, (jbyteArray) (*env)->GetObjectField(env, frame, fp), &len);
    uint8_t seq[4] = {0};
    jfieldID fs = (*env)->GetFieldID(env, cls, "seq", "[B");
    jbyteArray seqArr = (jbyteArray) (*env)->GetObjectField(env, frame, fs);
    if (seqArr != NULL && (*env)->GetArrayLength(env, seqArr) >= 4) (*env)->GetByteArrayRegion(env, seqArr, 0, 4, (jbyte *) seq);
    uint8_t *out;
    int total = build_frame(version, seq,
                            get_first_byte(env, frame, cls, "src", 0), get_first_byte(env, frame, cls, "dst", 0),
                            get_first_byte(env, frame, cls, "d_src", 0), get_first_byte(env, frame, cls, "d_dst", 0),
                            get_first_byte(env, frame, cls, "cmd_func", 0), get_first_byte(env, frame, cls, "cmd_id", 0),
                            body, len, &out);
    jbyteArray r = new_bytes(env, out, total);
    free(out);
    free(body);
    return r;
}

JNIEXPORT jbyteArray JNICALL
Java_com_galrador_jni_TreatyEngine_getSearchFrame(JNIEnv *env, jobject thiz) {
    uint8_t *out;
    int total = build_frame(2, NULL, 0, 0, 0, 0, 0, 0, NULL, 0, &out);
    jbyteArray r = new_bytes(env, out, total);
    free(out);
    return r;
}

JNIEXPORT jbyteArray JNICALL
Java_com_galrador_jni_TreatyEngine_wrapperV3Frame(JNIEnv *env, jobject thiz, jbyteArray head, jbyteArray frame) {
    int hl, fl;
    uint8_t *h = get_bytes(env, head, &hl);
    uint8_t *f = get_bytes(env, frame, &fl);
    uint8_t *p = malloc(hl + fl + 2);
    memcpy(p, h, hl);
    memcpy(p + hl, f, fl);
    uint16_t c = crc16(p, hl + fl);
    p[hl + fl] = c & 0xff;
    p[hl + fl + 1] = c >> 8;
    jbyteArray r = new_bytes(env, p, hl + fl + 2);
    free(p);
    free(h);
    free(f);
    return r;
}

JNIEXPORT jint JNICALL
Java_com_galrador_jni_TreatyEngine_v3CrcCheck(JNIEnv *env, jobject thiz, jbyteArray frame) {
    int n;
    uint8_t *p = get_bytes(env, frame, &n);
    int ok = 0;
    if (n >= 3) {
        uint16_t c = crc16(p, n - 2);
        ok = p[n - 2] == (c & 0xff) && p[n - 1] == (c >> 8);
    }
    free(p);
    return ok;
}

JNIEXPORT void JNICALL
Java_com_galrador_jni_TreatyEngine_initV4Params(JNIEnv *env, jobject thiz, jbyteArray number) {
    int n;
    uint8_t *p = get_bytes(env, number, &n);
    if (n > (int) sizeof(g_v4_number)) n = sizeof(g_v4_number);
    memcpy(g_v4_number, p, n);
    g_v4_number_len = n;
    free(p);
}

JNIEXPORT void JNICALL
Java_com_galrador_jni_TreatyEngine_decodeV4Data(JNIEnv *env, jobject thiz, jstring sn, jbyteArray data) {
    int n;
    uint8_t *buf = get_bytes(env, data, &n);
    jobjectArray frames = parse_frames(env, buf, n);
    free(buf);
    if (frames == NULL) return;
    jclass cls = (*env)->FindClass(env, ENGINE_CLASS);
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "decodeComplete",
                                            "(Ljava/lang/String;[L" FRAME_CLASS ";)V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, cls, m, sn, frames);
}

/* ---------- JNI: encrypted frames ---------- */

JNIEXPORT jbyteArray JNICALL
Java_com_galrador_jni_TreatyEngine_aesEncryptFrame(JNIEnv *env, jobject thiz, jbyteArray data, jint link_id,
                                                   jint frame_type, jint seq, jbyteArray session_key, jbyteArray iv) {
    int dl, kl, il;
    uint8_t *d = get_bytes(env, data, &dl);
    uint8_t *k = get_bytes(env, session_key, &kl);
    uint8_t *v = get_bytes(env, iv, &il);
    uint8_t *payload = d;
    int pl = dl;
    uint8_t *enc = NULL;
    if (frame_type != 0 && kl == 16 && il == 16) {
        pl = aes_cbc(1, k, v, d, dl, &enc);
        if (pl < 0) { free(d); free(k); free(v); return NULL; }
        payload = enc;
    }
    int total = ENC_HEAD + pl + 2;
    uint8_t *p = malloc(total);
    p[0] = ENC_MAGIC;
    p[1] = ENC_MAGIC;
    p[2] = (uint8_t) frame_type;
    p[3] = (uint8_t) link_id;
    for (int i = 0; i < 4; i++) p[4 + i] = (uint8_t) (((uint32_t) seq >> (8 * i)) & 0xff);
    p[8] = pl & 0xff;
    p[9] = (pl >> 8) & 0xff;
    memcpy(p + ENC_HEAD, payload, pl);
    uint16_t c = crc16(p, total - 2);
    p[total - 2] = c & 0xff;
    p[total - 1] = c >> 8;
    jbyteArray r = new_bytes(env, p, total);
    free(p);
    free(enc);
    free(d);
    free(k);
    free(v);
    return r;
}

JNIEXPORT jobjectArray JNICALL
Java_com_galrador_jni_TreatyEngine_aesDecryptFrame(JNIEnv *env, jobject thiz, jbyteArray session_key, jbyteArray iv,
                                                   jbyteArray data) {
    int kl, il, n;
    uint8_t *k = get_bytes(env, session_key, &kl);
    uint8_t *v = get_bytes(env, iv, &il);
    uint8_t *buf = get_bytes(env, data, &n);
    jclass cls = (*env)->FindClass(env, FRAME_CLASS);
    jobject found[256];
    int count = 0, pos = 0, rest = -1;
    while (pos < n && count < 256) {
        if (buf[pos] != ENC_MAGIC || (pos + 1 < n && buf[pos + 1] != ENC_MAGIC)) { pos++; continue; }
        if (n - pos < ENC_HEAD) { rest = pos; break; }
        const uint8_t *p = buf + pos;
        int pl = p[8] | (p[9] << 8);
        int total = ENC_HEAD + pl + 2;
        if (n - pos < total) { rest = pos; break; }
        uint16_t c = crc16(p, total - 2);
        if (p[total - 2] != (c & 0xff) || p[total - 1] != (c >> 8)) { pos++; continue; }
        jobject info = new_object(env, cls);
        set_bytes_field(env, info, cls, "frame_type", &p[2], 1);
        set_bytes_field(env, info, cls, "link_id", &p[3], 1);
        set_bytes_field(env, info, cls, "seq", &p[4], 4);
        uint8_t *plain = NULL;
        int plen = pl;
        const uint8_t *body = p + ENC_HEAD;
        if (p[2] != 0 && kl == 16 && il == 16) {
            plen = aes_cbc(0, k, v, body, pl, &plain);
            if (plen < 0) plen = 0;
            body = plain;
        }
        /* a wrapped V2/V3 frame gives its addresses and command; its body becomes pdata */
        int inner = plen > 0 ? frame_check(body, plen) : -1;
        if (inner > 0) {
            jobject f = frame_to_info(env, cls, body, inner);
            jfieldID ft = (*env)->GetFieldID(env, cls, "frame_type", "[B");
            jfieldID fl = (*env)->GetFieldID(env, cls, "link_id", "[B");
            (*env)->SetObjectField(env, f, ft, (*env)->GetObjectField(env, info, ft));
            (*env)->SetObjectField(env, f, fl, (*env)->GetObjectField(env, info, fl));
            (*env)->DeleteLocalRef(env, info);
            info = f;
        } else {
            set_bytes_field(env, info, cls, "pdata", body, plen);
        }
        free(plain);
        found[count++] = info;
        pos += total;
    }
    if (rest >= 0 && count == 0) {
        static const uint8_t zero = 0;
        found[count] = new_object(env, cls);
        if (found[count] == NULL) return NULL;
        set_bytes_field(env, found[count], cls, "src", &zero, 1);
        set_bytes_field(env, found[count], cls, "cmd_func", &zero, 1);
        set_bytes_field(env, found[count], cls, "cmd_id", &zero, 1);
        set_bytes_field(env, found[count++], cls, "pdata", &zero, 0);
    }
    if (rest >= 0) set_bytes_field(env, found[count - 1], cls, "ldata", buf + rest, n - rest);
    jobjectArray arr = (*env)->NewObjectArray(env, count, cls, NULL);
    for (int i = 0; i < count; i++) {
        (*env)->SetObjectArrayElement(env, arr, i, found[i]);
        (*env)->DeleteLocalRef(env, found[i]);
    }
    free(k);
    free(v);
    free(buf);
    return arr;
}

JNIEXPORT jbyteArray JNICALL
Java_com_galrador_jni_TreatyEngine_aesDecryptKey(JNIEnv *env, jobject thiz, jbyteArray key, jbyteArray iv,
                                                 jbyteArray data) {
    int kl, il, dl;
    uint8_t *k = get_bytes(env, key, &kl);
    uint8_t *v = get_bytes(env, iv, &il);
    uint8_t *d = get_bytes(env, data, &dl);
    jbyteArray r;
    if (kl < 16 || il < 16) {
        r = (*env)->NewByteArray(env, 0);
    } else {
        uint8_t *out;
        int n = aes_cbc(0, k, v, d, dl, &out);
        r = n < 0 ? (*env)->NewByteArray(env, 0) : new_bytes(env, out, n);
        free(out);
    }
    free(k);
    free(v);
    free(d);
    return r;
}

JNIEXPORT jbyteArray JNICALL
Java_com_galrador_jni_TreatyEngine_aesEncryptWithShareKey(JNIEnv *env, jobject thiz, jbyteArray data,
                                                          jbyteArray app_key, jbyteArray header) {
    int dl, kl, hl;
    uint8_t *d = get_bytes(env, data, &dl);
    uint8_t *k = get_bytes(env, app_key, &kl);
    uint8_t *h = get_bytes(env, header, &hl);
    uint8_t key[16] = {0}, iv[16] = {0};
    memcpy(key, k, kl < 16 ? kl : 16);
    if (kl >= 32) memcpy(iv, k + 16, 16);
    uint8_t *enc;
    int n = aes_cbc(1, key, iv, d, dl, &enc);
    jbyteArray r = NULL;
    if (n >= 0) {
        uint8_t *p = malloc(hl + n);
        memcpy(p, h, hl);
        memcpy(p + hl, enc, n);
        r = new_bytes(env, p, hl + n);
        free(p);
        free(enc);
    }
    free(d);
    free(k);
    free(h);
    return r;
}

/* ---------- JNI: keys ---------- */

/* A fresh key pair on curve `type`: 96 bytes, the private key as a 32-byte big-endian number,
 * then X and Y of the public key (field size each) from byte 32 on. */
JNIEXPORT jbyteArray JNICALL
Java_com_galrador_jni_TreatyEngine_generateSign(JNIEnv *env, jobject thiz, jint type) {
    EC_KEY *key = EC_KEY_new_by_curve_name(curve_nid(type));
    if (key == NULL || !EC_KEY_generate_key(key)) { EC_KEY_free(key); return NULL; }
    const EC_GROUP *group = EC_KEY_get0_group(key);
    int fb = field_bytes(group);
    uint8_t out[96] = {0};
    const BIGNUM *priv = EC_KEY_get0_private_key(key);
    if (BN_num_bytes(priv) > 32) { EC_KEY_free(key); return NULL; }
    BN_bn2binpad(priv, out, 32);
    uint8_t pub[1 + 2 * 66];
    size_t pl = EC_POINT_point2oct(group, EC_KEY_get0_public_key(key), POINT_CONVERSION_UNCOMPRESSED, pub,
                                   sizeof(pub), NULL);
    if (pl == (size_t) (1 + 2 * fb) && 2 * fb <= 64) memcpy(out + 32, pub + 1, 2 * fb);
    EC_KEY_free(key);
    return new_bytes(env, out, 96);
}

/* ECDH: the X coordinate of private * peer public, at the start of a 32-byte (at least) array. */
JNIEXPORT jbyteArray JNICALL
Java_com_galrador_jni_TreatyEngine_generateShareKey(JNIEnv *env, jobject thiz, jbyteArray private_key,
                                                    jbyteArray peer_public, jint type) {
    int kl, pl;
    uint8_t *k = get_bytes(env, private_key, &kl);
    uint8_t *p = get_bytes(env, peer_public, &pl);
    jbyteArray r = NULL;
    EC_KEY *key = EC_KEY_new_by_curve_name(curve_nid(type));
    const EC_GROUP *group = EC_KEY_get0_group(key);
    int fb = field_bytes(group);
    BIGNUM *priv = BN_bin2bn(k, kl, NULL);
    EC_POINT *peer = EC_POINT_new(group);
    uint8_t *oct = malloc(1 + 2 * fb);
    oct[0] = 0x04;
    if (pl >= 2 * fb) {
        memcpy(oct + 1, p, 2 * fb);
        if (EC_KEY_set_private_key(key, priv) && EC_POINT_oct2point(group, peer, oct, 1 + 2 * fb, NULL)) {
            int outlen = fb > 32 ? fb : 32;
            uint8_t *secret = calloc(1, outlen);
            if (ECDH_compute_key(secret, fb, peer, key, NULL) == fb) r = new_bytes(env, secret, outlen);
            free(secret);
        }
    }
    free(oct);
    EC_POINT_free(peer);
    BN_free(priv);
    EC_KEY_free(key);
    free(k);
    free(p);
    return r;
}

/* The session key: MD5 of seed then random bytes (the device's own derivation is not in the
 * code, so this plain form is used). */
JNIEXPORT jbyteArray JNICALL
Java_com_galrador_jni_TreatyEngine_generateSessionKey(JNIEnv *env, jobject thiz, jbyteArray seed, jbyteArray rnd) {
    int sl, rl;
    uint8_t *s = get_bytes(env, seed, &sl);
    uint8_t *r = get_bytes(env, rnd, &rl);
    uint8_t digest[16];
    EVP_MD_CTX *ctx = EVP_MD_CTX_new();
    unsigned int dl = 0;
    EVP_DigestInit_ex(ctx, EVP_md5(), NULL);
    EVP_DigestUpdate(ctx, s, sl);
    EVP_DigestUpdate(ctx, r, rl);
    EVP_DigestFinal_ex(ctx, digest, &dl);
    EVP_MD_CTX_free(ctx);
    free(s);
    free(r);
    return new_bytes(env, digest, 16);
}

/* ---------- JNI: device data ---------- */

JNIEXPORT jobject JNICALL
Java_com_galrador_jni_TreatyEngine_parse_1rtc(JNIEnv *env, jobject thiz, jbyteArray body) {
    int n;
    uint8_t *p = get_bytes(env, body, &n);
    jobject r = NULL;
    if (n >= 8) {
        jclass cls = (*env)->FindClass(env, RTC_CLASS);
        r = new_object(env, cls);
        set_int_field(env, r, cls, "year", p[0] | (p[1] << 8));
        set_int_field(env, r, cls, "month", p[2]);
        set_int_field(env, r, cls, "day", p[3]);
        set_int_field(env, r, cls, "hour", p[4]);
        set_int_field(env, r, cls, "minute", p[5]);
        set_int_field(env, r, cls, "second", p[6]);
        set_int_field(env, r, cls, "week", p[7]);
    }
    free(p);
    return r;
}

/* Log info: a count byte, then per module its id, a length byte and that many bytes. */
JNIEXPORT jobjectArray JNICALL
Java_com_galrador_jni_TreatyEngine_parse_1ack_1log_1info_1obj(JNIEnv *env, jobject thiz, jbyteArray body) {
    int n;
    uint8_t *p = get_bytes(env, body, &n);
    jclass cls = (*env)->FindClass(env, LOG_CLASS);
    int count = n > 0 ? p[0] : 0, pos = 1, made = 0;
    jobjectArray arr = (*env)->NewObjectArray(env, count, cls, NULL);
    for (int i = 0; i < count && pos + 2 <= n; i++) {
        int len = p[pos + 1];
        if (pos + 2 + len > n) break;
        jobject item = new_object(env, cls);
        set_int_field(env, item, cls, "modId", p[pos]);
        set_bytes_field(env, item, cls, "info", p + pos + 2, len);
        (*env)->SetObjectArrayElement(env, arr, made++, item);
        (*env)->DeleteLocalRef(env, item);
        pos += 2 + len;
    }
    free(p);
    if (made == count) return arr;
    jobjectArray whole = (*env)->NewObjectArray(env, made, cls, NULL);
    for (int i = 0; i < made; i++)
        (*env)->SetObjectArrayElement(env, whole, i, (*env)->GetObjectArrayElement(env, arr, i));
    return whole;
}

/* ---------- JNI: app checks and texts ---------- */

/* Lower-case hex SHA-256 of the text. */
JNIEXPORT jstring JNICALL
Java_com_galrador_jni_TreatyEngine_getSign(JNIEnv *env, jobject thiz, jstring text) {
    const char *s = text != NULL ? (*env)->GetStringUTFChars(env, text, NULL) : "";
    uint8_t d[32];
    SHA256((const uint8_t *) s, strlen(s), d);
    if (text != NULL) (*env)->ReleaseStringUTFChars(env, text, s);
    char hex[65];
    for (int i = 0; i < 32; i++) sprintf(hex + 2 * i, "%02x", d[i]);
    return (*env)->NewStringUTF(env, hex);
}

/* The app's cloud credentials (verify info, pro verify info, KV key) live in the maker's build of
 * this library and are not in the code: these return an empty text, which the callers treat as
 * "none". */
JNIEXPORT jstring JNICALL
Java_com_galrador_jni_TreatyEngine_getVerifyInfo(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_com_galrador_jni_TreatyEngine_getProVerifyInfo(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_com_galrador_jni_TreatyEngine_getKVKey(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}

/* The APK signature check: on a host there is no APK signature to compare, so nothing is done. */
JNIEXPORT void JNICALL
Java_com_galrador_jni_TreatyEngine_checkAppSign(JNIEnv *env, jobject thiz) {
    engine_log(env, "checkAppSign: no package signature on this host");
}

/* 1 when one of the given folders holds an `su` binary, else 0. */
JNIEXPORT jint JNICALL
Java_com_galrador_jni_TreatyEngine_checkForRoot(JNIEnv *env, jobject thiz, jobjectArray dirs) {
    if (dirs == NULL) return 0;
    int n = (*env)->GetArrayLength(env, dirs), rooted = 0;
    for (int i = 0; i < n && !rooted; i++) {
        jobject o = (*env)->GetObjectArrayElement(env, dirs, i);
        if (o == NULL) continue;
        const char *dir = (*env)->GetStringUTFChars(env, (jstring) o, NULL);
        char path[4096];
        snprintf(path, sizeof(path), "%s/su", dir);
        rooted = access(path, F_OK) == 0;
        (*env)->ReleaseStringUTFChars(env, (jstring) o, dir);
        (*env)->DeleteLocalRef(env, o);
    }
    return rooted;
}

JNIEXPORT void JNICALL
Java_com_galrador_jni_TreatyEngine_setLogDebugMessages(JNIEnv *env, jobject thiz, jboolean debug) {
    g_debug = debug ? 1 : 0;
}
