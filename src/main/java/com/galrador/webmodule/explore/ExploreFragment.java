/*
 * Shows the explore page in a web view driven through AgentWeb, choosing once, when the view is
 * built, between a bundled local HTML page and a configured remote URL. Each web view gets two
 * clients built by its own pair of methods. The chrome client copies the page title into the
 * header and shows the back arrow only when that view can go back. The view client offers each URL
 * to a PageLoadListener before loading it itself. A main-frame error in the primary view makes
 * loadAssetWeb build the fallback view; after that, key events go only to the fallback, while
 * pause, resume and destroy reach both views.
 */
package com.galrador.webmodule.explore;

import com.galrador.common.constants.DeviceConstants;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.galrador.common.BaseFragment;
import com.galrador.common.config.AppConfig2;
import com.galrador.common.utils.NetworkUtils2;
import com.galrador.webmodule.R;
import com.galrador.webmodule.databinding.ExploreFragmentLayoutBinding;
import com.google.gson.JsonObject;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.WebChromeClient;

import app.util.AndroidUtil;
import app.util.LanguageUtils;
import app.util.MmkvStore;
import app.util.XlogLogger;

import bridge.PageLoadListener;
import bridge.WebHelper;
import bridge.WebHelperFactory;

import keyevent.BackKeyListener;

/**
 * Hosts the explore page in a primary web view. After a page load error, it also shows a second web
 * view with the bundled local page. Back keys and lifecycle calls reach the second view once it
 * exists.
 */
public class ExploreFragment extends BaseFragment<ExploreFragmentLayoutBinding, ExploreViewModel> implements BackKeyListener {

    public static final String TAG = ExploreFragment.class.getName();
    /**
     * Holds the address last loaded: initView sets it to the bundled path or the remote URL, and
     * loadAssetWeb later overwrites it with the bundled path.
     */
    public String url;
    public WebHelper primaryWeb;
    /**
     * Null until loadAssetWeb runs; the asset chrome client and view client both read it.
     */
    public WebHelper assetWeb;
    public AgentWeb agentWeb;
    /**
     * Non-null only after loadAssetWeb found a WebView in assetWeb; onKeyDown and the lifecycle
     * overrides test it to decide whether the fallback takes part.
     */
    public AgentWeb assetAgentWeb;

    @Override
    public int getVariableId() {
        return 0;
    }

