/*
 * Each test shows a push through PushJumpManager and reads the posted notification from the shadow
 * NotificationManager. It then takes the saved intent behind the notification's content
 * PendingIntent, which targets FcmNotificationActivity. That activity is started with the intent,
 * and the next activity it starts is checked. In one test this is the named page with the push's
 * parameters; in the other it is the app's launch activity.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.common.ui.activity.FcmNotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Push routing: a push is shown as a notification; tapping it opens the app page the push names, with its parameters. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class PushJumpManagerTest {

    /**
     * Sent as androidJumpUrl, so the target page is named by its full class name.
     */
    private static final String PAGE = "com.galrador.ui.activity.AccountMgtActivity";

    @Test
    public void tappedPushOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // param is a JSON string nested inside the JSON, so its quotes are escaped twice. Its
        // orderId is expected back as a string extra.
        String json = "{\"title\":\"t\",\"jumpType\":2,\"androidJumpUrl\":\"" + PAGE + "\",\"param\":\"{\\\"orderId\\\":\\\"7\\\"}\"}";

        PushJumpManager.INSTANCE.showNotification(app, "Title", "Body", json);
        // Runs main-looper work queued by showNotification before the notification list is read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Title", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(FcmNotificationActivity.class.getName(), tap.getComponent().getClassName());

        ActivityController<FcmNotificationActivity> controller = Robolectric.buildActivity(FcmNotificationActivity.class, tap).setup();
        try {
            Intent opened = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(PAGE, opened.getComponent().getClassName());
            assertEquals("7", opened.getStringExtra("orderId"));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void tappedPushWithALinkNoAppOpensStartsTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Makes Robolectric reject starting an activity that cannot be resolved, so the started
        // intent checked at the end must name a real activity.
        shadowOf(app).checkActivities(true);
        // This push carries only a link, with no jump type and no page.
        String json = "{\"title\":\"t\",\"link\":\"https://example.com/offer\"}";

        PushJumpManager.INSTANCE.showNotification(app, "Title", "Body", json);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();

        ActivityController<FcmNotificationActivity> controller = Robolectric.buildActivity(FcmNotificationActivity.class, tap).setup();
        try {
            Intent opened = shadowOf(controller.get()).getNextStartedActivity();
            // Compared against the component of the package manager's launch intent, not a fixed
            // class name.
            assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), opened.getComponent());
        } finally {
            controller.destroy();
        }
    }
}
