/*
 * Starts DeviceInfoWebActivity with the url, title and serial extras and inspects its
 * BridgeWebView through Robolectric's ShadowWebView. The web view is taken as the first child of
 * ll_container. The test first checks the loaded url, then reports the page as finished and
 * expects evaluated JavaScript that names getFaqMsg. Last, it hands the registered bridge
 * interface a closeWebView message and expects the screen to be finishing once the main looper has
 * run.
 */
package com.galrador.webmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.webmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import bridge.BridgeWebView;

/**
 * The device-info H5 screen loads its page in the bridge web view; once the page is there the app's
 * startup calls reach it, and a bridge call from the page (closeWebView) reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class DeviceInfoWebActivityTest {

    @Test
    public void pageLoadsAndItsBridgeCallReachesTheScreen() {
        String url = "http://127.0.0.1:8080/help/index.html";
        // the extras OfflineResourceUtils.openDeviceInfoWeb routes to /WebModule/DeviceInfoWebActivity
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceInfoWebActivity.class)
                .putExtra("url", url).putExtra("showTitle", true).putExtra("titleText", "Help")
                .putExtra("snCode", "SN-1");
        DeviceInfoWebActivity screen = Robolectric.buildActivity(DeviceInfoWebActivity.class, intent).setup().get();

        WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.ll_container)).getChildAt(0);
        ShadowWebView page = shadowOf(web);
        assertEquals(url, page.getLastLoadedUrl());

        // ShadowWebView does not fetch pages, so the finish callback is invoked by hand.
        page.getWebViewClient().onPageFinished(web, url);
        assertTrue(page.getLastEvaluatedJavascript().contains("getFaqMsg"));

        BridgeWebView.NativeBridge fromPage =
                (BridgeWebView.NativeBridge) page.getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME);
        // The message names the handler and gives an empty data string and a callback id.
        fromPage.postMessage("{\"handlerName\":\"closeWebView\",\"data\":\"\",\"callbackId\":\"cb_1\"}");
        // The looper is idled so that work posted to the main looper runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
