package app.direct;

import app.util.ByteUtils;
import app.util.XlogLogger;

/**
 * The data frames DirectFrameDispatcher hands on by source, function and id. No table says
 * which AckParser decoder serves which of these ids, so the frames are
 * logged with their routing bytes.
 */
public class CommonDataParser {
    public static final String TAG = "CommonDataParser";

    public static void parse(byte[] pdata, int src, byte cmdFunc, byte cmdId) {
        XlogLogger.debugTagged(TAG, "src " + src + ", func " + cmdFunc + ", id " + cmdId + ": " + ByteUtils.toHexString(pdata));
    }
}
