/*
 * Stand-in for Tencent Mars xlog's native appender (com.tencent.mars:mars-xlog is not served by
 * the registry). open() needs the "marsxlog" native library as the real one does; once open, the
 * messages are written through android.util.Log.
 */
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {

    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    private static boolean consoleLogOpen;

    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String namePrefix, String pubKey) {
        if (isLoadLib) {
            System.loadLibrary("marsxlog");
        }
    }

    public void setMaxAliveTime(long instance, long aliveSeconds) {
    }

    public void setConsoleLogOpen(long instance, boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    public void setMaxFileSize(long instance, long maxSize) {
    }

    @Override public void logV(String tag, String msg) { if (consoleLogOpen) android.util.Log.v(tag, msg); }

    @Override public void logD(String tag, String msg) { if (consoleLogOpen) android.util.Log.d(tag, msg); }

    @Override public void logI(String tag, String msg) { if (consoleLogOpen) android.util.Log.i(tag, msg); }

    @Override public void logW(String tag, String msg) { if (consoleLogOpen) android.util.Log.w(tag, msg); }

    @Override public void logE(String tag, String msg) { if (consoleLogOpen) android.util.Log.e(tag, msg); }

    @Override public void appenderClose() { }

    @Override public void appenderFlush(boolean isSync) { }
}
