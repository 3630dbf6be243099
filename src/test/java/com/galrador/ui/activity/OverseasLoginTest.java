/*
 * Tests LoginForOverseasActivity against one local HttpServer whose root context records each
 * request as path plus body and answers every call with the same login reply carrying token "tk5".
 * Before each test, ARouter's static context is pointed at this test's application, and the host,
 * region and country code are stored before the activity is set up. Each test fills or taps fields
 * on the binding, then waits through awaitToken or checks the button at once. After each test the
 * activity is torn down and the server stopped.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.common.utils.UserPrefs;
import com.galrador.dialog.MessageDialog;
import com.galrador.usermoudle.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** Overseas login: the email field takes a valid email and tells a wrong one; an email login stores the session; Log in looks different once it is on; a Google sign-in asks for the terms first, then its result logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class OverseasLoginTest {

    // Written on the server's handler thread and read on the test thread, so a
    // CopyOnWriteArrayList keeps both sides consistent without locking.
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ActivityController<LoginForOverseasActivity> controller;

    /** A stand-in of the cloud API on this machine answers the login. */
    @Before
    public void startCloud() throws Exception {
        // Sets the static mContext of ARouter's internal _ARouter class to this test's application
        // by reflection; Class.forName or getDeclaredField throws if that class or field is
        // absent.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, so login and any other call the screen makes get
        // the same body; each is logged in arrival order, and the tests read index 0 as the login.
        server.createContext("/", exchange -> {
            bodies.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The reply holds token "tk5"; the tests expect "Bearer tk5" from UserPrefs, so the
            // stored token carries a "Bearer " prefix.
            byte[] body = ("{\"code\":0,\"data\":{\"token\":\"tk5\",\"user\":{\"userId\":\"42\",\"name\":\"Ann\","
                    + "\"destroyed\":\"NORMAL\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // These values must be in MmkvStore before setup, which builds the screen and may read
        // them while creating it.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        MmkvStore.getInstance().putValue("region", "United States");
        MmkvStore.getInstance().putValue("country_code", "US");
        controller = Robolectric.buildActivity(LoginForOverseasActivity.class).setup();
    }

    @After
    public void stop() {
        // Destroys the activity before stopping the server so nothing the screen still runs is
        // left talking to a closed port.
        controller.pause().stop().destroy();
        server.stop(0);
    }

    @Test
    public void emailLoginStoresTheSession() throws Exception {
        LoginForOverseasActivity login = controller.get();
        // tvLocation, both fields and the terms box are set straight on the binding, so no focus
        // changes happen before the click.
        login.binding.tvLocation.setText("United States");
        login.binding.etEmail.setText("ann@example.com");
        login.binding.etPassword.setText("Secret#123");
        login.binding.cbProtocol.setChecked(true);
        login.binding.tvLoginBtn.performClick();
        awaitToken();

        // The recorded body is the failure message, so a mismatch prints what was actually sent.
        assertTrue(bodies.get(0), bodies.get(0).contains("\"email\":\"ann@example.com\""));
        assertEquals("Bearer tk5", UserPrefs.INSTANCE.getToken());
        // The login must also store the email under "email" in MmkvStore.
        assertEquals("ann@example.com", MmkvStore.getInstance().getString("email"));
    }

    @Test
    public void emailFieldTakesAValidEmailAndTellsAWrongOne() throws Exception {
        LoginForOverseasActivity login = controller.get();
        View screen = login.getWindow().getDecorView();
        // The expected error text is read from resources rather than written out, so the check
        // follows the current locale's string.
        String wrong = login.getString(R.string.device_user_login_err_email_format);

        // A valid email, then the password: no message, Log in on; an edit of the email keeps it on.
        ScreenTouch.tap(login.binding.etEmail);
        login.binding.etEmail.setText("jonas.weber@example.at");
        ScreenTouch.tap(login.binding.etPassword);
        assertNull(ScreenTouch.onScreen(login.binding.tvEmailError));
        login.binding.etPassword.setText("Secret#123");
        assertTrue(login.binding.tvLoginBtn.isEnabled());
        ScreenTouch.tap(login.binding.etEmail);
        login.binding.etEmail.setText("jonas.weber@example.de");
        assertTrue(login.binding.tvLoginBtn.isEnabled());

        // The password typed first (it stays), then the email: Log in on.
        ScreenTouch.tap(login.binding.ivLoginCancel);
        // After ivLoginCancel, Log in is off although the password stays, so the check that
        // follows shows that setting a valid email alone turns it back on.
        assertFalse(login.binding.tvLoginBtn.isEnabled());
        login.binding.etEmail.setText("jonas.weber@example.at");
        ScreenTouch.tap(login.binding.etPassword);
        assertNull(ScreenTouch.onScreen(login.binding.tvEmailError));
        assertTrue(login.binding.tvLoginBtn.isEnabled());

        // A malformed email shows the message once the field is left.
        ScreenTouch.tap(login.binding.etEmail);
        // "jonas.weber@" has no domain, so leaving the field for the password must show the error
        // and turn Log in off.
        login.binding.etEmail.setText("jonas.weber@");
        ScreenTouch.tap(login.binding.etPassword);
        assertNotNull(ScreenTouch.awaitText(screen, wrong));
        assertFalse(login.binding.tvLoginBtn.isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void logInLooksDifferentOnceItIsOn() {
        LoginForOverseasActivity login = controller.get();
        // The fill is sampled before any input, while Log in is still off, as the baseline.
        int off = fill(login.binding.tvLoginBtn);
        ScreenTouch.tap(login.binding.etEmail);
        login.binding.etEmail.setText("jonas.weber@example.at");
        ScreenTouch.tap(login.binding.etPassword);
        login.binding.etPassword.setText("Secret#123");
        assertTrue(login.binding.tvLoginBtn.isEnabled());
        // The hex of the off colour is the failure message, so a failure prints the colour that
        // did not change.
        assertNotEquals(Integer.toHexString(off), off, fill(login.binding.tvLoginBtn));
    }

    @Test
    public void googleSignInAsksForTermsThenLogsIn() throws Exception {
        LoginForOverseasActivity login = controller.get();
        login.binding.tvLocation.setText("United States");
        // The terms box is unticked on purpose, so the Google icon's click must bring up the terms
        // dialog rather than sign in.
        login.binding.cbProtocol.setChecked(false);
        // the second icon ThirdLoginHelper lists is Google's
        login.binding.layoutThirdLogin.llThirdLogin.getChildAt(1).performClick();
        // The cast throws if the latest dialog is not a MessageDialog, and the call throws if no
        // dialog was shown.
        MessageDialog terms = (MessageDialog) ShadowDialog.getLatestDialog();
        // onRightClick is called with a null argument; the assertions expect it to accept the
        // terms, tick cbProtocol and store PRIVACY_POLICY as true.
        terms.onRightClick(null);
        assertTrue(login.binding.cbProtocol.isChecked());
        assertTrue(MmkvStore.getInstance().getBoolean("PRIVACY_POLICY", false));

        // The sign-in result, as ThirdLoginHelper hands it to the screen.
        LoginRequestBean request = new LoginRequestBean();
        LoginRequestBean.AuthItem oauth = new LoginRequestBean.AuthItem();
        oauth.setToken("google-id-token");
        request.setOauth(oauth);
        request.setUserType("GOOGLE");
        // Handing the bean straight to saveLoginBean skips the real Google flow; the sent body
        // must then hold userType "GOOGLE" and the id token.
        login.saveLoginBean(request);
        awaitToken();

        assertTrue(bodies.get(0), bodies.get(0).contains("\"userType\":\"GOOGLE\""));
        assertTrue(bodies.get(0), bodies.get(0).contains("google-id-token"));
        assertEquals("Bearer tk5", UserPrefs.INSTANCE.getToken());
    }

    /** The button's fill as drawn, left of its word. */
    private static int fill(View button) {
        // Needs a laid-out button: createBitmap throws on zero width or height. The pixel read is
        // at one eighth of the width and half the height, so a 400 by 48 button is sampled at (50,
        // 24), left of its centred word.
        Bitmap shot = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(shot));
        return shot.getPixel(button.getWidth() / 8, button.getHeight() / 2);
    }

    private void awaitToken() throws InterruptedException {
        // Polls up to 400 rounds of 50 ms, about 20 seconds, and asserts nothing itself; callers
        // check the token afterwards, so a timeout shows up as their assertion failing.
        for (int i = 0; i < 400 && !"Bearer tk5".equals(UserPrefs.INSTANCE.getToken()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
