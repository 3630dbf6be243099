/*
 * Points the Log facade of Mars xlog at file output and wraps it in static helpers for each level,
 * plus flush, close and a splitter for long messages. init installs the xlog implementation only
 * after the native library loads, and the wrappers write wherever Log points. The log directory
 * comes from the current process name, either in init or lazily in getLogPath, and is cached in
 * logPath.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import app.base.BaseApplication;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.util.Arrays;

public class XlogLogger {
    public static final String LOG_TAG = "galrador: ";

    /**
     * Set by init or built lazily by getLogPath, and both use the same formula.
     */
    public static String logPath;
    //日志加密key
    public static final String xlogEncryptKey = "f25d01f62b30eb25d56a22cbfa4e3bbb6e3186ad3033db81d8e48a6e362cb91c754c7090dec22df0ad7b8bdd1fa3915c9d5fb3dcb98603a9a1e208f1e2af7144";

    /**
     * 初始化XLog
     */
    public static void init(Context context) {
        // Without the native appender, Log keeps writing to the console.
        if (!isNativeLoaded()) {
            return;
        }
        String packageName = ProcessUtils.getCurrentProcessName();
        // The process name in the path gives each process its own log directory.
        logPath = context.getExternalCacheDir() + File.separator + packageName + "_xlog";
        //日志输出级别 VERBOSE=0, DEBUG=1, INFO=2, WARNNING=3, ERROR=4, FATAL=5, NONE=6;
        int level = ExceptionFormatter.isDebugMode() ? 1 : 3;
        //调试模式下同时输出到控制台
        boolean logOutputOpen = ExceptionFormatter.isDebugMode();
        String cacheDir = context.getCacheDir() + File.separator + packageName + "_xlog";
        // The key above is passed as the last argument, with "xlog" as the file name prefix.
        Xlog.open(true, level, Xlog.AppednerModeAsync, cacheDir, logPath, "xlog", xlogEncryptKey);
        Xlog xlog = new Xlog();
        //日志文件最多保留10天
        xlog.setMaxAliveTime(0L, 864000L);
        xlog.setConsoleLogOpen(0L, logOutputOpen);
        //单个日志文件最大10MB
        xlog.setMaxFileSize(0L, 10485760L);
        Log.setLogImp(xlog);
    }

    public static void close() {
        Log.appenderClose();
    }

    /**
     * Decodes the first limit bytes with the default charset and drops the last character, so a
     * multi-byte character split by the cut does not appear: in UTF-8, "abcdé" with limit 5 gives
     * "abcd". Plain ASCII loses one whole character too, so "abcdef" with limit 3 gives "ab". Null
     * bytes or a limit below 1 return null.
     */
    public static String truncateBytes(byte[] messageBytes, int limit) {
        if (messageBytes == null || limit < 1) {
            return null;
        }
        if (limit >= messageBytes.length) {
            return new String(messageBytes);
        }
        byte[] truncatedBytes = Arrays.copyOf(messageBytes, limit);
        String safeMessage = new String(truncatedBytes);
        return safeMessage.substring(0, safeMessage.length() - 1);
    }

    public static void debug(String message) {
        Log.d(LOG_TAG, message);
    }

    public static void debugTagged(String tag, String message) {
        Log.d(tag, message);
    }

    /** Same as {@link #debugTagged}. */
    public static void d(String tag, String message) {
        debugTagged(tag, message);
    }

    /**
     * Skipped entirely when ExceptionFormatter reports logging disabled; the other wrappers log
     * whatever level Log accepts.
     */
    public static void infoIfEnabled(String tag, String message) {
        if (ExceptionFormatter.isLogDisabled()) {
            return;
        }
        Log.i(tag, message);
    }

    public static void error(String message) {
        Log.e(LOG_TAG, message);
    }

    public static void errorTagged(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Reports success when the native library is missing, since nothing was written through xlog.
     * It returns false only when the flush throws.
     */
    public static boolean flush(boolean sync) {
        if (!isNativeLoaded()) {
            return true;
        }
        try {
            Log.appenderFlushSync(sync);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Falls back to the application context when init has not run, which gives the same path init
     * would set.
     */
    public static String getLogPath() {
        if (TextUtils.isEmpty(logPath)) {
            String packageName = ProcessUtils.getCurrentProcessName();
            logPath = BaseApplication.getAppContext().getExternalCacheDir() + File.separator + packageName + "_xlog";
        }
        return logPath;
    }

    public static void info(String message) {
        Log.i(LOG_TAG, message);
    }

    public static void infoTagged(String tag, String message) {
        Log.i(tag, message);
    }

    public static boolean isNativeLoaded() {
        try {
            System.loadLibrary("marsxlog");
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
        return true;
    }

    public static void printLong(String message) {
        //一行长度大于1000的进行截断处理
        if (message.length() < 1000) {
            debug(message);
            return;
        }
        // The character count above only decides whether to split. Splitting works on bytes in the
        // default charset, in pieces of at most 4000.
        int segmentSize = 4000;
        int totalLength = segmentSize + 0;
        byte[] dataBytes = message.getBytes();
        if (totalLength >= dataBytes.length) {
            //每行最多打印4000个字节
            debug(message);
        } else {
            int index = 1;
            // Each pass logs up to 3999 bytes through truncateBytes and advances by that segment's
            // re-encoded length: 9000 ASCII bytes log 3999, then 3999, then the last 1002 as
            // segment 3.
            while (totalLength < dataBytes.length) {
                String truncatedSegment = truncateBytes(dataBytes, totalLength);
                debug(String.format("分段打印(%s):%s ", index, truncatedSegment));
                dataBytes = Arrays.copyOfRange(dataBytes, truncatedSegment.getBytes().length, dataBytes.length);
                int nextIndex = index + 1;
                //最多分10段打印
                if (nextIndex == 10) {
                    index = nextIndex;
                    break;
                }
                index = nextIndex;
            }
            String last = new String(dataBytes);
            debug(String.format("分段打印(%s): %s ", index, last));
        }
    }

    public static void verbose(String message) {
        Log.v(LOG_TAG, message);
    }

    public static void verboseTagged(String tag, String message) {
        Log.v(tag, message);
    }

    public static void warn(String message) {
        Log.w(LOG_TAG, message);
    }

    public static void warnTagged(String tag, String message) {
        Log.w(tag, message);
    }
}
