/*
 * Calls the helper that opens a third-party platform's sign-in page, reads the intent it started
 * from the Robolectric application, and builds that activity from it. The URL and the platform id
 * passed to the helper must reappear in the page's fields.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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

import java.lang.reflect.Field;

/** Routes: a third-party platform's sign-in opens its web page through the "third" route group. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class ShellyBindWebViewRouteTest {

    @Test
    public void thirdPlatformSignInOpensItsWebPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The internal launcher class keeps its context in the static mContext field; setting it
        // here to this test's application records the next route start on that application, where
        // the test reads it.
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, app);

        // The fourth argument, "7", is the one later expected in platformId.
        ARouterJumpHelper.toThirdPlatformWeb("http://127.0.0.1:9/oauth", "ua", "1", "7", false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ShellyBindWebViewActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ShellyBindWebViewActivity> page = Robolectric.buildActivity(ShellyBindWebViewActivity.class, intent).setup();
        try {
            assertEquals("http://127.0.0.1:9/oauth", page.get().url);
            assertEquals("7", page.get().platformId);
        } finally {
            page.pause().stop().destroy();
        }
    }
}
