/*
 * Tests the privacy prompt on the installer's splash screen. Each test builds the splash activity
 * and reaches the WelcomePopup through openPrompt, which first steps past any other popup the
 * screen shows. The test then acts on the prompt: agree, reject, or a clickable span in its tip
 * text. Results are read from the stored PRIVACY_POLICY key, from whether the activity is
 * finishing, and from the next intent that was started.
 */
package com.galrador.s1installer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.galrador.ShadowMMKV;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.login.InstallerLoginStartActivity;
import com.galrador.webmodule.ui.activity.DeviceInfoWebActivity;
import com.galrador.widget.WelcomePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.MmkvStore;

/** The privacy prompt of the installer's first screen; agree stores the flag and goes on, decline closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class SplashActivityTest {

    /**
     * Returns the screen's current popup after the looper idles; with no popup at all the result
     * is null, and a popup of any other type after the step makes the cast throw.
     */
    private WelcomePopup openPrompt(SplashActivity splash) {
        // The test build first shows the server popup; its button goes on to the privacy prompt.
        if (splash.popupWindow != null && !(splash.popupWindow instanceof WelcomePopup)) {
            // Calls the same step the other popup's button would run, instead of finding and
            // clicking that button.
            splash.showPrivacyOrProceed();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (WelcomePopup) splash.popupWindow;
    }

    @Test
    public void agreeStoresTheFlagAndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WelcomePopup prompt = openPrompt(splash);
        prompt.findViewById(R.id.tvPrivacyAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MmkvStore.getInstance().hasKey("PRIVACY_POLICY"));
        // The intent is taken from the splash activity's own shadow, because the login screen is
        // started from the splash activity itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(InstallerLoginStartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineClosesWithoutTheFlag() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WelcomePopup prompt = openPrompt(splash);
        prompt.findViewById(R.id.tvPrivacyReject).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Rejecting must leave the key absent, so the prompt is shown again on the next start.
        assertFalse(MmkvStore.getInstance().hasKey("PRIVACY_POLICY"));
        assertTrue(splash.isFinishing());
    }

    /** A link of the privacy prompt opens the web page with the link's name as its title. */
    @Test
    public void privacyLinkOpensItsPageWithItsTitle() throws Exception {
        // The router's static context is set to the application by reflection, so the span's
        // navigation has a context to start the web page from.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WelcomePopup prompt = openPrompt(splash);
        Spanned tip = (Spanned) prompt.tipView.getText();
        // Index 1 picks the second clickable span, so this test depends on the order of the links
        // in the prompt's text.
        tip.getSpans(0, tip.length(), ClickableSpan.class)[1].onClick(prompt.tipView); // "Privacy Policy"
        // Read from the application's shadow rather than the splash's, because the router starts
        // the page with the application context set above.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceInfoWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(splash.getString(R.string.device_user_signup_pp), page.getStringExtra("titleText"));
    }
}
