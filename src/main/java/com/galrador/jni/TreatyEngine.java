/*
 * Declares native methods on a process-wide singleton and routes results to listeners registered
 * per serial number through static members. A static HashMap from serial to OnCallback is shared
 * by addCallback, removeCallback, decodeComplete and sendV4Frame. The two dispatch methods look up
 * the callback for an incoming serial and forward to it. getAppKey calls the native generateSign
 * and splits the returned array into a private and a public key using getEccLength.
 */
package com.galrador.jni;

import android.util.Pair;

import app.util.ByteUtils;
import app.util.XlogLogger;

import com.galrador.jni.bean.FrameInfo;
import com.galrador.jni.bean.LogModItem;
import com.galrador.jni.bean.RtcHalData;

import java.util.HashMap;

import androidx.annotation.NonNull;

public class TreatyEngine {
    public static final String TAG = TreatyEngine.class.getSimpleName();

    /**
     * Holds at most one callback per serial, matched by String equality; because the map is
     * static, registrations last until they are removed.
     */
    private static HashMap<String, OnCallback> mCallbackHashMap = new HashMap<>();

    private TreatyEngine() {
    }

    public static void addCallback(String sn, OnCallback callback) {
        // Registering the same serial again replaces the earlier callback.
        mCallbackHashMap.put(sn, callback);
    }

    public static void removeCallback(@NonNull String sn) {
        if (mCallbackHashMap.containsKey(sn)) {
            mCallbackHashMap.remove(sn);
        }
    }

    public static void decodeComplete(String sn, FrameInfo[] frameInfos) {
        XlogLogger.debugTagged("数据", "sn:" + sn);
        // Frames for a serial with no registered callback are logged as an error and dropped.
        if (mCallbackHashMap.containsKey(sn)) {
            XlogLogger.debugTagged("数据", "包含sn");
            OnCallback callback = mCallbackHashMap.get(sn);
            callback.decodeComplete(sn, frameInfos);
        } else {
            XlogLogger.errorTagged("数据", "不包含sn");
        }
    }

    public static void sendV4Frame(byte[] sn, byte[] data) {
        // The serial arrives as raw bytes and is turned into a String with the platform default
        // charset, so that it can match keys added through addCallback.
        String snStr = new String(sn);
        XlogLogger.debugTagged("发送V4数据", "sn:" + snStr + ",数据：" + ByteUtils.toHexString(data));
        // Unlike decodeComplete, an unregistered serial here is ignored without an error log.
        if (mCallbackHashMap.containsKey(snStr)) {
            XlogLogger.debugTagged("发送V4数据", "包含sn");
            OnCallback callback = mCallbackHashMap.get(snStr);
            callback.onSendV4Frame(snStr, data);
        }
    }

    public native byte[] sendData(FrameInfo frame);

    public native void decodeV4Data(String sn, byte[] data);

    public native String getSign(String text);

    public native String getVerifyInfo();

    public native byte[] aesEncryptFrame(byte[] private_key, int RndkeyEnc, int cmdCode, int cmdFunc, byte[] seq, byte[] data);

    /**
     * 解密
     */
    public native FrameInfo[] aesDecryptFrame(byte[] sessionKey, byte[] frames, byte[] header);


    /**
     * 获取Search帧
     */
    public native byte[] getSearchFrame();

    public native RtcHalData parse_rtc(byte[] body);

    public native LogModItem[] parse_ack_log_info_obj(byte[] body);

    public native void checkAppSign();

    public native int checkForRoot(Object[] dirs);

    public native String getProVerifyInfo();

    public native String getKVKey();

    public native void setLogDebugMessages(boolean debug);

    //解密秘钥
    public native byte[] aesDecryptKey(byte[] data, byte[] key, byte[] iosKey);

    public native byte[] aesEncryptWithShareKey(byte[] data, byte[] appKey, byte[] header);

    public native byte[] wrapperV3Frame(byte[] headData, byte[] dataFrame);

    public native int v3CrcCheck(byte[] prv_key);

    public native FrameInfo[] getData(byte[] prv_key, byte[] ids, byte[] data, int src, int dst, int cType);

