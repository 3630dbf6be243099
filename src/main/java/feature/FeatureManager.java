/*
 * Scales the screen density so a fixed design width in dp spans the whole screen width in pixels.
 * init() reads the design width and the starting density values, then registers lifecycle
 * callbacks that call adapt() for each activity created while enabled. adapt() works out density,
 * densityDpi and scaledDensity from the current screen width and writes them into both the
 * activity's and the application's DisplayMetrics. The screen size, the fixed-size flag and an
 * AdaptListener are state shared between callers and adapt(); init() must run before adapt(),
 * which uses application and initMetrics.
 */
package feature;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.galrador.autosize.DisplayMetricsInfo;

/**
 * Screen adaptation settings (from the auto-size library that com.galrador.autosize vendors part
 * of): once initialised, every activity created while adaptation is enabled gets its density set
 * so that the design width in dp (meta-data "design_width_in_dp", 360 by default) fills the
 * screen width.
 */
public class FeatureManager {
    private static final String TAG = "FeatureManager";
    private static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile FeatureManager instance;

    private Application application;
    private boolean enabled = true;
    private boolean debug;
    private boolean fixedSize;
    private int designWidthInDp = 360;
    private int screenWidth;
    private int screenHeight;
    /**
     * The density values from before any adaptation; adapt uses their scaledDensity/density ratio
     * (the font scale) to keep the user's text size.
     */
    private DisplayMetricsInfo initMetrics;
    private AdaptListener adaptListener;

    public static FeatureManager getInstance() {
        if (instance == null) {
            synchronized (FeatureManager.class) {
                if (instance == null) {
                    instance = new FeatureManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the screen size and design width and starts adapting the activities of application.
     * A second call does nothing.
     */
    public FeatureManager init(Application application) {
        // The application field marks init as done, so lifecycle callbacks are registered only
        // once.
        if (this.application != null) {
            return this;
        }
        this.application = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        Configuration configuration = application.getResources().getConfiguration();
        initMetrics = new DisplayMetricsInfo(metrics.density, metrics.densityDpi, metrics.scaledDensity, metrics.xdpi,
                configuration.screenWidthDp, configuration.screenHeightDp);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey(KEY_DESIGN_WIDTH_IN_DP)) {
                // Without the meta-data key, or if the package lookup fails, the design width
                // stays at 360.
                designWidthInDp = info.metaData.getInt(KEY_DESIGN_WIDTH_IN_DP);
            }
        } catch (PackageManager.NameNotFoundException e) {
            log("design width not found: " + e.getMessage());
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // enabled is checked each time an activity is created, so setEnabled(false) stops
                // later activities from being adapted; ones already adapted keep their density.
                if (enabled) {
                    adapt(activity);
                }
            }

            @Override public void onActivityStarted(Activity activity) {
            }

            @Override public void onActivityResumed(Activity activity) {
            }

            @Override public void onActivityPaused(Activity activity) {
            }

            @Override public void onActivityStopped(Activity activity) {
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override public void onActivityDestroyed(Activity activity) {
            }
        });
        log("init " + initMetrics + ", design width " + designWidthInDp + "dp");
        return this;
    }

    /**
     * Sets the density of activity (and of the application) so the design width fills the
     * screen width.
     */
    public void adapt(Activity activity) {
        // The size is read before onAdaptBefore, so a listener that calls setScreenWidth can still
        // change this adaptation.
        if (!fixedSize) {
            DisplayMetrics current = application.getResources().getDisplayMetrics();
            screenWidth = current.widthPixels;
            screenHeight = current.heightPixels;
        }
        if (adaptListener != null) {
            adaptListener.onAdaptBefore(activity, activity);
        }
        // A 1080 px wide screen with the default 360 dp design gives density 3.0 and densityDpi
        // 480 (3.0 × 160). If the starting values were 2.75 and 3.1625 (font scale 1.15),
        // scaledDensity comes out as 3.0 × 1.15 = 3.45.
        float density = (float) screenWidth / designWidthInDp;
        float scaledDensity = density * (initMetrics.getScaledDensity() / initMetrics.getDensity());
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        setDensity(activity.getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
        // The application's metrics are set as well, so resources read through the application
        // context use the same density as the activity.
        setDensity(application.getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
        log(activity.getClass().getName() + " density " + density);
        if (adaptListener != null) {
            adaptListener.onAdaptAfter(activity, activity);
        }
    }

    private static void setDensity(DisplayMetrics metrics, float density, int densityDpi, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = densityDpi;
        metrics.scaledDensity = scaledDensity;
    }

    private void log(String message) {
        // Messages are written only while debug is on; by default nothing is logged.
        if (debug) {
            Log.d(TAG, message);
        }
    }

    public FeatureManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public FeatureManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Whether the screen size stays as set by setScreenWidth/setScreenHeight (or an
     * AdaptListener) instead of being read from the display before each adaptation.
     */
    public FeatureManager setFixedSize(boolean fixedSize) {
        this.fixedSize = fixedSize;
        return this;
    }

    public FeatureManager setAdaptListener(AdaptListener adaptListener) {
        this.adaptListener = adaptListener;
        return this;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public FeatureManager setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public FeatureManager setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }
}
