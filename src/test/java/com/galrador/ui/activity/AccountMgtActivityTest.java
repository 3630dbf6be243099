/*
 * Exercises AccountMgtActivity and the screens it opens. Each test points the service_host setting
 * either at a local HttpServer that answers the profile call or at a closed port, so that only
 * stored values count. Tests open screens through Robolectric controllers, wait for text with
 * polling loops or ScreenTouch helpers, and follow the intent a row records. Controllers are torn
 * down in finally. The hotspot test also swaps the static ApiService.deviceApUrl and the shadow
 * Wi-Fi's DHCP info, and restores both afterwards.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.matter.ApiService;
import app.util.MmkvStore;

/** Account management: the screen shows the stored profile and offers unbind for a linked sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class AccountMgtActivityTest {

    @Test
    public void storedProfileFillsTheScreen() {
        // The cloud API is reached through this setting; here it points at a closed local port.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:9");
        MmkvStore.getInstance().putValue("email", "ann.lee@example.com");
        // Facebook bound, Google not, password set: the rows must show unbind, bind and change
        // password in turn.
        MmkvStore.getInstance().putValue("login_info",
                "{\"name\":\"Ann\",\"hasPassword\":true,\"binds\":{\"facebook\":true,\"google\":false}}");

        // With the cloud unreachable, only the stored profile can fill the screen.
        AccountMgtActivity activity = Robolectric.buildActivity(AccountMgtActivity.class).setup().get();

        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(activity.getString(R.string.me_third_account_unbind),
                ((TextView) activity.findViewById(R.id.tv_bind_facebook)).getText().toString());
        assertEquals(activity.getString(R.string.me_third_account_bind),
                ((TextView) activity.findViewById(R.id.tv_bind_google)).getText().toString());
        // Each bind row names its service.
        assertEquals("Facebook", ((TextView) activity.findViewById(R.id.ll_bind_facebook).findViewById(R.id.tv_bind_facebook_tip)).getText().toString());
        assertEquals("Google", ((TextView) activity.findViewById(R.id.ll_bind_google).findViewById(R.id.tv_bind_google_tip)).getText().toString());
        assertEquals(activity.getString(R.string.me_profile_change_pwd),
                ((TextView) activity.findViewById(R.id.tvHasPwd)).getText().toString());
    }

    /** First visit: the cloud's hasPassword true reaches the screen, and the row opens the change of password. */
    @Test
    public void cloudProfileOnFirstVisit() throws Exception {
        // A stand-in of the cloud API on this machine answers the profile call.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only the profile path is answered; HttpServer gives 404 to any other path.
        server.createContext("/usercenter/provider/user/info", exchange -> {
            byte[] body = "{\"code\":0,\"data\":{\"name\":\"Ann\",\"email\":\"ann@example.com\",\"hasPassword\":true}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ActivityController<AccountMgtActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            MmkvStore.getInstance().putValue("email", "ann@example.com");
            // Opened as the Me hub's account row opens it (its route, no extras).
            controller = Robolectric.buildActivity(AccountMgtActivity.class).setup();
            AccountMgtActivity activity = controller.get();
            TextView pwdRow = activity.findViewById(R.id.tvHasPwd);
            String change = activity.getString(R.string.me_profile_change_pwd);
            // Polls up to 400 times 50 ms, about 20 seconds, until the password row shows the
            // change-password text taken from the cloud reply.
            for (int i = 0; i < 400 && !change.contentEquals(pwdRow.getText()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(change, pwdRow.getText().toString());
            // The row holds its title and has a height to tap.
            View row = activity.findViewById(R.id.rl_modify_pwd);
            assertSame(pwdRow, row.findViewById(R.id.tvHasPwd));
            // A positive height shows the row was laid out and not collapsed.
            assertTrue(row.getHeight() > 0);
            row.performClick();
            // With hasPassword true the row must open the change of password.
            assertEquals(ChangePwdActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            if (controller != null) controller.pause().stop().destroy();
            server.stop(0);
        }
    }

    /** The name row opens the rename popup; a name typed there and confirmed by touch is sent and shows on the screen; emptied, Confirm is disabled and drawn apart. */
    @Test
    public void newNameConfirmedInThePopupShows() throws Exception {
        // Records each non-profile request as path, a space, then body; it is filled on the server
        // thread.
        StringBuilder sent = new StringBuilder();
        // A stand-in of the cloud API on this machine answers the profile and takes the new name.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The profile reply keeps Ann as the starting name; any other call is taken as the
            // rename and answered with code 0.
            boolean profile = exchange.getRequestURI().getPath().endsWith("/user/info");
            if (!profile) sent.append(exchange.getRequestURI().getPath()).append(' ').append(body);
            byte[] reply = (profile ? "{\"code\":0,\"data\":{\"name\":\"Ann\",\"email\":\"ann@example.com\",\"hasPassword\":true}}"
                    : "{\"code\":0}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        ActivityController<AccountMgtActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            MmkvStore.getInstance().putValue("email", "ann@example.com");
            controller = Robolectric.buildActivity(AccountMgtActivity.class).setup();
            AccountMgtActivity activity = controller.get();
            View screen = activity.getWindow().getDecorView();
            // The screen must show the cloud name before the rename starts.
            assertNotNull(ScreenTouch.awaitText(screen, "Ann"));

            ScreenTouch.tap(activity.findViewById(R.id.ll_modify_name));
            // The popup's content view is searched directly, as it is not part of the activity's
            // window.
            View popup = activity.modifyNamePopup.getContentView();
            assertNotNull(ScreenTouch.awaitText(popup, activity.getString(R.string.me_profile_name_modify)));
            Button confirm = popup.findViewById(R.id.confirm);
            ((EditText) popup.findViewById(R.id.modify_name_edit)).setText("  ");
            // A name of only spaces counts as empty, so Confirm is disabled.
            assertFalse(confirm.isEnabled());
            // The disabled colour is kept to check that enabling Confirm changes how it is drawn.
            int disabledColour = confirm.getCurrentTextColor();
            ((EditText) popup.findViewById(R.id.modify_name_edit)).setText("Bea");
            assertNotEquals(disabledColour, confirm.getCurrentTextColor());
            ScreenTouch.tap(confirm);

            // The new name showing on screen means the rename reply was handled; the message lists
            // what the server received.
            assertNotNull(sent.toString(), ScreenTouch.awaitText(screen, "Bea"));
            assertTrue(sent.toString(), sent.toString().contains("Bea"));
        } finally {
            if (controller != null) controller.pause().stop().destroy();
            server.stop(0);
        }
    }

    /** The email row of an account with an email opens the account name screen; its title bar is on top and its check box says it shows the full account, which a touch does. */
    @Test
    public void accountNameCheckBoxShowsTheFullAccount() throws Exception {
        // Closed port again, so the account screen relies on stored values only.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:9");
        MmkvStore.getInstance().putValue("email", "ann.lee@example.com");
        ActivityController<AccountMgtActivity> controller = Robolectric.buildActivity(AccountMgtActivity.class).setup();
        ActivityController<AccountNameActivity> name = null;
        try {
            // Tapping the email row records the account name screen's intent, which the next line
            // replays.
            ScreenTouch.tap(controller.get().findViewById(R.id.rl_bind_email));
            name = Robolectric.buildActivity(AccountNameActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup();
            AccountNameActivity screen = name.get();
            // awaitText returns the view showing the text, which must be the screen's own check
            // box.
            CheckBox show = (CheckBox) ScreenTouch.awaitText(screen.getWindow().getDecorView(), screen.getString(R.string.account_name_show_full_account));
            assertSame(screen.binding.cbShowAccount, show);
            // The title bar's bottom edge must not reach below the top of the account text.
            assertTrue(ScreenTouch.shown(screen.binding.titleBar).bottom <= ScreenTouch.shown(screen.binding.tvAccount).top);
            // Before the touch the full email is not shown.
            assertNotEquals("ann.lee@example.com", screen.binding.tvAccount.getText().toString());
            ScreenTouch.tap(show);
            assertEquals("ann.lee@example.com", screen.binding.tvAccount.getText().toString());
        } finally {
            if (name != null) name.pause().stop().destroy();
            controller.pause().stop().destroy();
        }
    }

    /** On the device's hotspot (the subnet of the deviceApUrl setting) without validated internet, the password row asks for a network. */
    @Test
    public void onTheDeviceHotspotThePasswordRowAsksForNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // deviceApUrl is static, so the old value is kept and put back in finally for the tests
        // that follow.
        String deviceApUrl = ApiService.deviceApUrl;
        ApiService.deviceApUrl = "http://127.0.0.1:9/";
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:9");
        MmkvStore.getInstance().putValue("email", "ann@example.com");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 127 | (2 << 24); // 127.0.0.2: the phone's address on the hotspot
        shadowOf(wifi).setDhcpInfo(dhcp);
        ActivityController<AccountMgtActivity> controller = Robolectric.buildActivity(AccountMgtActivity.class).setup();
        try {
            // On the hotspot the click must start no activity and instead show a toast asking for
            // a network.
            controller.get().findViewById(R.id.rl_modify_pwd).performClick();
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            // The toast's own message view holds its text.
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            assertEquals(app.getString(R.string.device_user_signup_get_code_err_no_network), toast.getText().toString());
        } finally {
            controller.pause().stop().destroy();
            // Clears the DHCP info so later tests are not seen as on the hotspot.
            shadowOf(wifi).setDhcpInfo(null);
            ApiService.deviceApUrl = deviceApUrl;
        }
    }
}
