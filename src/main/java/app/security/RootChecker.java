/*
 * Reports whether the phone shows a sign of being rooted, returning true at the first sign found.
 * isRooted checks the build tags first, then looks for an su file under each listed directory,
 * then looks up each listed package. The constructor's context is used only to reach the package
 * manager.
 */
package app.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the phone is rooted: a build signed with test keys, an {@code su} binary in one
 * of the usual places, or an installed root manager app.
 */
public class RootChecker {

    /**
     * Each entry ends with a slash, because hasSuBinary appends only "su" to it.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
            "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/"
    };

    private static final String[] ROOT_PACKAGES = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.koushikdutta.superuser",
            "com.noshufou.android.su", "com.thirdparty.superuser"
    };

    private final Context context;

    public RootChecker(Context context) {
        this.context = context;
    }

    public boolean isRooted() {
        return isTestKeysBuild() || hasSuBinary() || hasRootManagerApp();
    }

    private boolean isTestKeysBuild() {
        String tags = Build.TAGS;
        // A null tags value counts as not rooted for this check.
        return tags != null && tags.contains("test-keys");
    }

    private boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasRootManagerApp() {
        PackageManager pm = context.getPackageManager();
        for (String name : ROOT_PACKAGES) {
            try {
                // Returns normally only when the package is installed; a missing one throws
                // NameNotFoundException, and the loop moves on to the next name.
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }
}
