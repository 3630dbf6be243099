/*
 * Finds the device's location from Android's cached fixes, uploads it to the server and passes it
 * to registered listeners. refreshLocation takes the most accurate cached fix across the enabled
 * providers; when there is none, it hands over to requestLocationFromNetwork. Both end in
 * showLocation, which posts latitude, longitude and altitude through ApiService and then calls
 * each listener. lastLocation and locationManager are shared by all methods of the singleton.
 * refreshLocation, getLatLng and isGpsEnabled are synchronized on it, while the other methods are
 * not.
 */
package com.galrador.common.utils;

import org.jetbrains.annotations.NotNull;
import app.matter.ApiService;
import app.base.BaseApplication;
import app.permission.PermissionUtils;
import app.util.ExceptionFormatter;
import app.util.XlogLogger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.galrador.ReportCrashDelegate;
import com.galrador.base.http.BaseResponse;

import io.reactivex.rxjava3.observers.DisposableObserver;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocationUtils {

    public static final String TAG = "LocationUtils";
    /**
     * A HashSet: a listener equal to one already present is ignored, and the order in which
     * listeners are called is unspecified.
     */
    public final Set<LocationCallback> listeners = new HashSet<>();
    /**
     * Written by refreshLocation and requestLocationFromNetwork and read by getLatLng and
     * showLocation. It is null whenever the last lookup found no cached fix.
     */
    public Location lastLocation;

    public LocationManager locationManager;

    public static String getTag() {
        return TAG;
    }


    /**
     * The holder class is initialized on first use, so INSTANCE is created lazily and only once.
     * The public constructor still allows separate instances with their own listeners and state.
     */
    public static class SingletonHolder {
        public static final LocationUtils INSTANCE = new LocationUtils();

        public static LocationUtils getInstance() {
            return INSTANCE;
        }
    }

    public static LocationUtils getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 获取经纬度
     */
    @SuppressLint("MissingPermission")
    public final void requestLocationFromNetwork() {
        // Without location permission, nothing is read or uploaded and showLocation is not called.
        if (!PermissionUtils.hasLocationPermission(BaseApplication.getAppContext())) {
            XlogLogger.errorTagged(TAG, "getLngAndLatWithNetwork not permission");
            return;
        }
        // 获取地理位置管理器
        if (locationManager == null) {
            locationManager = (LocationManager) BaseApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        }

        // The network provider's cached fix is tried first. Failing that, the first enabled
        // provider with a cached fix wins, not the most accurate one as in refreshLocation.
        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (lastLocation == null) {
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                //获取定位信息
                lastLocation = locationManager.getLastKnownLocation(provider);
                if (lastLocation != null) {
                    break;
                }
            }
            // Only when no provider has a cached fix does this ask the network provider for one
            // update, delivered on the main looper. That listener only logs, so the update does
            // not change lastLocation here.
            if (lastLocation == null) {
                // 监视地理位置变化
                if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    try {
                        locationManager.requestSingleUpdate(

                                LocationManager.NETWORK_PROVIDER, new LocationListener() {
                                    @Override
                                    public void onLocationChanged(@NonNull Location location) {
                                        XlogLogger.errorTagged(getTag(), "位置发生改变");
                                    }

                                    @Override
                                    public void onProviderDisabled(@NonNull String provider) {
                                        XlogLogger.errorTagged(getTag(), "provider不可用");
                                    }

                                    @Override
                                    public void onProviderEnabled(@NonNull String provider) {
                                        XlogLogger.errorTagged(getTag(), "provider可用");
                                    }

                                    @Override
                                    public void onStatusChanged(String provider, int status, Bundle extras) {
                                        XlogLogger.errorTagged(getTag(), "status改变");
                                    }
                                },
                                Looper.getMainLooper());
                    } catch (Throwable t) {
                        // Any failure of the single-update request is logged and reported through
                        // ReportCrashDelegate instead of being thrown on.
                        String message = ExceptionFormatter.format(t);
                        XlogLogger.errorTagged(TAG, "getLngAndLatWithNetwork error: " + message);
                        ReportCrashDelegate.Companion.getInstance().reportMessage("LocationUtils#requestSingleUpdate error: " + message);
                    }
                } else {
                    XlogLogger.errorTagged(TAG, "getLngAndLatWithNetwork network not enable");
                }
            }
        }

        // Every permitted path reaches this point, even when lastLocation is still null; in that
        // case showLocation only logs.
        XlogLogger.debugTagged(TAG, "getLngAndLatWithNetwork showLocation");

        //展示自己的位置
        showLocation();
    }


    /**
     * Resets lastLocation before scanning, so a stale fix is dropped when no provider has one now.
     * The manager is fetched again on every call, before the permission check.
     */
    @SuppressLint("MissingPermission")
    synchronized public void refreshLocation() {
        locationManager = (LocationManager) BaseApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        if (!PermissionUtils.hasLocationPermission(BaseApplication.getAppContext())) {
            XlogLogger.errorTagged(TAG, "getLocation isLocationPermissionGranted false");
            return;
        }

        List<String> providers = locationManager.getProviders(true);
        lastLocation = null;
        for (String provider : providers) {//得到所有可用的位置提供器
            //获取定位信息
            Location location = locationManager.getLastKnownLocation(provider);

            if (location == null) {
                continue;
            }

            // Keeps the fix with the smallest accuracy radius in metres among the providers' current
            // fixes; an earlier stored fix does not compete, so a new 50 m fix replaces a stored 10 m one.
            if (lastLocation == null || location.getAccuracy() < lastLocation.getAccuracy()) {//getAccuracy()越小，获取的就越准确，返回值单位为m
                XlogLogger.debugTagged(TAG, "getLocation: provider = " + provider);
                lastLocation = location;
            }
        }
        if (lastLocation != null) {
            XlogLogger.debugTagged(TAG, "patchLocation:showLocation");
            showLocation();
        } else {
            // No cached fix was found anywhere, so this falls back to requestLocationFromNetwork
            // while still holding this object's lock.
            requestLocationFromNetwork();
        }
    }


    /**
     * Returns a new {latitude, longitude} array, for example {31.2, 121.5}, or null when there is
     * no fix.
     */
    synchronized public double[] getLatLng() {
        if (lastLocation == null) {
            XlogLogger.errorTagged(LocationUtils.getTag(), "getLocationValue null");
            return null;
        }
        return new double[]{lastLocation.getLatitude(), lastLocation.getLongitude()};
    }

    /**
     * Reports only whether the GPS provider is switched on, not whether a fix exists.
     */
    synchronized public boolean isGpsEnabled() {
        if (locationManager == null) {
            locationManager = (LocationManager) BaseApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Fire and forget: the observer is not kept, the response and errors are only logged, and
     * nothing retries.
     */
    public final void postLocation(RequestBody body) {
        ApiService.getInstance().setUserLocation(body).compose(new RxSchedulerUtils.IoMainTransformer<>()).subscribe(new DisposableObserver<BaseResponse<Object>>() {
            @Override
            public void onNext(@NotNull BaseResponse<Object> objectBaseResponse) {
                if (objectBaseResponse != null) {
                    XlogLogger.debugTagged(getTag(), "postServer onNext: " + objectBaseResponse.getMessage());
                } else {
                    XlogLogger.debugTagged(getTag(), "postServer onNext objectBaseResponse null");
                }
            }

            @Override
            public void onComplete() {
                XlogLogger.debugTagged(getTag(), "postServer onComplete");
            }

            @Override
            public void onError(@NotNull Throwable t) {
                if (t != null) {
                    XlogLogger.errorTagged(LocationUtils.getTag(), "postServer onError: " + t.getMessage());
                }
            }
        });
    }

    public interface LocationCallback {

        void onLocation(Location location);
    }

    /**
     * Ignores null; the contains check keeps the same listener from being added twice.
     */
    public void addListener(final LocationUtils.LocationCallback listener) {
        if (listener == null) {
            return;
        }

        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * Returns false for null or for a listener that was not registered.
     */
    public boolean removeListener(final LocationCallback listener) {
        if (listener == null) {
            return false;
        }

        return listeners.remove(listener);
    }

    /**
     * 上传经纬度并通知监听者
     *
     * refreshLocation上面方法调用
     */
    public final void showLocation() {
        // Each number is turned into text by string concatenation, so the body is a JSON object of
        // three string fields such as "latitude":"31.2". getAltitude gives 0.0 when the fix has no
        // altitude.
        if (lastLocation != null) {
            double latitude = lastLocation.getLatitude();
            double longitude = lastLocation.getLongitude();
            double altitude = lastLocation.getAltitude();


            Map<String, String> map = new HashMap<>();
            map.put("longitude", longitude + "");
            map.put("latitude", latitude + "");
            map.put("altitude", altitude + "");
            String json = GsonUtils.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            // The upload starts before listeners are told. Listeners run on the caller's thread
            // and all receive the same lastLocation.
            postLocation(body);

            if (!listeners.isEmpty()) {
                // A listener must not add or remove listeners during onLocation, because that
                // would change the HashSet while it is being iterated.
                for (final LocationUtils.LocationCallback listener : listeners) {
                    listener.onLocation(lastLocation);
                }
            }

        } else {
            XlogLogger.errorTagged(LocationUtils.getTag(), "showLocation location null");
        }
    }


    public LocationUtils() {

    }


}
