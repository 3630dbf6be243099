/*
 * Wraps the system WifiManager in a lazily created singleton for turning Wi-Fi on and off, reading
 * scan results and joining networks. Joining takes two paths. Saved-network configurations go
 * through buildConfiguration, addNetwork and enableNetwork, and connectWithPassword runs that path
 * on a new thread through RxJava. A specifier-based network request has a callback that binds the
 * whole process to the network it gets. Other methods classify scan results by their capability
 * strings, map RSSI to signal levels and drawables from resource arrays, and check password and
 * SSID input. The only mutable state is the singleton and the last registered network callback.
 */
package com.galrador.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

import app.base.BaseApplication;
import app.util.XlogLogger;

import com.galrador.common.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WifiHelper {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built object.
     */
    public static volatile WifiHelper instance;
    public String className = WifiHelper.class.getCanonicalName();
    @SuppressLint("WifiManagerLeak")
    public final WifiManager wifiManager = (WifiManager) BaseApplication.getAppContext().getSystemService("wifi");
    public static final int MIN_PASSWORD_LENGTH = 8;
    /**
     * The callback from the latest connectToSpecifierNetwork call, kept so the next call can
     * unregister it first.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Security codes returned by getSecurityType and tested by isSecurityOpen.
     */
    public static final int SECURITY_NONE = 0;

    public static final int SECURITY_WEP = 1;

    public static final int SECURITY_PSK = 2;
    public static final int SECURITY_EAP = 3;
    public static final int SECURITY_OWE = 4;
    public static final int SECURITY_SAE = 5;
    public static final int SECURITY_EAP_SUITE_B = 6;

    /**
     * Shares the value 1 with SECURITY_WEP, so a WEP result equals either constant.
     */
    public static final int SECURITY_WEP_LEGACY = 1;

    /**
     * Replaces any saved entry for ssid with a password configuration, adds it and enables it with
     * a request to connect. It then emits one string holding the network ID from the current
     * connection info, not the ID addNetwork returned, and never calls onComplete. Any exception
     * thrown here reaches the subscriber's onError.
     */
    public final void addAndEnableNetwork(String ssid, String pws, ObservableEmitter<String> emitter) throws Throwable {
        int netID = wifiManager.addNetwork(buildConfiguration(ssid, pws, true));
        wifiManager.enableNetwork(netID, true);
        String netinfo = "";
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        netinfo += "getNetworkId:" + wifiInfo.getNetworkId();
        emitter.onNext(netinfo);
    }

    /**
     * Double-checked locking on the class object, so concurrent first calls create only one
     * instance.
     */
    public static WifiHelper getInstance() {
        if (instance == null) {
            Class<WifiHelper> cls = WifiHelper.class;
            synchronized (cls) {
                if (instance == null) {
                    instance = new WifiHelper();
                }
            }
        }
        return instance;
    }

    @NonNull
    public static int[] getRssiThresholds(Context context) {
        int[] rssi_threshold = BaseApplication.getInstance().getResources().getIntArray(R.array.config_wifiRssiLevelThresholds);
        return rssi_threshold;
    }

    /**
     * Returns the index of the first threshold above rssi, or the array length when rssi reaches
     * all of them. With thresholds -80, -70 and -60, an rssi of -65 gives 2 and -50 gives 3. The
     * thresholds must be ascending for the levels to rise with signal strength.
     */
    public static int getSignalLevel(Context context,int rssi) {
        int[] rssiThresholds = getRssiThresholds(context);
        for (int i = 0; i < rssiThresholds.length; i++) {
            if (rssi < rssiThresholds[i]) {
                return i;
            }
        }
        return rssiThresholds.length;
    }

    /**
     * Calls setWifiEnabled only when the state would change; disableWifi mirrors this. Both do
     * nothing without a manager.
     */
    public void enableWifi() {
        if (wifiManager != null) {
            if (!isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
        }
    }
    public void disableWifi() {
        if (wifiManager != null) {
            if (isWifiEnabled()) {
                wifiManager.setWifiEnabled(false);
            }
        }
    }

    /**
     * Builds a Wi-Fi request for ssid that also needs an unrestricted, trusted, internet-capable
     * network. Any earlier callback is unregistered first, so only one request stays active. When
     * the network arrives, the whole process is bound to it, so later sockets use it. Nothing
     * happens if the context yields no ConnectivityManager.
     */
    public void connectToSpecifierNetwork(Context context, String ssid) {
        WifiNetworkSpecifier specifier = WifiSpecifierFactory.createBuilder()
                .setSsid(ssid)
                .setWpa2Passphrase("YOUR_WIFI_PASSPHRASE")
                .setIsHiddenSsid(false)
                .setIsEnhancedOpen(false)
                .build();

        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build();

        final ConnectivityManager connectivityManager = getConnectivityManager(context);
        if (connectivityManager != null) {
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    connectivityManager.bindProcessToNetwork(network);
                }
            };
            connectivityManager.requestNetwork(request, networkCallback);
        }
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    /**
     * Reuses the saved entry's ID when ssid is already configured; otherwise it adds an open
     * configuration with key management NONE and enables that.
     */
    public void connectSavedNetwork(String ssid) {
        int netID = -1;
        WifiConfiguration wifiConfiguration = findConfiguredNetwork(ssid);
        if (wifiConfiguration != null && wifiConfiguration.networkId != -1) {
            netID = wifiConfiguration.networkId;
            wifiManager.enableNetwork(netID, true);
        } else {
            netID = wifiManager.addNetwork(buildConfiguration(ssid, "", false));
            wifiManager.enableNetwork(netID, true);
        }
    }

    /**
     * Runs addAndEnableNetwork on a new thread and logs its emitted string or error on the main
     * thread, so the manager calls never block the caller.
     */
    public void connectWithPassword(String ssid, String pws) {
        Observable.<String>create(emitter -> {
            addAndEnableNetwork(ssid, pws, emitter);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        XlogLogger.debugTagged(className, "connectWifiPws error: " + (e != null? e.getMessage() : ""));
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        XlogLogger.debugTagged(className, "onNext s: " + s);
                    }
                });
    }

    /**
     * The DHCP information of the current Wi-Fi connection, or null without a Wi-Fi manager.
     */
    public static DhcpInfo getDhcpInfo() {
        WifiManager manager = getInstance().wifiManager;
        return manager == null ? null : manager.getDhcpInfo();
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * Checks WPA before WEP, so a string containing both gets "WPA", and it matches only all-upper
     * or all-lower case. A missing manager or empty capabilities give a fixed failure label, and
     * strings with neither token get a third fixed label.
     */
    public String getSecurityLabel(ScanResult result) {
        if (wifiManager == null || TextUtils.isEmpty(result.capabilities)) {
            return "获取失败";
        }
        String securityLabel = "";
        if (!result.capabilities.contains("WPA") && !result.capabilities.contains("wpa")) {
            if (!result.capabilities.contains("WEP") && !result.capabilities.contains("wep")) {
                securityLabel = "没密码";
            } else {
                securityLabel = "WEP";
            }
        } else {
            securityLabel = "WPA";
        }
        return securityLabel;
    }

    /**
     * Builds a fresh configuration with every cipher and protocol set cleared and the SSID wrapped
     * in double quotes. As a side effect, any saved network with the same SSID is removed first,
     * so the caller's later addNetwork leaves one entry. With a password it sets a quoted
     * pre-shared key, WPA_PSK key management and both TKIP and CCMP ciphers; without one it sets
     * key management NONE. Both branches mark the network hidden.
     */
    public WifiConfiguration buildConfiguration(String ssid, String pws, boolean isHasPws) {
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.allowedAuthAlgorithms.clear();
        configuration.allowedGroupCiphers.clear();
        configuration.allowedKeyManagement.clear();
        configuration.allowedPairwiseCiphers.clear();
        configuration.allowedProtocols.clear();
        configuration.SSID = "\"" + ssid + "\"";
        WifiConfiguration tmpConfig = findConfiguredNetwork(ssid);
        if (tmpConfig != null) {
            this.wifiManager.removeNetwork(tmpConfig.networkId);
        }
        if (isHasPws) {
            configuration.preSharedKey = "\"" + pws + "\"";
            configuration.hiddenSSID = true;
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            configuration.status = WifiConfiguration.Status.ENABLED;
        } else {
            configuration.hiddenSSID = true;
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return configuration;
    }



    /**
     * Accepts null or empty, as for an open network, or any text of at least 8 characters, so
     * "1234567" fails. Unlike isPasswordValid, empty input passes.
     */
    public static boolean isPasswordAcceptable(String pws) {
        return TextUtils.isEmpty(pws) || !TextUtils.isEmpty(pws) && pws.length() >= 8;
    }

    /**
     * True only for null or empty; any other string, even a single space, gives false.
     */
    public static boolean isSsidBlank(String ssid) {
        boolean isEmpty = true;
        if (TextUtils.isEmpty(ssid)) {
            return true;
        }
        if (ssid.length() >= 1) {
            isEmpty = false;
        }
        return isEmpty;
    }

    /**
     * Returns a new list, empty when there is no manager or Wi-Fi is off, so callers may modify
     * it.
     */
    public List<ScanResult> getScanResults() {
        List<ScanResult> results = new ArrayList<>();
        if (wifiManager != null && isWifiEnabled()) {
            results.addAll(wifiManager.getScanResults());
        }
        return results;
    }
    /**
     * Frequencies are in MHz with exclusive bounds: 2412 counts as 2.4 GHz, 5180 as 5 GHz, and
     * 5955 matches neither.
     */
    public boolean is24GHz(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    public boolean is5GHz(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }
    /**
     * Compares against the SSID wrapped in double quotes, the form buildConfiguration stores, and
     * returns the first match. Gives null when there is no manager, the list is null or nothing
     * matches.
     */
    public final WifiConfiguration findConfiguredNetwork(String ssid) {
        if (wifiManager != null) {
            List<WifiConfiguration> tmpConfList = wifiManager.getConfiguredNetworks();
            if (tmpConfList != null) {
                for (int i = 0; i < tmpConfList.size(); i++) {
                    String quotedSSID = "\"" + ssid + "\"";
                    WifiConfiguration config = tmpConfList.get(i);
                    if (config != null && quotedSSID.equals(config.SSID)) {
                        return tmpConfList.get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only when none of the tokens appears in all-upper or all-lower case: "[ESS]" is open,
     * "[WPA2-PSK-CCMP][ESS]" is not. Mixed case such as "Wpa" is not matched.
     */
    public boolean isOpenNetwork(String nwCapabilities) {
        if (!nwCapabilities.contains("WEP") && !nwCapabilities.contains("wep")
                && !nwCapabilities.contains("PSK") && !nwCapabilities.contains("psk")
                && !nwCapabilities.contains("WPA") && !nwCapabilities.contains("wpa")
                && !nwCapabilities.contains("EAP") && !nwCapabilities.contains("eap")
                && !nwCapabilities.contains("WPS") && !nwCapabilities.contains("wps")
                && !nwCapabilities.contains("OWE") && !nwCapabilities.contains("owe")
                && !nwCapabilities.contains("SAE") && !nwCapabilities.contains("sae")){
            return true;
        }
        return false;
    }

    /**
     * Needs both a completed supplicant state and a matching network ID, so a network that is
     * still authenticating reads as not connected.
     */
    public boolean isConnected(int networkId) {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED
                && wifiInfo.getNetworkId() == networkId;
    }

    /**
     * Enhanced Open (OWE) counts as open alongside no security, since neither asks for a password.
     */
    public static boolean isSecurityOpen(Context context, ScanResult scanResult) {
        int securityType = getSecurityType(context, scanResult);
        if (securityType == WifiHelper.SECURITY_OWE || securityType == WifiHelper.SECURITY_NONE) {
            return true;
        }
        return false;
    }

    public static int getSecurityType(Context context, ScanResult scanResult) {
        // WEP wins over everything in the final chain. "EAP_SUITE_B_192" also contains "EAP", so
        // Suite B must be tested before plain EAP. Suite B and OWE_TRANSITION match only in upper
        // case. For "[RSN-PSK+SAE-CCMP]" on Android Q or later, the result is SECURITY_SAE if the
        // device supports WPA3-SAE, else SECURITY_PSK. On older versions it is SECURITY_SAE,
        // because SAE is tested before PSK. An OWE transition string below Q ends at SECURITY_OWE.
        boolean containsWEP = scanResult.capabilities.contains("WEP") || scanResult.capabilities.contains("wep");
        boolean containsSAE = scanResult.capabilities.contains("SAE") || scanResult.capabilities.contains("sae");
        boolean containsPSK = scanResult.capabilities.contains("PSK") || scanResult.capabilities.contains("psk");
        boolean containsEAP_SUITE_B = scanResult.capabilities.contains("EAP_SUITE_B_192");
        boolean containsEAP = scanResult.capabilities.contains("EAP") || scanResult.capabilities.contains("eap");
        boolean containsOWE = scanResult.capabilities.contains("OWE") || scanResult.capabilities.contains("owe");
        boolean containsOWE_TRANSITION = scanResult.capabilities.contains("OWE_TRANSITION");
        // Transition modes are only resolved on Android Q and above; older versions fall through to the checks below
        if (containsSAE && containsPSK) {
            // This WifiManager comes from the given context, not from the singleton's field.
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return manager.isWpa3SaeSupported() ? SECURITY_SAE : SECURITY_PSK;
            }
        }
        if (containsOWE_TRANSITION) {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return manager.isEnhancedOpenSupported() ? SECURITY_OWE : SECURITY_NONE;
            }
        }
        if (containsWEP) {
            return SECURITY_WEP_LEGACY;
        } else if (containsSAE) {
            return SECURITY_SAE;
        } else if (containsPSK) {
            return SECURITY_PSK;
        } else if (containsEAP_SUITE_B) {
            return SECURITY_EAP_SUITE_B;
        } else if (containsEAP) {
            return SECURITY_EAP;
        } else if (containsOWE) {
            return SECURITY_OWE;
        }
        return SECURITY_NONE;
    }


    /**
     * Picks the drawable behind entry signalLevel of the resource array, falling back to
     * ic_wifi_level_1 when the level is past the end or the entry has no resource. The TypedArray
     * is recycled before returning, as its contract requires.
     */
    public static int getSignalDrawableResId(Context context, int signalLevel) {
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.config_wifi_drawables);
        int resId = signalLevel < typedArray.length() ? typedArray.getSourceResourceId(signalLevel, R.drawable.ic_wifi_level_1) : R.drawable.ic_wifi_level_1;
        typedArray.recycle();
        return resId;
    }

    /**
     * Stricter than isPasswordAcceptable: null or empty fails; otherwise it needs at least
     * MIN_PASSWORD_LENGTH characters.
     */
    public static boolean isPasswordValid(String  password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        } else {
            return password.length() >= MIN_PASSWORD_LENGTH;
        }
    }

    /**
     * True only when the active network, whatever its transport, has been validated as reaching
     * the internet; no capabilities means false.
     */
    public static boolean isInternetConnected(Context context) {
        final NetworkCapabilities networkCapabilities = getNetworkCapabilities(getConnectivityManager(context));
        if (networkCapabilities != null) {
            return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        return false;
    }

    private static NetworkCapabilities getNetworkCapabilities(ConnectivityManager connectivityManager){
        return  connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
    }
}
