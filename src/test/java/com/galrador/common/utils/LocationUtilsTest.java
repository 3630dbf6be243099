/*
 * Checks that LocationUtils gives the newest position after each refresh, with the location
 * manager's last known GPS fix set through Robolectric's shadow. Location permissions are granted
 * and the GPS provider is enabled before the singleton is used.
 */
package com.galrador.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.MmkvStore;

/** The phone's position, as the home setting and subsidy screens read it after a refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class LocationUtilsTest {

    @Test
    public void aRefreshAfterMovingGivesTheNewPosition() {
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:9/"); // the upload has no cloud here
        // Both fine and coarse permission are granted, so the refresh is not refused for lack of
        // either one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationUtils locations = LocationUtils.getInstance();

        // an accurate fix at home, then the user moves and the next fix is coarser
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(31.2, 121.5, 10f));
        // The first refresh picks up the 10 m fix.
        locations.refreshLocation();
        // Compared with a delta of 0, so the coordinates must come back exactly as they were set.
        assertArrayEquals(new double[]{31.2, 121.5}, locations.getLatLng(), 0);
        // The new fix is coarser (50 m against 10 m), so the next assertion shows that a refresh
        // replaces the position even when accuracy gets worse.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(39.9, 116.4, 50f));
        locations.refreshLocation();
        assertArrayEquals(new double[]{39.9, 116.4}, locations.getLatLng(), 0);
    }

    private static Location fix(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        // Stamped with the current time, so each fix is as recent as the moment it was set.
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