    public native FrameInfo[] getOdmData(byte[] prv_key, byte[] data, byte[] ids, int src, int dst, int cType);

    public native void initV4Params(byte[] number);

    public native byte[] generateSessionKey(byte[] ecdh_token, byte[] ecdh_public);

    public native byte[] generateSign(int type);

    // 获取共享密钥
    public native byte[] generateShareKey(byte[] deviceEcdhPublickey, byte[] ecdh_private_key, int ecdh_key);

    /**
     * INSTANCE is created when TreatyEngineHolder is first loaded, on the first getInstance call,
     * and class initialization guarantees that creation happens once.
     */
    public static class TreatyEngineHolder {
        private final static TreatyEngine INSTANCE = new TreatyEngine();

        private TreatyEngineHolder() {
        }

        public static TreatyEngine get() {
            return TreatyEngineHolder.INSTANCE;
        }
    }

    public static TreatyEngine getInstance() {
        return TreatyEngineHolder.get();
    }


    public static void writeLog(String remark, byte[] data) {
        String dataS = ByteUtils.toLogString(data);
        XlogLogger.debugTagged(TAG, "desc: " + remark + " || data: " + dataS);
    }

    public static void writeLog(String msg) {
        XlogLogger.debugTagged(TAG, "desc: " + msg);
    }

    public static Pair<byte[], byte[]> getAppKey(int ecdh_keyPre) {
        TreatyEngine treatyEngine = getInstance();
        // The returned array must hold at least 96 bytes: bytes 0 to 31 become the private key and
        // bytes 32 to 95 the public key.
        byte[] ecdhToken = treatyEngine.generateSign(ecdh_keyPre);
        //1. 本地计算私钥公钥
        int prvKeyLength = TreatyEngine.getEccLength(3);
        // prvKeyLength is always 32 because getEccLength(3) takes the 32-byte case regardless of
        // ecdh_keyPre, so prv_key is 32 bytes and pub_key 64.
        byte[] prv_key = new byte[prvKeyLength];
        byte[] pub_key = new byte[2 * prvKeyLength];
        System.arraycopy(ecdhToken, 0, prv_key, 0, prvKeyLength);
        System.arraycopy(ecdhToken, 32, pub_key, 0, 2 * prvKeyLength);
        return new Pair<>(prv_key, pub_key);
    }

    /**
     * Maps an ECDHType code to a byte length: 0 gives 20, 1 gives 22, 2 gives 28, 3 and 4 give 32,
     * and any other code falls back to 20.
     */
    private static int getEccLength(int ecdh_key) {
        switch (ecdh_key) {
            case 0:
                return 20;
            case 1:
                return 22;
            case 2:
                return 28;
            case 3:
            case 4:
                return 32;
            default:
                return 20;
        }
    }

    /**
     * Sizes are 40, 52 and 56 for codes 0 to 2 and 64 for both 256 types; unknown codes fall back
     * to 40, the ECC_160R1 value.
     */
    public static int getECDHTypeSize(int ecdhType) {
        int pointSize;
        switch (ecdhType) {
            case ECDHType.ECC_160R1:
                pointSize = 40;
                break;
            case ECDHType.ECC_192R1:
                pointSize = 52;
                break;
            case ECDHType.ECC_224R1:
                pointSize = 56;
                break;
            case ECDHType.ECC_256R1:
            case ECDHType.ECC_256k1:
                pointSize = 64;
                break;
            default:
                pointSize = 40;
                break;
        }
        return pointSize;
    }

    /**
     * Codes 0 to 4 are used as switch keys; getEccLength uses the raw literals, so they must stay
     * aligned with these values.
     */
    public static class ECDHType {
        public static final int ECC_160R1 = 0;
        public static final int ECC_192R1 = 1;
        public static final int ECC_224R1 = 2;
        public static final int ECC_256R1 = 3;
        public static final int ECC_256k1 = 4;

    }

    /**
     * Registered per serial through addCallback; decodeComplete receives decoded frames, and
     * onSendV4Frame receives outgoing bytes along with the serial as a String.
     */
    public interface OnCallback {
        void decodeComplete(String sn, FrameInfo[] frameInfos);

        void onSendV4Frame(String sn, byte[] data);
    }
}
