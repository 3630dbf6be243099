// Stand-in for AgentWeb's com.just.agentweb.AgentWebConfig (io.github.justson:agentweb-core is not
// served by the registry here). Only the member the installer's start uses, with the library's
// behaviour: on API 21+ the cookie manager needs no sync instance, older APIs create one.
package com.just.agentweb;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieSyncManager;

public class AgentWebConfig {

    private static volatile boolean IS_INITIALIZED = false;

    public static void initCookiesManager(Context context) {
        if (!IS_INITIALIZED) {
            createCookiesSyncInstance(context);
            IS_INITIALIZED = true;
        }
    }

    private static void createCookiesSyncInstance(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
    }
}
