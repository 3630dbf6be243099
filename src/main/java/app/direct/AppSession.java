package app.direct;

import app.util.ByteUtils;
import app.util.XlogLogger;

/**
 * The device's reply to the work-mode query (function 0x01, id 0x40, BleCommandSender.queryWorkMode)
 * on the direct link. Nothing keeps the reply, so it is logged.
 */
public class AppSession {
    public static final String TAG = "AppSession";

    public static void parse(byte[] pdata) {
        XlogLogger.debugTagged(TAG, "work mode: " + ByteUtils.toHexString(pdata));
    }
}
