/*
 * One test takes the system list's Me control to the Me hub and then to the account screen, with
 * the cloud host set to a closed local port. It builds MainActivity, taps the fragment's Me
 * control, and builds MeMainActivity from the application's started intent. It checks the titles
 * of the account and about rows, then clicks the account row, builds AccountMgtActivity the same
 * way and checks its log-out button. The imported R is the user module's, so the installer's own
 * id is written out in full.
 */
package com.galrador.s1installer.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.galrador.ShadowMMKV;
import com.galrador.ScreenTouch;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.fragment.SystemListFragment;
import com.galrador.ui.activity.AccountMgtActivity;
import com.galrador.ui.activity.MeMainActivity;
import com.galrador.usermoudle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.util.MmkvStore;

/** The system list's Me opens the Me hub, whose rows read their titles; its account row opens the account screen, whose log-out shows its word. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class SystemListMeTest {

    @Test
    public void meOpensTheHubAndItsAccountRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The router gets the application context by reflection before any router navigation.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, app);
        // The cloud API is reached through this setting; here it points at a closed local port.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:9");
        MmkvStore.getInstance().putValue("email", "ann.lee@example.com"); // the signed-in installer
        MmkvStore.getInstance().putValue("IS_FIRST_ENTER_APP", false); // the first-login popup was closed before
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Both stay null until built, so the finally block destroys only the screens that exist.
        ActivityController<MeMainActivity> me = null;
        ActivityController<AccountMgtActivity> account = null;
        try {
            SystemListFragment list = (SystemListFragment) main.get().getSupportFragmentManager().findFragmentByTag(SystemListFragment.TAG);
            // The installer module's R is written out because the imported R belongs to the user
            // module.
            ScreenTouch.tap(list.requireView().findViewById(com.galrador.s1installer.R.id.divMine));
            // Tapping Me must have started the hub through the application; the test builds it
            // from that intent.
            me = Robolectric.buildActivity(MeMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            View accountRow = me.get().findViewById(R.id.setting_user_info);
            // The account row's title view must read the account-management string.
            assertEquals(app.getString(R.string.me_account_mgt), ((TextView) accountRow.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(app.getString(R.string.user_more_about),
                    ((TextView) me.get().findViewById(R.id.setting_about).findViewById(R.id.tv_title)).getText().toString());

            // A plain click opens the account screen, which is again taken from the application's
            // started intent.
            accountRow.performClick();
            account = Robolectric.buildActivity(AccountMgtActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            TextView logOut = account.get().findViewById(R.id.btnLogOut);
            assertEquals(app.getString(R.string.me_profile_logout), logOut.getText().toString());
            // The log-out button must be both labelled and visible.
            assertEquals(View.VISIBLE, logOut.getVisibility());
        } finally {
            // Screens are destroyed in reverse order of creation: account, then hub, then main.
            if (account != null) account.pause().stop().destroy();
            if (me != null) me.pause().stop().destroy();
            main.pause().stop().destroy(); // its network listener is process-wide
        }
    }
}
