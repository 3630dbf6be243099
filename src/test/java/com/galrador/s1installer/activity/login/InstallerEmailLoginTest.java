/*
 * Walks the installer app from the splash screen, through the login start page and the email login
 * page, to its main screen, under Robolectric. A loopback HTTP server answers every request with
 * one successful login reply. startCloud runs before the test: it gives the router the application
 * context, starts the server and stores its address and the region in MmkvStore. open and
 * agreeOnTheSplash build each next screen from the intent the previous one started, so the test
 * follows the real navigation chain. stop then tears down every recorded screen and the server.
 */
package com.galrador.s1installer.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galrador.ShadowMMKV;
import com.galrador.common.utils.UserPrefs;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.SplashActivity;
import com.galrador.s1installer.activity.main.MainActivity;
import com.galrador.ui.activity.LoginForOverseasActivity;
import com.galrador.widget.WelcomePopup;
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

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** The installer's own login, from the splash through the email login to the installer's main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class InstallerEmailLoginTest {

    /**
     * The server's handler thread writes to this list and the test thread reads it, hence a
     * copy-on-write list. Each entry is the request path, a space, then the request body.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Every controller built by open or agreeOnTheSplash, so that stop can take each one through
     * pause, stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private HttpServer server;

    /** A stand-in of the cloud on this machine answers the installer's password login. */
    @Before
    public void startCloud() throws Exception {
        // Reflection sets the static mContext of the router's internal class to the Robolectric
        // application, so router navigation in this sandbox has a context.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        // Port 0 lets the system choose a free port on the loopback address. A backlog of 0
        // selects the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The root context matches every path, so any request the app sends gets the same login
        // reply.
        server.createContext("/", ex -> {
            // The body is read fully before replying, so the recorded entry holds what the app
            // posted.
            requests.add(ex.getRequestURI().getPath() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The reply has code 0 with a token and a user whose providerId is E1001. The test's
            // last assertions expect both of these values to end up in UserPrefs.
            byte[] body = ("{\"code\":0,\"data\":{\"token\":\"tk21\",\"user\":{\"userId\":\"7\",\"name\":\"Ida\","
                    + "\"destroyed\":\"NORMAL\",\"providerId\":\"E1001\",\"roleId\":\"1370\"}}}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length equals the byte count, so the response is complete once the body
            // is written.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        MmkvStore.getInstance().putValue("region", "United States");
        MmkvStore.getInstance().putValue("country_code", "US");
    }

    @After
    public void stop() {
        // Controllers are shut down in the order they were opened, each through the full pause,
        // stop and destroy sequence.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop(0);
    }

    /**
     * Fails with a class-name comparison if the previous screen started something other than page.
     * It then builds page from that same intent, runs it up to resumed and drains the main looper
     * so its posted work has run.
     */
    private <T extends android.app.Activity> T open(Class<T> page, Intent intent) {
        assertEquals(page.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(page, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /**
     * Builds the splash screen, makes sure the privacy prompt is showing, taps its agree button
     * and opens whatever the splash started. The test expects that to be the login start page.
     */
    private InstallerLoginStartActivity agreeOnTheSplash() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        opened.add(c);
        SplashActivity splash = c.get();
        // The test build first shows the server popup; its button goes on to the privacy prompt.
        if (!(splash.popupWindow instanceof WelcomePopup)) splash.showPrivacyOrProceed();
        shadowOf(Looper.getMainLooper()).idle();
        splash.popupWindow.findViewById(R.id.tvPrivacyAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The splash's own started-activity queue must hold the login start intent; open checks
        // the class.
        return open(InstallerLoginStartActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void emailLoginOpensTheInstallerMainScreen() throws Exception {
        // The test reaches the login start page only through the splash agreement, not by building
        // it directly.
        InstallerLoginStartActivity start = agreeOnTheSplash();
        TextView login = start.findViewById(R.id.tv_login_overseas);
        // The sign-in control must show the login label before it is clicked.
        assertEquals(start.getString(R.string.login_start_login), login.getText().toString());
        login.performClick();
        start.tipPopup.getConfirmView().performClick(); // the agreement asked first
        shadowOf(Looper.getMainLooper()).idle();
        // Once the agreement is confirmed, the start page's next started activity must be the
        // email login screen.
        LoginForOverseasActivity email = open(LoginForOverseasActivity.class, shadowOf(start).getNextStartedActivity());

        assertTrue(email.binding.cbProtocol.isChecked()); // the installer's login comes agreed
        email.binding.tvLocation.setText("United States");
        email.binding.etEmail.setText("ida@example.com");
        email.binding.etPassword.setText("Secret#123");
        // The login request runs off the main thread, so its result is awaited by polling below
        // rather than read at once.
        email.binding.tvLoginBtn.performClick();

        // The application's started-activity queue is read here rather than one activity's queue.
        Application app = RuntimeEnvironment.getApplication();
        Intent next = null;
        // The loop waits at most 400 rounds of 50 ms, that is 20 s. Each round drains the main
        // looper so posted results can start the next screen. It stops as soon as an intent
        // appears.
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing opened after the login", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Entries are "path body", so the space after proPasswordLogin checks that the path ends
        // with that word. The first request sent must be the password login.
        assertTrue(requests.get(0), requests.get(0).contains("proPasswordLogin "));
        assertTrue(requests.get(0), requests.get(0).contains("\"scene\":\"EP_APP\""));
        // The stored token is "Bearer " prepended to the tk21 from the reply.
        assertEquals("Bearer tk21", UserPrefs.INSTANCE.getToken());
        // The enterprise id comes from the reply user's providerId.
        assertEquals("E1001", UserPrefs.INSTANCE.getEnterpriseId());
    }
}
