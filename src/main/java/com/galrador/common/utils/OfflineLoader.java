package com.galrador.common.utils;

import app.util.XlogLogger;

/**
 * Holds the offline H5 package for the web screens that use it: prepare() when a screen opens
 * (the package is ready when its www directory holds resources), release() when it closes.
 */
public final class OfflineLoader {

    private static final String TAG = "OfflineLoader";

    private static int users = 0;
    private static boolean ready = false;

    private OfflineLoader() {
    }

    public static synchronized void prepare() {
        users++;
        ready = OfflineResourceUtils.hasWwwResources();
        XlogLogger.debugTagged(TAG, "prepare users: " + users + ", ready: " + ready);
    }

    public static synchronized boolean isReady() {
        return ready;
    }

    public static synchronized void release() {
        if (users > 0) {
            users--;
        }
        if (users == 0) {
            ready = false;
        }
    }
}
