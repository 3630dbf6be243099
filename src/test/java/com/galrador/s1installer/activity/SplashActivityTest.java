package com.galrador.s1installer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.login.InstallerLoginStartActivity;
import com.galrador.widget.WelcomePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.MmkvStore;

/** Job 1: the privacy prompt of the installer's first screen; agree stores the flag and goes on, decline closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class SplashActivityTest {

    private WelcomePopup openPrompt(SplashActivity splash) {
        // The test build first shows the server popup; its button goes on to the privacy prompt.
        if (splash.popupWindow != null && !(splash.popupWindow instanceof WelcomePopup)) {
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

        assertFalse(MmkvStore.getInstance().hasKey("PRIVACY_POLICY"));
        assertTrue(splash.isFinishing());
    }
}
