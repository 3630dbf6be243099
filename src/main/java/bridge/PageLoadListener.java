package bridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import app.util.XlogLogger;

/**
 * What a screen's web client hands on for the bridge web view: a finished page gets the bridge,
 * and links of other schemes (tel:, mailto:, market:, intent: ...) go to the apps that handle
 * them instead of the page.
 */
public class PageLoadListener {

    private static final String TAG = "PageLoadListener";

    private final WebHelper webHelper;

    public PageLoadListener(WebHelper webHelper) {
        this.webHelper = webHelper;
    }

    public void onPageFinished(WebView view, String url) {
        if (webHelper != null) {
            webHelper.onPageReady();
        }
    }

    /** True when the url was handled here and the web view must not load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || view == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("javascript") || scheme.equals("data")) {
            return false;
        }
        try {
            Intent intent = url.startsWith("intent:")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException | java.net.URISyntaxException e) {
            XlogLogger.errorTagged(TAG, "no app for " + url);
        }
        return true;
    }
}
