/*
 * Follows the live-chat route end to end under MainApplication. The test points ARouter at this
 * test's application, sets the chat page address in MMKV, and calls ARouterJumpHelper.toLiveChat
 * with a source and a product. It takes the started intent, confirms it targets LiveChatActivity,
 * builds that activity and finds its WebView with a depth-first search. The last URL the WebView
 * loaded must begin with the configured address plus a query and carry both values as parameters.
 */
package com.galrador.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.arouter.ARouterJumpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.util.MmkvStore;

/** Live chat: the chat route opens the support chat page, told where the user came from and about which product. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class LiveChatActivityTest {

    @Test
    public void chatPageCarriesSourceAndProduct() throws Exception {
        // ARouter keeps the context of the first application it started with; each test has its own.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is static and private, so reflection makes it writable and sets it with a null
        // receiver.
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        // The chat page's address setting points at this machine.
        MmkvStore.getInstance().putValue("live_chat_url_config", "http://127.0.0.1:9/live-chat");

        // "feedback" is expected back as the source parameter and the second argument as the
        // product parameter.
        ARouterJumpHelper.toLiveChat("feedback", "River");
        // Runs the posted route work so the start request is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveChatActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<LiveChatActivity> controller = Robolectric.buildActivity(LiveChatActivity.class, intent).setup();
        // Idles again so the page's load of the URL is recorded by the WebView shadow.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = find(controller.get().getWindow().getDecorView());
        String url = shadowOf(page).getLastLoadedUrl();
        // Passing url as the message shows the loaded address if the check fails.
        assertTrue(url, url.startsWith("http://127.0.0.1:9/live-chat?"));
        assertTrue(url, url.contains("source=feedback") && url.contains("product=River"));
        // Torn down after the checks; a failed assertion skips this line.
        controller.pause().stop().destroy();
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree
     * holds none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
