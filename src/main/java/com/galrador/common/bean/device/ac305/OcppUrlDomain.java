/*
 * Holds one websocket domain string, which can be read but has no setter.
 */
package com.galrador.common.bean.device.ac305;

public class OcppUrlDomain {
    private String websocketDomain;

    public String getWebsocketDomain() {
        return websocketDomain;
    }
}
