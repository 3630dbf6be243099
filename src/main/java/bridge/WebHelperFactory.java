package bridge;

import android.content.Context;

/**
 * Makes the screens' bridge web view: the system WebView with the JS bridge.
 */
public final class WebHelperFactory {

    private WebHelperFactory() {
    }

    public static WebHelper create(Context context) {
        return new BridgeWebView(context);
    }
}
