/*
 * Checks that the login start screen's login and register buttons each start their own screen.
 * @Before sets up a Firebase app once per process, because the screen needs one and a test run has
 * no config file to supply it. Each click is followed by reading the next started intent from the
 * activity's shadow and comparing its component class name.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The main program's first screen leads to the (overseas build's) login and registration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class LoginStartActivityTest {

    /** Push sign-out on this screen needs a Firebase app, which a device gets from its config file. */
    @Before
    public void initFirebase() {
        // FirebaseApp.initializeApp throws IllegalStateException when a default app already
        // exists, so the isEmpty check skips it if an earlier test in this process set one up.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build());
        }
    }

    @Test
    public void loginAndRegisterOpenTheirScreens() {
        LoginStartActivity activity = Robolectric.buildActivity(LoginStartActivity.class).setup().get();

        activity.findViewById(R.id.tvLogin).performClick();
        // getNextStartedActivity removes the intent it returns, so the read after the register
        // click gets the register intent and not this one.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginForOverseasActivity.class.getName(), login.getComponent().getClassName());

        activity.findViewById(R.id.tvRegister).performClick();
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterForOverseasActivity.class.getName(), register.getComponent().getClassName());
    }
}
