/*
 * Asks Android to join a Wi-Fi network whose SSID begins with a given prefix, and tracks whether
 * that link is up. On Android 10 and later, the connect methods build a WifiNetworkSpecifier
 * request and pass it to ConnectivityManager.requestNetwork. WifiNetworkCallback then binds the
 * process to that network, sends a discoveryDevice message through GatewaySearcher and reports to
 * the static listener; on loss or failure it unbinds and clears connected. On older versions,
 * connectWithCallback joins a saved network through WifiHelper instead. All state is static and
 * shared by every caller, and release() undoes the binding and registration.
 */
package com.galrador.common.utils;

import com.galrador.common.constants.DeviceConstants;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.PatternMatcher;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.base.BaseApplication;
import app.util.XlogLogger;

import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class WifiConnectUtil {
    public static final String TAG = "WifiConnectUtil";
    /**
     * Set by WifiNetworkCallback: true from onAvailable until onLost or onUnavailable. On Android
     * 10 and later, isConnectedToDevice reads it.
     */
    public static boolean connected = false;

    /**
     * One shared callback, created on first use. autoConnect re-registers it, and so does
     * connectWithCallback when no callback is passed.
     */
    public static WifiNetworkCallback networkCallback;
    /**
     * The single static receiver of connect, disconnect and failure events. Callers assign it
     * directly, and each use checks it for null.
     */
    public static WifiConnectListener listener;
    public static ConnectivityManager connectivityManager;


    /**
     * Passes an empty password, so the request carries no WPA2 passphrase.
     */
    public static void connectDefault(Context context) {
        autoConnect(context, "GalraDor", "");
    }

    public static void autoConnect(Context context, String startName, String exactPwd) {
        XlogLogger.debugTagged(TAG, "autoConnect: startName = " + startName);
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        // requestNetwork rejects a callback that is already registered, so the shared one is
        // unregistered first. unregisterQuietly absorbs the error when it was not registered.
        if (networkCallback == null) {
            networkCallback = new WifiNetworkCallback();
        } else {
            unregisterQuietly(networkCallback);
        }

        // Does nothing on Android 9 and below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // Matches any SSID that starts with startName, so the prefix GalraDor also matches
            // GalraDor_01.
            WifiNetworkSpecifier.Builder builder = WifiSpecifierFactory.createBuilder().setSsidPattern(new PatternMatcher(startName, PatternMatcher.PATTERN_PREFIX));
            if (!TextUtils.isEmpty(exactPwd)) {
                builder.setWpa2Passphrase(exactPwd);
            }
            WifiNetworkSpecifier build = builder.build();
            // Removing the internet capability lets the request match a network that has no
            // internet access.
            NetworkRequest request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).setNetworkSpecifier(build).build();
            connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.requestNetwork(request, networkCallback);
        }
    }

    public static void connect(String wifiName, Context context) {
        connectWithStartName(wifiName, context, "GalraDor");
    }

    /**
     * A caller-supplied callback is registered as it is, without being unregistered first.
     * release() does not unregister it, because only networkCallback is tracked.
     */
    public static void connectWithCallback(String mWifiName, Context context, ConnectivityManager.NetworkCallback wifiConnectCallback, String startName) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        // A null callback falls back to the shared default. If none exists yet, a new one is made
        // and stored in networkCallback.
        if (wifiConnectCallback == null) {
            if (networkCallback == null) {
                networkCallback = new WifiNetworkCallback();
            } else {
                unregisterQuietly(networkCallback);
            }
            wifiConnectCallback = networkCallback;
        }

        String connectedWifiSSID = getConnectedWifiSSID(context);

        // An empty name, or the "unknown" marker from getConnectedWifiSSID, falls back to the
        // current SSID. The name is used only on the Android 9 and below path, and startName only
        // on the newer one.
        if (TextUtils.isEmpty(mWifiName) || TextUtils.equals("unknown", mWifiName)) {
            mWifiName = connectedWifiSSID;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            XlogLogger.debugTagged(TAG, "connectedWifiSSID:" + connectedWifiSSID);
            WifiNetworkSpecifier build = WifiSpecifierFactory.createBuilder().setSsidPattern(new PatternMatcher(startName, PatternMatcher.PATTERN_PREFIX)).build();
            NetworkRequest request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).setNetworkSpecifier(build).build();

            connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.requestNetwork(request, wifiConnectCallback);

        } else {
            // Android 9 and below: joins a saved network by SSID through WifiHelper; startName and
            // the callback play no part.
            WifiHelper.getInstance().connectSavedNetwork(mWifiName);
        }


    }

    public static void connectWithStartName(String wifiName, Context context, String startName) {
        connectWithCallback(wifiName, context, null, startName);
    }

    /**
     * Needs connectivityManager to be set already; both callers assign it before calling.
     */
    private static void unregisterQuietly(ConnectivityManager.NetworkCallback callback) {
        try {
            connectivityManager.unregisterNetworkCallback(callback);
        } catch (IllegalArgumentException ignored) {
            // Not registered at the moment.
        }
    }


    /**
     * Only on Android 10 and later, this unbinds the process, unregisters the shared callback and
     * clears the manager. networkCallback and connected are left as they are.
     */
    public static void release() {
        XlogLogger.debugTagged(TAG, "destroyWifiManager: ");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (networkCallback == null || connectivityManager == null) {
                return;
            }
            connectivityManager.bindProcessToNetwork(null);
            connectivityManager.unregisterNetworkCallback(networkCallback);
            connectivityManager = null;
        }

    }

    public interface WifiConnectListener {
        void onConnected();

        void onWifiDisconnected();

        //连接失败
        void onConnectFailed();
    }


    /**
     * Removes the quotes around the SSID, so a quoted "Home" becomes Home. An empty SSID gives
     * "unknown".
     */
    public static String getConnectedWifiSSID(Context mContext) {
        String SSID = ((WifiManager) BaseApplication.getInstance().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
        if (TextUtils.isEmpty(SSID)) {
            return "unknown";
        }
        return SSID.replace("\"", "");
    }

    /**
     * Binding and unbinding are skipped once release() has cleared connectivityManager.
     */
    public static class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            XlogLogger.debugTagged(TAG, "onAvailable network = " + network);
            if (connectivityManager != null) {
                // Binding makes this network the default for the whole process's new sockets.
                connectivityManager.bindProcessToNetwork(network);
            }

            // connected is set before the search message is sent and before listener.onConnected
            // runs.
            connected = true;
            Map<String, String> map = new HashMap<>();
            map.put("action", "discoveryDevice");
            String json = GsonUtils.toJson(map);
            GatewaySearcher.sendSearch(json, 6099, true);

            if (listener != null) {
                listener.onConnected();
            }
        }


        @Override
        public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
        }


        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onLost(@NonNull Network network) {
            XlogLogger.debugTagged(TAG, "onLost network = " + network);
            // The listener is told before connected is cleared, so it still reads true during
            // onWifiDisconnected.
            if (listener != null) {
                listener.onWifiDisconnected();
            }
            connected = false;
            if (connectivityManager != null) {
                connectivityManager.bindProcessToNetwork(null);
            }
            super.onLost(network);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onUnavailable() {
            XlogLogger.debugTagged(TAG, "onUnavailable");
            // The request was not satisfied. The listener hears onConnectFailed while connected
            // still holds its previous value.
            if (listener != null) {
                listener.onConnectFailed();
            }
            connected = false;

            if (connectivityManager != null) {
                connectivityManager.bindProcessToNetwork(null);
            }
            super.onUnavailable();
        }
    }

    public static ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

    //初始化ConnectivityManager
    public static void initConnectivityManager(Context context) {
        connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
    }

    /**
     * On Android 10 and later this returns the callback's flag. On older versions it checks
     * whether the Wi-Fi IP text contains DeviceConstants.getIP(), which is a substring match
     * rather than equality.
     */
    public static boolean isConnectedToDevice() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return connected;
        } else {
            return NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP());
        }
    }
}
