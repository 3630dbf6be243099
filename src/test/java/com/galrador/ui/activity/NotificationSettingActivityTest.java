/*
 * Tests NotificationSettingActivity in two ways. The first enables notifications on the shadow
 * NotificationManager and serves a fixed getNotifyConfig reply from a local HttpServer. It waits
 * for cbSystem to become checked and matches the three boxes to the reply's three switches, then
 * taps btnNew and expects an intent with ACTION_APP_NOTIFICATION_SETTINGS. The second disables
 * notifications, marks the active network validated and taps cbSystem twice, expecting it to stay
 * unchecked. Each test destroys its activity in finally.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.util.MmkvStore;

/** Notification settings: with notifications allowed, the switches show the account's settings in the cloud;
 *  a touch on the button that turns notifications on opens the system's notification settings of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class NotificationSettingActivityTest {

    @Test
    public void switchesFollowTheCloudSettings() throws Exception {
        // A stand-in of the cloud API on this machine answers the settings call.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // An HttpServer context matches request paths that begin with it, so only calls under
        // "/getNotifyConfig" get this reply; any other path gets the server's default 404.
        server.createContext("/getNotifyConfig", exchange -> {
            // The switches map to boxes as the assertions below expect: systemNotifySwitch true to
            // cbSystem checked, activityNotifySwitch false to cbSecond unchecked,
            // deviceNotifySwitch true to cbDevice checked.
            byte[] reply = ("{\"code\":0,\"data\":{\"systemNotifySwitch\":true,"
                    + "\"activityNotifySwitch\":false,\"deviceNotifySwitch\":true}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // Starts as null so finally can skip destroy when setup itself throws.
        ActivityController<NotificationSettingActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Set before setup so the activity sees notifications allowed from its first lifecycle
            // call.
            shadowOf(manager).setNotificationsEnabled(true);

            controller = Robolectric.buildActivity(NotificationSettingActivity.class).setup();
            NotificationSettingActivity activity = controller.get();
            CheckBox system = activity.findViewById(R.id.cbSystem);
            // Waits at most 100 rounds of 50 ms for the cloud reply to tick cbSystem, idling the
            // main looper each round; the assertions then fail if it never came.
            for (int i = 0; i < 100 && !system.isChecked(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(system.isChecked());
            assertFalse(((CheckBox) activity.findViewById(R.id.cbSecond)).isChecked());
            assertTrue(((CheckBox) activity.findViewById(R.id.cbDevice)).isChecked());

            // btnNew must read the notification_permission_turn_on string; the tap is then
            // expected to start an intent whose action is the system's per-app notification
            // settings.
            TextView turnOn = activity.findViewById(R.id.btnNew);
            assertEquals(activity.getString(R.string.notification_permission_turn_on), turnOn.getText().toString());
            ScreenTouch.tap(turnOn);
            assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                    shadowOf(activity).getNextStartedActivity().getAction());
        } finally {
            // the screen's network listener is process-wide: a screen left open would outlive the test
            if (controller != null) controller.destroy();
            // Stopped after the activity is destroyed, with delay 0 so the port is released at
            // once.
            server.stop(0);
        }
    }

    /** Without notification permission a switch is not saved: two quick touches on it leave it off. */
    @Test
    public void quickSecondTouchWithoutPermissionLeavesSwitchOff() throws Exception {
        // Notifications are disabled on the shadow before setup, so the screen starts in its
        // no-permission state.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        // The active network is given NET_CAPABILITY_VALIDATED, so ConnectivityManager reports the
        // device online; the switch staying off then comes from the missing permission rather than
        // from a missing network.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        ActivityController<NotificationSettingActivity> controller = Robolectric.buildActivity(NotificationSettingActivity.class).setup();
        try {
            CheckBox system = controller.get().findViewById(R.id.cbSystem);
            assertFalse(system.isChecked());
            // The two taps follow each other with no looper idle between them, which is the quick
            // second touch the test name refers to.
            ScreenTouch.tap(system);
            ScreenTouch.tap(system);
            assertFalse(system.isChecked());
        } finally {
            // No server is started in this test, so destroying the activity is all the cleanup
            // needed.
            controller.destroy();
        }
    }
}
