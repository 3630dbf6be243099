package com.galrador;

import app.base.BaseApplication;
import bootstrap.AppBootstrap;
import feature.FeatureManager;
import startup.StartupInitializer;
import app.util.MmkvStore;
import app.util.XlogLogger;

/**
 * Application entry point that runs the global startup sequence.
 */
public class MainApplication extends BaseApplication {

    static {
        // The request signer, frame coding and checks of com.galrador.jni.TreatyEngine, as the
        // installer's start loads them.
        System.loadLibrary("native-lib");
    }

    /**
     * Global app initialization, run in a fixed order.
     */
    public final void initApp() {
        // Each step depends on the ones before it, so keep this order: libraries first, then the
        // key-value store, then startup and features.
        initLibraries();
        resetLocalDevice();
        StartupInitializer.init(this);
        initFeatures();
        // logging is set up last
        XlogLogger.init(this);
    }

    /**
     * Configures the global feature manager.
     */
    public final void initFeatures() {
        FeatureManager.getInstance().setEnabled(true).init(this).setDebug(false);
    }

    /**
     * Loads third-party libraries.
     */
    public final void initLibraries() {
        AppBootstrap.init();
    }

    /**
     * Sets up the key-value store and marks the local device as reset.
     */
    public void resetLocalDevice() {
        MmkvStore.initialize(this);
        // This runs on every launch, because onCreate always calls initApp, so the flag is set to
        // true each time.
        MmkvStore.getInstance().putValue("LOCAL_DEVICE_RESET", Boolean.TRUE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // super.onCreate() must run before the app's own startup sequence.
        initApp();
    }
}
