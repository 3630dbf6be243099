package bridge;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

/**
 * A web view with the JS bridge: the page calls the handlers registered here by name, the app
 * calls the page's handlers with callHandler. Screens host getView() in their layout.
 */
public interface WebHelper {

    /** Lets the page call {@code name}; the handler answers through its callback. */
    void registerHandler(String name, BridgeHandler handler);

    /** Calls the page's handler {@code name} with {@code data}; its answer reaches callback. */
    void callHandler(String name, String data, JsCallback callback);

    /** Puts the bridge script into the loaded page and sends what was called before it. */
    void onPageReady();

    View getView();

    WebSettings getSettings();

    String getUrl();

    void loadUrl(String url);

    void reload();

    boolean canGoBack();

    void setBackgroundColor(int color);

    void setWebViewClient(WebViewClient client);

    void setWebChromeClient(WebChromeClient client);
}
