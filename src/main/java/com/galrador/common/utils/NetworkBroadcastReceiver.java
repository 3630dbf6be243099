/*
 * Singleton receiver that turns system connectivity and Wi-Fi state broadcasts into callbacks for
 * registered NetworkListener objects and one WifiConnectStateListener. Registering the first
 * listener makes it register itself with the application context, and removing the last one
 * unregisters it. Each connectivity broadcast is compared with the last network type seen, and
 * between two Wi-Fi networks with the last SSID, so listeners hear only about changes. Wi-Fi being
 * disabled is passed to the Wi-Fi listener on the UI thread.
 */
package com.galrador.common.utils;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import androidx.annotation.RequiresPermission;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import app.util.MmkvStore;
import app.util.XlogLogger;

import java.util.HashSet;
import java.util.Set;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
    public static final String TAG = NetworkBroadcastReceiver.class.getSimpleName();

    /**
     * SSID recorded when a change lands on Wi-Fi; it starts empty and is not set at registration.
     */
    public String wifiName = "";
    // 监听
    public final Set<NetworkListener> listeners = new HashSet<>();
    // 当前网络类型
    public NetworkUtils.NetworkType networkType;
    /**
     * Only one Wi-Fi listener is held; setting another replaces it.
     */
    public WifiConnectStateListener wifiConnectStateListener;

    public static NetworkBroadcastReceiver getInstance() {
        return NetworkBroadcastReceiver.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static NetworkBroadcastReceiver getInstance() {
            return NetworkBroadcastReceiver.SingletonHolder.instance;
        }

        /**
         * Built when SingletonHolder is first initialised, which happens on the first getInstance
         * call.
         */
        public static final NetworkBroadcastReceiver instance = new NetworkBroadcastReceiver();
    }

    public boolean containsListener(final NetworkUtils.OnNetworkStatusChangedListener listener) {
        if (listener == null) {
            return false;
        }

        return listeners.contains(listener);
    }

    public final void notifyWifiStateChanged() {
        if (wifiConnectStateListener != null) {
            wifiConnectStateListener.onWifiStateChanged();
        }
    }

    public final void registerConnectivityReceiver() {
        // Baseline type, so the first broadcast after registering only notifies if the type
        // differs from this.
        networkType = NetworkUtils.getNetworkType();

        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION
        );
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registers the singleton, the same object that unregisterListener removes.
        Utils.getApp().registerReceiver(getInstance(), intentFilter);
    }

    public void setWifiConnectStateListener(WifiConnectStateListener listener) {
        wifiConnectStateListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // Until the PRIVACY_POLICY key exists, broadcasts are dropped without updating
            // networkType, so the first one after that compares against the registration baseline.
            if (!MmkvStore.getInstance().hasKey("PRIVACY_POLICY")) {
                return;
            }
            XlogLogger.debugTagged(TAG,"onReceive networkState: " + NetworkUtils.getNetworkType());

            NetworkUtils.NetworkType currentNetworkType = NetworkUtils.getNetworkType();
            // WIFI 之间切换时，比较 WIFI 名称判断是否变化
            if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI && currentNetworkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                if (NetworkUtils.getSSID().equals(wifiName)) {
                    return;
                }
            } else if (networkType == currentNetworkType) {
                return;
            }

            networkType = currentNetworkType;
            if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                wifiName = NetworkUtils.getSSID();
            }

            final NetworkListener[] snapshot;
            synchronized (this) {
                // register and unregister change the HashSet under the same lock, so it is copied
                // here and listeners run outside the lock, free to register or unregister
                // themselves.
                snapshot = listeners.toArray(new NetworkListener[0]);
            }
            for (NetworkListener listener : snapshot) {
                if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_NO) {
                    listener.onDisconnected();
                } else {
                    listener.onNetworkChanged(currentNetworkType);
                }
            }
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            XlogLogger.debugTagged(TAG,"onReceive wifiState: " + wifiState);
            if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                // Other Wi-Fi states are only logged.
                ThreadUtils.runOnUiThread(this::notifyWifiStateChanged);
            }
        }
    }

    /**
     * 注册一个网络的变化的监听服务
     *
     * @param listener 监听
     */
    @RequiresPermission(ACCESS_NETWORK_STATE)
    public synchronized void registerNetworkStatusListener(final NetworkListener listener) {
        if (listener == null) return;
        int listenerSize = listeners.size();
        listeners.add(listener);
        // The receiver is registered only on the 0 to 1 transition; adding a listener already in
        // the set leaves the size unchanged and registers nothing again.
        if (listenerSize == 0 && listeners.size() == 1) {
            // 注册 监听网络变化
            registerConnectivityReceiver();
        }
    }

    /**
     * 反注册一个网络的变化的监听服务
     *
     * @param listener 监听
     */
    public synchronized void unregisterListener(final NetworkListener listener) {
        if (listener == null) return;
        int listenerSize = listeners.size();
        listeners.remove(listener);
        // Only the 1 to 0 transition unregisters; removing a listener not in the set changes
        // nothing.
        if (listenerSize == 1 && listeners.size() == 0) {
            // 反注册 监听网络变化
            Utils.getApp().unregisterReceiver(NetworkBroadcastReceiver.getInstance());
        }
    }

    public interface NetworkListener {
        void onNetworkChanged(NetworkUtils.NetworkType networkType);

        void onDisconnected();

        /**
         * A default no-op hook; onReceive does not call it.
         */
        default void onConnectivityIntent(Context context, Intent intent) {
        }
    }

    public interface WifiConnectStateListener {
        void onWifiStateChanged();
    }
}
