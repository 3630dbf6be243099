package app.socket;

import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.matter.ApiService;
import app.util.ByteUtils;
import app.util.XlogLogger;

/**
 * The TCP link to the Wi-Fi module's upgrade port on the device hotspot (port 6093, beside the
 * device's own link on 8055 that TcpConnectionManager keeps). It frames what is sent and cuts what
 * arrives into {@link SocketMessage}s for the listeners.
 */
public class WifiSocketManager {

    private static final String TAG = "WifiSocketManager";

    public static final int DEFAULT_PORT = 6093;
    private static final int CONNECT_TIMEOUT_MS = 15000;

    private static final WifiSocketManager INSTANCE = new WifiSocketManager();

    private final List<SocketEventListener> listeners = new CopyOnWriteArrayList<>();
    private final ByteArrayOutputStream receiveBuffer = new ByteArrayOutputStream();
    private SocketClient socketClient;
    /** Null: the device hotspot's address (ApiService.deviceApHost), as TcpConnectionManager uses for port 8055. */
    private String host;
    private int port = DEFAULT_PORT;
    private String lastSentPacket = "";

    public static WifiSocketManager getInstance() {
        return INSTANCE;
    }

    private WifiSocketManager() {
    }

    /** Where the next connect goes (the hotspot gateway unless set). */
    public void setAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void addListener(SocketEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SocketEventListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        return socketClient != null && socketClient.isConnected();
    }

    public synchronized void connect() {
        if (socketClient != null && !socketClient.isDisconnected()) {
            return;
        }
        receiveBuffer.reset();
        socketClient = new SocketClient();
        socketClient.getAddress().setRemoteIP(host != null ? host : ApiService.deviceApHost());
        socketClient.getAddress().setRemotePort(port);
        socketClient.getAddress().setConnectionTimeout(CONNECT_TIMEOUT_MS);
        socketClient.registerSocketClientDelegate(new SocketClientDelegate() {
            @Override
            public void onConnected(SocketClient client) {
                XlogLogger.debugTagged(TAG, "onConnected");
                for (SocketEventListener l : listeners) {
                    l.onSocketConnect();
                }
            }

            @Override
            public void onDisconnected(SocketClient client) {
                XlogLogger.debugTagged(TAG, "onDisconnected");
                for (SocketEventListener l : listeners) {
                    l.onSocketDisconnect();
                }
            }

            @Override
            public void onResponse(SocketClient client, SocketResponsePacket responsePacket) {
                byte[] data = responsePacket.getData();
                receiveBuffer.write(data, 0, data.length);
                for (SocketMessage message : SocketMessage.parse(receiveBuffer)) {
                    for (SocketEventListener l : listeners) {
                        l.onSocketMessage(message);
                    }
                }
            }
        });
        try {
            socketClient.connect();
        } catch (Exception e) {
            for (SocketEventListener l : listeners) {
                l.onError(e);
            }
        }
    }

    /** Frames the command with its payload and sends it; nothing is sent while disconnected. */
    public void send(int command, byte[] payload) {
        byte[] frame = new SocketMessage(command, payload).toBytes();
        if (!isConnected()) {
            for (SocketEventListener l : listeners) {
                l.onError(new IllegalStateException("socket not connected"));
            }
            return;
        }
        lastSentPacket = ByteUtils.toHexString(frame);
        socketClient.sendData(frame);
    }

    /** The hex of the last frame sent, for the upgrade log. */
    public String getLastSentPacket() {
        return lastSentPacket;
    }

    public void close() {
        if (socketClient != null) {
            socketClient.disconnect();
        }
    }
}
