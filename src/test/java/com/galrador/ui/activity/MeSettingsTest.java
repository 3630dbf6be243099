package com.galrador.ui.activity;

import static com.galrador.ScreenTouch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.galrador.AppRateHelper;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.utils.UserPrefs;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;
import rating.AppScoringDialog;

/** More settings lead to About and its website; the privacy centre opens the system permissions; a rate task shows its prompt; the login start clears notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class MeSettingsTest {

    @Test
    public void moreSettingsOpenAboutWhoseWebsiteOpens() {
        ActivityController<UserMoreSettingsActivity> settings = Robolectric.buildActivity(UserMoreSettingsActivity.class).setup();
        settings.get().binding.localVersion.performClick();
        Intent about = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        ActivityController<AboutActivity> page = Robolectric.buildActivity(AboutActivity.class, about).setup();
        // Only the "V" prefix is checked, so the test does not depend on the build's version
        // number.
        assertTrue(page.get().binding.tvVersion.getText().toString().startsWith("V"));
        tap(page.get().binding.tvWebsite); // a finger on the website's words
        Intent web = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The expected URL is rebuilt from the text view's own contents, so it follows whatever
        // website text the layout shows.
        assertEquals("https://" + page.get().binding.tvWebsite.getText(), web.getDataString());
        page.pause().stop().destroy();
        settings.pause().stop().destroy();
    }

    @Test
    public void privacyCentreOpensSystemPermissions() {
        ActivityController<ZhUserPrivacyActivity> privacy = Robolectric.buildActivity(ZhUserPrivacyActivity.class).setup();
        privacy.get().binding.itemSystemPermissions.performClick();
        Intent next = shadowOf(privacy.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The data URI is "package:" followed by the running package name, which is the form
        // application details settings expect.
        assertEquals("package:" + privacy.get().getPackageName(), next.getDataString());
        privacy.pause().stop().destroy();
    }

    @Test
    public void rateTaskShowsItsPromptAndReportsIt() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        // A stand-in of the cloud API on this machine takes the "prompt shown" report.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A context on "/" matches every path, so whichever endpoint is called gets logged by its
        // path and receives the same success reply.
        server.createContext("/", exchange -> {
            calls.add(exchange.getRequestURI().getPath());
            byte[] reply = "{\"code\":0,\"data\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        ActivityController<UserMoreSettingsActivity> host = Robolectric.buildActivity(UserMoreSettingsActivity.class).setup();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // The task list key ends with the current account, so the list is written for whoever
            // UserPrefs reports as signed in.
            String key = "APP_SCORING_TASK_LIST" + UserPrefs.INSTANCE.getAccount();
            // One task whose hint strategies include "0101", the same code passed to
            // showRateDialog below.
            MmkvStore.getInstance().putValue(key, "[{\"taskId\":\"t1\",\"windowType\":1,\"hintStrategies\":[\"0101\"]}]");

            AppRateHelper.showRateDialog(host.get(), host.get(), "0101");
            // Advancing the main looper by 400 ms runs delayed tasks due within that time, which
            // showing the dialog is expected to need.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertTrue(ShadowDialog.getLatestDialog() instanceof AppScoringDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Polls until the stored task list is an empty string, which is the point at which the
            // report is expected to have been sent.
            for (int i = 0; i < 400 && !MmkvStore.getInstance().getString(key).isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly one request, to the report endpoint, so showing the prompt made no other
            // cloud calls.
            assertEquals(List.of("/triggerAppScoringTaskShow"), calls);
            assertEquals("", MmkvStore.getInstance().getString(key));
            // The dialog is dismissed so it does not stay attached to the host as that host is
            // destroyed.
            ShadowDialog.getLatestDialog().dismiss();
        } finally {
            host.pause().stop().destroy();
            server.stop(0);
        }
    }

    @Test
    public void loginStartClearsShownNotifications() {
        Context app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build());
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 7 on channel "push" is posted directly, so the shadow manager counts
        // exactly one before the screen opens.
        manager.notify(7, new Notification.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        assertEquals(1, shadowOf(manager).size());

        ActivityController<LoginStartActivity> start = Robolectric.buildActivity(LoginStartActivity.class).setup();
        // Setup alone, with no clicks, must remove the notification.
        assertEquals(0, shadowOf(manager).size());
        start.pause().stop().destroy();
    }
}
