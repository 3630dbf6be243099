package bridge;

/**
 * A native method the page can call through the bridge by name; it answers through the callback.
 */
public interface BridgeHandler {
    void handle(String data, JsCallback callback);
}
