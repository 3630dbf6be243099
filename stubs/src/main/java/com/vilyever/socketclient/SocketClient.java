/*
 * Stand-in for com.vilyever:AndroidSocketClient's SocketClient (served only by jitpack): a real TCP
 * client over java.net.Socket with only the members this project calls. connect() opens the socket
 * on a background thread; each read is handed to the delegates as one SocketResponsePacket; the
 * delegates are called on the main thread, as the library does.
 */
package com.vilyever.socketclient;

import android.os.Handler;
import android.os.Looper;

import com.vilyever.socketclient.helper.SocketClientAddress;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketClient {

    private enum State { Disconnected, Connecting, Connected }

    private final SocketClientAddress address = new SocketClientAddress();
    private final List<SocketClientDelegate> delegates = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile State state = State.Disconnected;
    private volatile Socket socket;
    private String charsetName = "UTF-8";

    public SocketClientAddress getAddress() {
        return address;
    }

    public String getCharsetName() {
        return charsetName;
    }

    public SocketClient setCharsetName(String charsetName) {
        this.charsetName = charsetName;
        return this;
    }

    public SocketClient registerSocketClientDelegate(SocketClientDelegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
        return this;
    }

    public boolean isConnected() {
        return state == State.Connected;
    }

    public boolean isConnecting() {
        return state == State.Connecting;
    }

    public boolean isDisconnected() {
        return state == State.Disconnected;
    }

    /** Opens the connection in the background; does nothing unless disconnected. */
    public synchronized void connect() {
        if (state != State.Disconnected) {
            return;
        }
        state = State.Connecting;
        Thread thread = new Thread(this::run, "SocketClient");
        thread.setDaemon(true);
        thread.start();
    }

    public void disconnect() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Writes the bytes to the connection (on the calling thread); ignored when not connected. */
    public void sendData(byte[] data) {
        Socket s = socket;
        if (s == null || state != State.Connected || data == null) {
            return;
        }
        try {
            s.getOutputStream().write(data);
            s.getOutputStream().flush();
        } catch (IOException e) {
            disconnect();
        }
    }

    private void run() {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(address.getRemoteIP(), address.getRemotePort()),
                    address.getConnectionTimeout());
            socket = s;
            state = State.Connected;
            post(d -> d.onConnected(this));
            InputStream in = s.getInputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                SocketResponsePacket packet = new SocketResponsePacket(Arrays.copyOf(buffer, n));
                post(d -> d.onResponse(this, packet));
            }
        } catch (IOException ignored) {
            // connection failed or closed: reported as a disconnect below
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            socket = null;
            state = State.Disconnected;
            post(d -> d.onDisconnected(this));
        }
    }

    private interface Call {
        void on(SocketClientDelegate delegate);
    }

    private void post(Call call) {
        mainHandler.post(() -> {
            for (SocketClientDelegate d : delegates) {
                call.on(d);
            }
        });
    }
}
