/*
 * Stand-in for com.vilyever:AndroidSocketClient (served only by jitpack): the remote address of a
 * SocketClient. Only the members this project calls.
 */
package com.vilyever.socketclient.helper;

public class SocketClientAddress {

    private String remoteIP;
    private int remotePort;
    private int connectionTimeout = 15000;

    public String getRemoteIP() {
        return remoteIP;
    }

    public SocketClientAddress setRemoteIP(String remoteIP) {
        this.remoteIP = remoteIP;
        return this;
    }

    public int getRemotePort() {
        return remotePort;
    }

    public SocketClientAddress setRemotePort(int remotePort) {
        this.remotePort = remotePort;
        return this;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public SocketClientAddress setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
        return this;
    }
}
