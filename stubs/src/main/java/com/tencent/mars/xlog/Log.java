/*
 * Stand-in for Tencent Mars xlog's Log facade (com.tencent.mars:mars-xlog is not served by the
 * registry). Same entry points: until setLogImp installs an appender, messages go to
 * android.util.Log.
 */
package com.tencent.mars.xlog;

public class Log {

    public interface LogImp {
        void logV(String tag, String msg);

        void logD(String tag, String msg);

        void logI(String tag, String msg);

        void logW(String tag, String msg);

        void logE(String tag, String msg);

        void appenderClose();

        void appenderFlush(boolean isSync);
    }

    private static final LogImp debugLog = new LogImp() {
        @Override public void logV(String tag, String msg) { android.util.Log.v(tag, msg); }

        @Override public void logD(String tag, String msg) { android.util.Log.d(tag, msg); }

        @Override public void logI(String tag, String msg) { android.util.Log.i(tag, msg); }

        @Override public void logW(String tag, String msg) { android.util.Log.w(tag, msg); }

        @Override public void logE(String tag, String msg) { android.util.Log.e(tag, msg); }

        @Override public void appenderClose() { }

        @Override public void appenderFlush(boolean isSync) { }
    };

    private static LogImp logImp = debugLog;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    public static void appenderClose() {
        if (logImp != null) logImp.appenderClose();
    }

    public static void appenderFlushSync(boolean isSync) {
        if (logImp != null) logImp.appenderFlush(isSync);
    }

    /**
     * Every message reaches the appender here, whereas Mars first drops messages below the level
     * set with setLevel, which this facade lacks.
     */
    public static void v(String tag, String msg) {
        if (logImp != null) logImp.logV(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (logImp != null) logImp.logD(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (logImp != null) logImp.logI(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (logImp != null) logImp.logW(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (logImp != null) logImp.logE(tag, msg);
    }
}
