/*
 * Two tests cover the login start page. The first clicks sign-in and checks that nothing starts
 * until the agreement popup is confirmed; confirming ticks the checkbox and starts the email
 * login, and sign up then starts the registration. The second starts a loopback server whose reply
 * holds only a token, calls the view model's login directly, and polls MmkvStore until the session
 * token is stored.
 */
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

/** A sign-in option first asks for the agreement; agreeing ticks it and hands off to the user module's login; sign up then opens the registration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class InstallerLoginStartActivityTest {

    @Test
    public void signInWaitsForTheAgreementThenOpensTheLogin() {
        // setup runs create, start and resume, so the click handlers are bound.
        InstallerLoginStartActivity page = Robolectric.buildActivity(InstallerLoginStartActivity.class).setup().get();
        page.findViewById(R.id.tv_login_overseas).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null result means no screen was started before the agreement.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.tipPopup.isShowing());

        // Confirming the popup both ticks the checkbox and continues to the login, with no second
        // click needed.
        page.tipPopup.getConfirmView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.binding.checkBox.isChecked());
        // getNextStartedActivity removes the intent it returns, so the sign up check below sees
        // only the registration intent.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginForOverseasActivity.class.getName(), next.getComponent().getClassName());

        // Sign up, once agreed, opens the registration (outside China).
        page.findViewById(R.id.tv_login_and_register).performClick();
        // Sign up starts the registration at once because the agreement is already ticked.
        assertEquals(RegisterForOverseasActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** A social sign-in whose reply carries a token but no user object still signs in. */
    @Test
    public void signInWithoutAUserInTheReplyStoresTheSession() throws Exception {
        // The router gets the application context by reflection, as in the other tests, before any
        // login navigation.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // The data object carries a token and no user field, which is the case this test
            // covers.
            byte[] body = "{\"code\":0,\"data\":{\"token\":\"tk56\"}}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // Left null until setup succeeds, so the finally block destroys only a screen that was
        // actually built.
        org.robolectric.android.controller.ActivityController<InstallerLoginStartActivity> controller = null;
        try {
            // The host is stored before the activity is built, with a trailing slash after the
            // chosen port.
            app.util.MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            controller = Robolectric.buildActivity(InstallerLoginStartActivity.class).setup();
            com.galrador.common.bean.user.login.LoginRequestBean request = new com.galrador.common.bean.user.login.LoginRequestBean();
            request.setUserType("GOOGLE");
            request.setEmail("ida@example.com");
            // The login is called on the view model directly, skipping the social sign-in UI, with
            // a request of user type GOOGLE.
            controller.get().viewModel.login(request);
            // The loop runs at most 500 rounds of 10 ms, that is 5 s, draining the main looper
            // each round until LOGIN_TOKEN is no longer empty.
            for (int i = 0; i < 500 && app.util.MmkvStore.getInstance().getString("LOGIN_TOKEN").isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The stored value is "Bearer " plus the tk56 from the reply, which shows the session
            // was saved without a user object.
            assertEquals("Bearer tk56", app.util.MmkvStore.getInstance().getString("LOGIN_TOKEN"));
        } finally {
            if (controller != null) controller.destroy();
            // The server stops even when an assertion fails, so its port is freed.
            server.stop(0);
        }
    }
}
