package com.galrador.s1installer.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.ui.activity.LoginForOverseasActivity;
import com.galrador.ui.activity.RegisterForOverseasActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 2: a sign-in option first asks for the agreement; agreeing ticks it and hands off to the user module's login; sign up then opens the registration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class InstallerLoginStartActivityTest {

    @Test
    public void signInWaitsForTheAgreementThenOpensTheLogin() {
        InstallerLoginStartActivity page = Robolectric.buildActivity(InstallerLoginStartActivity.class).setup().get();
        page.findViewById(R.id.tv_login_overseas).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.tipPopup.isShowing());

        page.tipPopup.getConfirmView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.binding.checkBox.isChecked());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginForOverseasActivity.class.getName(), next.getComponent().getClassName());

        // Sign up, once agreed, opens the registration (outside China).
        page.findViewById(R.id.tv_login_and_register).performClick();
        assertEquals(RegisterForOverseasActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
