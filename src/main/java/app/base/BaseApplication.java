/*
 * Application subclass that wraps its base context through LocaleWrapper before anything else
 * runs, then in onCreate stores itself and its application context in static fields so code
 * without a Context can reach them. The static getters return null until onCreate has run.
 */
package app.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

import app.util.LocaleWrapper;
import lifecycle.ActivityLifecycleLogger;

/**
 * Application
 * Application initialization is unified here
 */
public class BaseApplication extends Application {
    public static final String TAG = "BaseApplication";

    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }


    @Override
    public void attachBaseContext(Context base) {
        try {
            super.attachBaseContext(LocaleWrapper.wrap(base));
        } catch (Throwable e) {
            // Any Throwable from wrapping falls back to the plain base context, so the app still
            // attaches, just without the wrapped locale.
            super.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = this;
        // Registered only after the static fields are set, so the listener can already use
        // getAppContext.
        AppUtils.registerAppStatusChangedListener(new ActivityLifecycleLogger());
    }
}
