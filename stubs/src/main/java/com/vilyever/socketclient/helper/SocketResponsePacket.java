/*
 * Stand-in for com.vilyever:AndroidSocketClient (served only by jitpack): bytes received from the
 * remote end in one read.
 */
package com.vilyever.socketclient.helper;

public class SocketResponsePacket {

    private final byte[] data;

    public SocketResponsePacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
