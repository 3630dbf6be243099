/*
 * Checks that tracked events reach Firebase Analytics only once the "PRIVACY_POLICY" flag is set,
 * by reading the log lines Robolectric captured under the "FirebaseAnalytics" tag. Both
 * TrackingManager and the static EventTracker are covered, including the parameters in their
 * messages.
 */
package com.galrador.common.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.util.MmkvStore;

/** Tracking: a tracked event goes to analytics with its parameters, and only once the privacy policy is accepted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class TrackingManagerTest {

    @Test
    public void trackedEventReachesAnalyticsAfterConsent() {
        // Removed first, so consent left in the store by an earlier test cannot let the first
        // event through.
        MmkvStore.getInstance().removeKey("PRIVACY_POLICY");
        // Cleared so that only this test's log lines are counted.
        ShadowLog.clear();
        TrackingManager.getInstance().trackLogin("email", false, "1001", "wrong password");
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());

        MmkvStore.getInstance().putValue("PRIVACY_POLICY", true);
        TrackingManager.getInstance().trackLogin("email", false, "1001", "wrong password");
        EventTracker.track("device_setting", "rename");
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("FirebaseAnalytics");
        // Two, not three: the login tracked before consent is not sent once consent is given.
        assertEquals(2, sent.size());
        String login = sent.get(0).msg;
        assertTrue(login, login.startsWith("event login "));
        // Parameters appear as key=value; the error message is not checked.
        assertTrue(login, login.contains("login_type=email") && login.contains("result=false") && login.contains("code=1001"));
        assertTrue(sent.get(1).msg, sent.get(1).msg.startsWith("event device_setting ") && sent.get(1).msg.contains("button_name=rename"));
    }
}
