/*
 * Creates a fresh WifiNetworkSpecifier.Builder on every call, for WifiConnectUtil's network
 * requests.
 */
package com.galrador.common.utils;

import android.net.wifi.WifiNetworkSpecifier;

public final class WifiSpecifierFactory {
    public static WifiNetworkSpecifier.Builder createBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
