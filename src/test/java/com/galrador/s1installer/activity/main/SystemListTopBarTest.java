package com.galrador.s1installer.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galrador.ShadowMMKV;
import com.galrador.ScreenTouch;
import com.galrador.common.view.popup.PermissionCheckPopup;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.fragment.SystemListFragment;
import com.galrador.synchronous.ui.activity.SelectDeviceActivity;
import com.galrador.ui.activity.MeMainActivity;
import com.galrador.ui.activity.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.util.MmkvStore;

/**
 * A signed-in installer's first system list: the first-login popup lays out its
 * two permission rows with their words and closes by a touch on its close icon; then touches on
 * Add, Search, Messages and Me open their screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class SystemListTopBarTest {

    @Test
    public void firstLoginPopupClosesByTouchAndTheTopBarOpensItsScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, app);
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:9"); // the cloud: a closed local port
        MmkvStore.getInstance().putValue("LOGIN_TOKEN", "Bearer tk33");
        // a signed-in installer's main screen (without the splash's "from", whose finishing of the other
        // screens would reach, through utilcode's lookup in the activity thread, screens of earlier tests)
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            PermissionCheckPopup popup = (PermissionCheckPopup) main.get().popupWindow;
            assertTrue(popup.isShowing());
            assertShown(popup.titleView, app.getString(R.string.permission_tips_title));
            int[] words = {R.string.authority_bluetooth_scan_homepage_title, R.string.permission_tips_description_header_location};
            assertEquals(2, popup.permissionList.getChildCount());
            for (int i = 0; i < 2; i++) {
                assertShown(popup.permissionList.getChildAt(i).findViewById(R.id.tv_permission_item_name), app.getString(words[i]));
            }
            ScreenTouch.tap(popup.closeView);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(popup.isShowing());

            View bar = ((SystemListFragment) main.get().getSupportFragmentManager().findFragmentByTag(SystemListFragment.TAG)).requireView();
            int[] controls = {R.id.ivAdd, R.id.ivSearch, R.id.ivMessage, R.id.divMine};
            Class<?>[] screens = {SelectDeviceActivity.class, SystemSearchActivity.class, NotificationActivity.class, MeMainActivity.class};
            for (int i = 0; i < controls.length; i++) {
                ScreenTouch.tap(bar.findViewById(controls[i]));
                Intent opened = shadowOf(app).getNextStartedActivity();
                assertEquals(screens[i].getName(), opened == null ? null : opened.getComponent().getClassName());
            }
        } finally {
            main.pause().stop().destroy(); // its network listener is process-wide
        }
    }

    /** The text reads its word and lies, not empty, inside its window. */
    private static void assertShown(View view, String word) {
        assertEquals(word, ((TextView) view).getText().toString());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }
}