    /**
     * Every new page title re-checks primaryWeb.canGoBack(). With history, the back arrow shows
     * and the title is centred. On the first page the arrow is set to GONE, so it takes no space,
     * and the title sits at the left.
     */
    private WebChromeClient chromeClient() {
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                XlogLogger.debug("title: " + title);
                if (primaryWeb.canGoBack()) {
                    binding.exploreBack.setVisibility(View.VISIBLE);
                    binding.exploreTitle.setGravity(Gravity.CENTER);
                } else {
                    binding.exploreBack.setVisibility(View.GONE);
                    binding.exploreTitle.setGravity(Gravity.LEFT);
                }
                binding.exploreTitle.setText(title);
            }
        };
    }

    private WebViewClient createPrimaryWebViewClient() {
        return new WebViewClient() {

            // This field is set when the anonymous client is built, so it captures primaryWeb as
            // it is at that moment. initView assigns primaryWeb before building this client;
            // reversing those steps would hand the listener null.
            PageLoadListener urlHandler = new PageLoadListener(primaryWeb);

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                urlHandler.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                XlogLogger.debug("onPageStarted");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                XlogLogger.debug("onReceivedError");
                // Only the page itself failing brings up the fallback; a failed image or script does not.
                if (request.isForMainFrame()) loadAssetWeb();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Let the handler consume the URL first
                if (urlHandler.shouldOverrideUrlLoading(view, request.getUrl().toString())) {
                    return true; // The URL has been handled, no need to load it
                }
                // Otherwise load it in this WebView
                view.post(() -> view.loadUrl(request.getUrl().toString()));
                XlogLogger.error("shouldOverrideUrlLoading: " + request.getUrl().toString());
                return true; // Loaded by the post above, so the web view must not load it again
            }
        };
    }

    /**
     * Uses the same back-arrow and title logic as chromeClient, but reads assetWeb's history and
     * writes to the fallback header views.
     */
    private WebChromeClient createAssetChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (assetWeb.canGoBack()) {
                    binding.exploreAssetBack.setVisibility(View.VISIBLE);
                    binding.exploreAssetTitle.setGravity(Gravity.CENTER);
                } else {
                    binding.exploreAssetBack.setVisibility(View.GONE);
                    binding.exploreAssetTitle.setGravity(Gravity.LEFT);
                }
                binding.exploreAssetTitle.setText(title);
            }
        };
    }

    private WebViewClient createAssetWebViewClient() {
        // Unlike the primary client, this one has no onReceivedError override, so a failed load
        // inside the fallback triggers nothing further.
        return new WebViewClient() {

            // Captures assetWeb when built; loadAssetWeb assigns assetWeb before calling this
            // method, so the listener gets the fallback helper.
            PageLoadListener urlHandler = new PageLoadListener(assetWeb);

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                XlogLogger.error("onPageFinished: " + url);
                urlHandler.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                XlogLogger.error("onPageStarted: " + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Let the handler consume the URL first
                if (urlHandler.shouldOverrideUrlLoading(view, request.getUrl().toString())) {
                    return true; // The URL has been handled, no need to load it
                }
                // Otherwise load it in this WebView
                view.post(() -> view.loadUrl(request.getUrl().toString()));
                XlogLogger.error("shouldOverrideUrlLoading: " + request.getUrl().toString());
                return true; // Loaded by the post above, so the web view must not load it again
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        // Use the bundled page on the 192.168.4.x subnet or without network
        if (NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP()) || !NetworkUtils.isConnected()) {
            url = "file:///android_asset/www/" + LanguageUtils.getLocaleCode() + "/explore/index.html";
        } else {
            url = AppConfig2.getInstance().exploreUrl();
        }
        // Must run before the AgentWeb setup below, because createPrimaryWebViewClient captures
        // primaryWeb at the moment it is called.
        primaryWeb = WebHelperFactory.create(getContext());
        // Pass app info to the page through the JS bridge
        JsonObject data = new JsonObject();
        data.addProperty("lang", LanguageUtils.getLocaleCode());
        data.addProperty("version", AndroidUtil.getVersionName());
        data.addProperty("token", MmkvStore.getInstance().getString("LOGIN_TOKEN"));
        // Keep the login token out of the log
        JsonObject logData = data.deepCopy();
        logData.remove("token");
        XlogLogger.debug(logData.toString());
        // The full object, token included, is sent to the page. logMessage, given as the callback,
        // writes whatever string it receives to the debug log.
        primaryWeb.callHandler("getAppMsg", data.toString(), ExploreFragment::logMessage);

        // agentWeb is assigned only inside this branch. onKeyDown, onPause, onResume, onDestroy
        // and updatePrimaryBackButton call it without a check, so they require the helper's view
        // to be a WebView.
        if (primaryWeb.getView() instanceof WebView) {
            // Both layout parameters are -1, which is MATCH_PARENT, so the web view fills its
            // container. This view uses STRICT_CHECK, where the fallback uses DEFAULT_CHECK.
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(binding.exploreWebContainer, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setWebChromeClient(chromeClient())
                    .setWebViewClient(createPrimaryWebViewClient())
                    .setWebView((WebView) primaryWeb.getView())
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
        // Tapping the header arrow goes back one page, then recomputes the arrow's visibility and
        // the title alignment.
        binding.exploreBack.setOnClickListener(this::updatePrimaryBackButton);

    }


    public static void logMessage(String message) {
        XlogLogger.debug(message);
    }

    public final void loadAssetWeb() {
        // One fallback serves every later error of the primary view.
        if (assetWeb != null) return;
        assetWeb = WebHelperFactory.create(getContext());
        // After a fallback, this field no longer holds the remote address chosen in initView.
        url = "file:///android_asset/www/" + LanguageUtils.getLocaleCode() + "/explore/index.html";

        // The container is made visible before the WebView check, so it is shown whether or not a
        // fallback view gets attached to it.
        binding.exploreAssetContainer.setVisibility(View.VISIBLE);
        if (assetWeb.getView() instanceof WebView) {
            assetAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(binding.exploreAssetContainer, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setWebChromeClient(createAssetChromeClient())
                    .setWebViewClient(createAssetWebViewClient())
                    .setWebView((WebView) assetWeb.getView())
                    .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once a fallback exists, every key event goes to it and the primary view no longer
        // receives any.
        if (assetAgentWeb != null) return assetAgentWeb.handleKeyEvent(keyCode, event);
        return agentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
        // The fallback is destroyed only if it was created; the primary view is always destroyed,
        // after the fragment's own onDestroy.
        if (assetAgentWeb != null) assetAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
        if (assetAgentWeb != null) assetAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
        if (assetAgentWeb != null) assetAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.explore_fragment_layout;
    }

    private void updatePrimaryBackButton(View view) {
        // The call to agentWeb.back() sits inside the log message, so this line is what performs
        // the navigation; removing the log line would also remove going back. canGoBack() is read
        // after that call, so the arrow matches the page that was reached.
        XlogLogger.debug("title  isBack: " + agentWeb.back());
        if (primaryWeb.canGoBack()) {
            binding.exploreBack.setVisibility(View.VISIBLE);
            binding.exploreTitle.setGravity(Gravity.CENTER);
        } else {
            binding.exploreBack.setVisibility(View.GONE);
            binding.exploreTitle.setGravity(Gravity.LEFT);
        }
    }
}
