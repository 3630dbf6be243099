package app.permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import app.base.BaseApplication;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests the runtime permissions the app asks for: BLE (scan and connect from
 * Android 12, location before it, which BLE scanning needed there), location, and any single
 * permission. Requests go through XXPermissions.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** The permissions a BLE scan and connection need on this Android version. */
    private static String[] blePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    private static String[] locationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    private static String[] locationAndBlePermissions() {
        List<String> all = new ArrayList<>();
        for (String p : locationPermissions()) {
            all.add(p);
        }
        for (String p : blePermissions()) {
            if (!all.contains(p)) {
                all.add(p);
            }
        }
        return all.toArray(new String[0]);
    }

    /** Whether the app holds the BLE permissions (checked against the application context). */
    public static boolean isGranted() {
        return hasBlePermission(BaseApplication.getAppContext());
    }

    public static boolean hasPermission(Context context, String permission) {
        return permission != null && XXPermissions.isGranted(context, permission);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return XXPermissions.isGranted(context, permissions);
    }

    public static boolean hasBlePermission(Context context) {
        return XXPermissions.isGranted(context, blePermissions());
    }

    public static boolean hasLocationPermission(Context context) {
        return XXPermissions.isGranted(context, locationPermissions());
    }

    public static boolean hasLocationAndBlePermission(Context context) {
        return XXPermissions.isGranted(context, locationAndBlePermissions());
    }

    public static void requestBlePermission(Context context, OnPermissionCallback callback) {
        XXPermissions.with(context).permission(blePermissions()).request(callback);
    }

    public static void requestLocationPermission(Context context, OnPermissionCallback callback) {
        XXPermissions.with(context).permission(locationPermissions()).request(callback);
    }

    public static void requestLocationAndBlePermission(Context context, OnPermissionCallback callback) {
        XXPermissions.with(context).permission(locationAndBlePermissions()).request(callback);
    }

    /**
     * Asks for one permission; the callback gets the permissions held afterwards (empty when
     * none) and whether the user chose not to be asked again.
     */
    public static void requestPermission(Context context, String permission, RequestCallback callback) {
        XXPermissions.with(context).permission(permission).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                callback.onResult(permissions, false);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                callback.onResult(new ArrayList<>(), never);
            }
        });
    }

    /** The outcome of {@link #requestPermission}. */
    public interface RequestCallback {
        void onResult(List<String> granted, boolean never);
    }
}
