/*
 * Drives the space web screen end to end under Robolectric. A route helper starts it, and the test
 * builds the activity from the captured intent. It checks the title and the URL the page's web
 * view loaded, then plays the page's side of the bridge by posting JSON messages into the native
 * interface. Each message is followed by idling the main looper, so work posted to the main thread
 * has run before its effect is checked. The activity is torn down in finally, so a failing
 * assertion does not leave it alive for later tests.
 */
package com.galrador.webmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.webmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import bridge.BridgeWebView;

/** Space page: opened through the app's route, it loads its page; the page hides the title bar and opens an app screen over the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class SpaceWebActivityTest {

    @Test
    public void pageConfiguresTheBarAndPushesAnAppScreen() throws Exception {
        // ARouter keeps the context of the first test that started it: give it this test's application
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // mContext is a static field, so the set call takes null as its target object.
        context.set(null, RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:8080/space/index.html";
        // The title passed here is the text the title view is later expected to show.
        ARouterJumpHelper.toSpaceWeb(url, true, "Space", false);
        // Under Robolectric a started activity is only recorded on the application's shadow;
        // getNextStartedActivity removes and returns it, so it can be read once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpaceWebActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and makes the activity visible, so the view tree and
        // the web view inside the container exist afterwards.
        ActivityController<SpaceWebActivity> controller = Robolectric.buildActivity(SpaceWebActivity.class, intent).setup();
        SpaceWebActivity screen = controller.get();
        try {
            assertEquals("Space", ((android.widget.TextView) screen.findViewById(R.id.tv_web_title)).getText().toString());
            WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.ll_container)).getChildAt(0);
            ShadowWebView page = shadowOf(web);
            // ShadowWebView records the last URL handed to loadUrl without fetching it, so no
            // server is needed on that address.
            assertEquals(url, page.getLastLoadedUrl());

            BridgeWebView.NativeBridge fromPage =
                    (BridgeWebView.NativeBridge) page.getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME);
            // The envelope names the handler and a callback id, and its data is itself a JSON
            // string, hence the double escaping: one level for Java, one for the inner JSON. A
            // showNav of "0" is expected to hide the whole title bar.
            fromPage.postMessage("{\"handlerName\":\"setPageConfig\",\"data\":\"{\\\"showNav\\\":\\\"0\\\"}\",\"callbackId\":\"cb_1\"}");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, screen.findViewById(R.id.rl_web_title).getVisibility());

            // The page names a route path, and the screen is expected to start the matching
            // activity with a from extra.
            fromPage.postMessage("{\"handlerName\":\"pushPage\",\"data\":\"{\\\"pageName\\\":\\\"/UserModule/AccountMgtActivity\\\"}\",\"callbackId\":\"cb_2\"}");
            shadowOf(Looper.getMainLooper()).idle();
            // This start is read from the activity's own shadow rather than the application's.
            Intent pushed = shadowOf(screen).getNextStartedActivity();
            assertEquals("com.galrador.ui.activity.AccountMgtActivity", pushed.getComponent().getClassName());
            assertEquals("0401", pushed.getStringExtra("from"));
        } finally {
            // Runs pause, stop and destroy in order, the same path a real screen takes when it
            // closes.
            controller.pause().stop().destroy();
        }
    }
}
