package app.socket;

/**
 * Events of the Wi-Fi module's upgrade socket ({@link WifiSocketManager}), delivered on the main
 * thread.
 */
public interface SocketEventListener {

    void onSocketConnect();

    void onSocketDisconnect();

    /** One whole frame the module sent. */
    void onSocketMessage(SocketMessage message);

    /** A connect or send that failed. */
    void onError(Exception e);
}
