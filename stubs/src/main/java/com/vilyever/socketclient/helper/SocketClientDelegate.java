/*
 * Stand-in for com.vilyever:AndroidSocketClient (served only by jitpack): the connection callbacks
 * of a SocketClient, delivered on the main thread.
 */
package com.vilyever.socketclient.helper;

import com.vilyever.socketclient.SocketClient;

public interface SocketClientDelegate {

    void onConnected(SocketClient client);

    void onDisconnected(SocketClient client);

    void onResponse(SocketClient client, SocketResponsePacket responsePacket);
}
