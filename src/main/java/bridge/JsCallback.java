package bridge;

/**
 * The answer path of one JS-bridge call: the page's (or the app's) callback, handed the reply
 * text.
 */
public interface JsCallback {
    void onCallBack(String data);
}
