/*
 * Answers questions about the current network: whether traffic goes through a VPN or an HTTP
 * proxy, what IPv4 address the device holds on Wi-Fi, and whether the active network is validated
 * for internet use. A positive VPN check also sends a line with the API host, stored country code
 * and VPN flag to the crash reporter. Every method queries system services or properties on each
 * call and keeps no state of its own.
 */
package com.galrador.common.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.annotation.RequiresPermission;

import com.galrador.ReportCrashDelegate;

import api.ApiUrlConfig;
import app.base.BaseApplication;
import app.config.AppChannelHelper;
import app.util.MmkvStore;
import app.util.XlogLogger;
import com.galrador.common.utils.WifiHelper;

public class NetworkUtils2 {

    public static final String TAG = "NetworkUtils2";

    /**
     * 判断当前连接是否 VPN
     *
     * @return true 表示当前有效连接使用 VPN，false 表示未使用 VPN 或无有效连接
     */
    public static boolean isInternetViaVpn() {
        ConnectivityManager connectivityManager = WifiConnectUtil.getConnectivityManager();
        if (connectivityManager == null) {
            return false;
        }
        boolean vpnFlag = false;
        // Only a connected network of type TYPE_VPN counts.
        NetworkInfo vpnInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        if (vpnInfo != null){
            vpnFlag = vpnInfo.isConnected();
        }
        // Only a positive result is reported, so each call made while a VPN is up sends one
        // message.
        if (vpnFlag) {
            String state = describeNetworkState(vpnFlag);
            ReportCrashDelegate.Companion.getInstance().reportMessage(state);
        }
        return vpnFlag;
    }

    /**
     * 获取 WiFi 动态分配的ip地址
     */
    public static String getWifiIpAddress() {
        WifiManager wifiManager = (WifiManager) BaseApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.getDhcpInfo() != null) {
            int address = wifiManager.getDhcpInfo().ipAddress;
            return Formatter.formatIpAddress(address);
        }
        return "";
    }

    /**
     * 通过 WiFi 的 DHCP 信息获取 ip 地址，获取不到时退回 {@link #getWifiIpAddress()}
     */
    @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
    public static String getIpAddressByWifi() {
        // The pro app skips the WifiHelper lookup and goes straight to the fallback.
        if (!AppChannelHelper.INSTANCE.isProApp()) {
            DhcpInfo dhcpInfo = WifiHelper.getDhcpInfo();
            if (dhcpInfo != null) {
                int address = dhcpInfo.ipAddress;
                // 转换为常见格式 192.168.0.100
                String ip = Formatter.formatIpAddress(address);
                XlogLogger.debugTagged(TAG, "getIpAddressByWifi: " + ip);
                if (!TextUtils.equals("0.0.0.0", ip)) {
                    return ip;
                }
            }
        }
        return getWifiIpAddress();
    }

    /**
     * 当前网络的描述
     */
    public static String describeNetworkState(boolean isUseVPN) {
        // A missing country code is concatenated as "null".
        final String countryCode = MmkvStore.getInstance().getString("country_code");
        final String host = ApiUrlConfig.getHttpsUrl();
        return "host is " + host + " and countryCode is " + countryCode + " and isUseVPN is " + isUseVPN;
    }

    /**
     * 检查网络是否真正有效。
     *
     */
    public static boolean hasInternetCapability() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        // Checks VALIDATED only, without the INTERNET and NOT_SUSPENDED checks of
        // isNetworkValidated.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /**
     * 检查网络是否验证过。
     *
     */
    public static boolean isNetworkValidated() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false; // 无网络服务
        }
        int sdkInt = Build.VERSION.SDK_INT;

        final Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        if (caps == null) {
            return false; // 无法获取网络能力
        }
        boolean hasInternet = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // From API 28 on, a validated network that is suspended counts as offline.
        if (sdkInt >= Build.VERSION_CODES.P) {
            // 网络已通过异步验证（即 Android 系统认为它能访问互联网)
            return hasInternet && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED);
        } else {
            // 早期版本如果发现 onCapability 里面有 VALIDATED 能力, 记录为有网络
            return hasInternet;
        }
    }

    /**
     * 判断是不是wifi 设置了代理
     */
    public static boolean isWifiProxy(Context mContext) {
        // Reads the process-wide proxy system properties.
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        try {
            // A missing port becomes -1, so both host and port must be set; a non-numeric port is
            // logged and treated as no proxy.
            portStr = portStr == null ? "-1" : portStr;
            int proxyPort = Integer.parseInt(portStr);
            return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
        } catch (NumberFormatException e) {
            XlogLogger.errorTagged(TAG, "isWifiProxy error: " + e.getMessage());
        }
        return false;
    }

    /**
     * 同时检测流量模式下与WIFI数据代理下检测
     */
    public static boolean isProxyOrVpn(Context mContext) {
        // The VPN check, and its report, runs only when no proxy is found.
        return isWifiProxy(mContext) || isInternetViaVpn();
    }
}
