/*
 * Drives PermissionHelper on a bare Robolectric Activity. The tests read its MessageDialog notices
 * through ShadowDialog and press their buttons. Outcomes are observed through a PermissionCallback
 * that appends each call to a list, through the permissions and intents the shadow activity
 * records, and through MmkvStore flags. Those flags (permanent-denial markers, last-shown time,
 * show count, never-show) persist across calls and tests. Each test therefore sets the flags it
 * depends on first and removes them in finally. After each request the main looper is idled before
 * the latest dialog is read.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.ScreenTouch;
import com.galrador.dialog.MessageDialog;
import com.galrador.widgetmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.MmkvStore;

/** The camera request explains, then asks the system; once held it passes at once; once denied for good it leads to the app's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class PermissionHelperTest {

    @Test
    public void cameraRequestFlow() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        List<String> heard = new ArrayList<>();
        PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
            @Override public void onGranted() { heard.add("granted"); }
            @Override public void onResult(boolean doNotAskAgain) { heard.add("denied " + doNotAskAgain); }
            @Override public void onEnterSetting() { heard.add("settings"); }
        };
        try {
            PermissionHelper.requestCameraPermission(activity, callback);
            shadowOf(Looper.getMainLooper()).idle();
            // a notice with no input and no bottom box shows neither
            assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.et_input).isShown());
            assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.img_bottom).isShown());
            // Pressing the right button on the notice makes the system request for CAMERA. Since
            // no grant is recorded, the callback then hears a denial with doNotAskAgain false.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
            assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            assertEquals("denied false", heard.get(0));

            // With the camera permanent-denial flag stored, the same request shows a dialog whose
            // right button calls onEnterSetting and starts the app-details settings screen instead
            // of asking the system.
            MmkvStore.getInstance().putValue(PermissionHelper.KEY_CAMERA_PERMANENT_DENIED, Boolean.TRUE);
            PermissionHelper.requestCameraPermission(activity, callback);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
            assertEquals("settings", heard.get(1));
            Intent settings = shadowOf(activity).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

            // Once the permission is held, onGranted is reported at once, with no dialog and no
            // looper idling. A list size of three proves no other callback fired along the way.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            PermissionHelper.requestCameraPermission(activity, callback);
            assertEquals("granted", heard.get(2));
            assertTrue(heard.size() == 3);
        } finally {
            MmkvStore.getInstance().removeKey(PermissionHelper.KEY_CAMERA_PERMANENT_DENIED);
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void anOrdinaryBluetoothDenialIsAskedAgainNotSentToSettings() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        List<String> heard = new ArrayList<>();
        PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
            @Override public void onGranted() { heard.add("granted"); }
            @Override public void onResult(boolean doNotAskAgain) { heard.add("denied " + doNotAskAgain); }
        };
        try {
            PermissionHelper.requestBlePermission(activity, callback);
            shadowOf(Looper.getMainLooper()).idle();
            ScreenTouch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right)); // the system asks; denied once
            PermissionHelper.requestBlePermission(activity, callback);
            shadowOf(Looper.getMainLooper()).idle();
            // the notice comes again, not the go-to-settings dialog
            assertEquals(activity.getString(R.string.button_next), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_right)).getText().toString());
            // the direct retry and only variants, and the location-and-Bluetooth one, ask the system again
            PermissionHelper.requestBlePermissionWithRetry(activity, true, true, callback);
            PermissionHelper.requestBlePermissionOnly(activity, true, true, callback);
            PermissionHelper.requestLocationAndBlePermissionReal(activity, callback);
            PermissionHelper.requestLocationAndBlePermission(activity, true, true, callback);
            // The list must equal exactly four non-permanent denials, in order. No call in this
            // test may report a grant or a permanent denial.
            assertEquals(Arrays.asList("denied false", "denied false", "denied false", "denied false"), heard);
        } finally {
            // Removes both the Bluetooth and the location-and-Bluetooth permanent-denial keys, so
            // neither carries into another test.
            MmkvStore.getInstance().removeKey(PermissionHelper.KEY_BLE_PERMANENT_DENIED);
            MmkvStore.getInstance().removeKey(PermissionHelper.KEY_LOCATION_BLE_PERMANENT_DENIED);
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void locationNoticeShowsItsBottomBoxAndATickedBoxStopsLaterNotices() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // Clearing the last-shown time lets the notice appear no matter when an earlier test
        // showed one.
        MmkvStore.getInstance().removeKey(PermissionHelper.KEY_BLE_DIALOG_LAST_TIME);
        // the never box is offered once the notice has been closed MAX_DIALOG_SHOW_COUNT times
        MmkvStore.getInstance().putValue(PermissionHelper.KEY_DIALOG_SHOW_NUM, PermissionHelper.MAX_DIALOG_SHOW_COUNT);
        try {
            PermissionHelper.requestLocationAndBlePermissionWithRetry(activity, false, false, new PermissionHelper.PermissionCallback() {
                @Override public void onGranted() { }
                @Override public void onResult(boolean doNotAskAgain) { }
                @Override public void onEnterSetting() { }
            });
            shadowOf(Looper.getMainLooper()).idle();
            MessageDialog notice = (MessageDialog) ShadowDialog.getLatestDialog();
            // With the show count at its maximum, the notice fills its bottom text with the scan
            // prompt and offers the tick box.
            assertEquals(activity.getString(R.string.authority_bluetooth_scan_prompt_reject), ((TextView) notice.findViewById(R.id.tv_bottom)).getText().toString());
            ScreenTouch.tap(notice.findViewById(R.id.img_bottom));
            assertTrue(notice.isBottomIconSelected());
            // Ticking the box and then pressing the right button stores KEY_BLE_DIALOG_NEVER. The
            // last-shown time is then cleared again, so shouldShowBleDialog returning false rests
            // on the never flag alone.
            ScreenTouch.tap(notice.findViewById(R.id.btn_right));
            assertTrue(MmkvStore.getInstance().hasKey(PermissionHelper.KEY_BLE_DIALOG_NEVER));
            MmkvStore.getInstance().removeKey(PermissionHelper.KEY_BLE_DIALOG_LAST_TIME);
            assertFalse(PermissionHelper.shouldShowBleDialog());
        } finally {
            // The never flag, last-shown time and show count are all removed, so later tests start
            // with no notice history.
            for (String key : new String[]{PermissionHelper.KEY_BLE_DIALOG_NEVER, PermissionHelper.KEY_BLE_DIALOG_LAST_TIME,
                    PermissionHelper.KEY_DIALOG_SHOW_NUM}) {
                MmkvStore.getInstance().removeKey(key);
            }
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void firstLocationNoticeHasNoBottomBoxAndATickedBoxThenCancelStopsLaterNotices() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
            @Override public void onGranted() { }
        };
        MmkvStore.getInstance().removeKey(PermissionHelper.KEY_BLE_DIALOG_LAST_TIME);
        // With no last-shown time and no show count, this is a first notice, and the test expects
        // it to hide the bottom box.
        MmkvStore.getInstance().removeKey(PermissionHelper.KEY_DIALOG_SHOW_NUM);
        try {
            PermissionHelper.requestLocationAndBlePermissionWithRetry(activity, false, false, callback);
            shadowOf(Looper.getMainLooper()).idle();
            MessageDialog first = (MessageDialog) ShadowDialog.getLatestDialog();
            assertFalse(first.findViewById(R.id.img_bottom).isShown());
            // The left button closes the first notice. The test then sets the show count to its
            // maximum so the next notice offers the box.
            ScreenTouch.tap(first.findViewById(R.id.btn_left));

            MmkvStore.getInstance().removeKey(PermissionHelper.KEY_BLE_DIALOG_LAST_TIME);
            MmkvStore.getInstance().putValue(PermissionHelper.KEY_DIALOG_SHOW_NUM, PermissionHelper.MAX_DIALOG_SHOW_COUNT);
            PermissionHelper.requestBlePermissionWithRetry(activity, false, false, callback);
            shadowOf(Looper.getMainLooper()).idle();
            MessageDialog notice = (MessageDialog) ShadowDialog.getLatestDialog();
            ScreenTouch.tap(notice.findViewById(R.id.img_bottom));
            assertTrue(notice.isBottomIconSelected());
            // The never flag is stored when the ticked notice is cancelled too, not only when it
            // is confirmed.
            ScreenTouch.tap(notice.findViewById(R.id.btn_left));
            assertTrue(MmkvStore.getInstance().hasKey(PermissionHelper.KEY_BLE_DIALOG_NEVER));
        } finally {
            for (String key : new String[]{PermissionHelper.KEY_BLE_DIALOG_NEVER, PermissionHelper.KEY_BLE_DIALOG_LAST_TIME,
                    PermissionHelper.KEY_DIALOG_SHOW_NUM}) {
                MmkvStore.getInstance().removeKey(key);
            }
            controller.pause().stop().destroy();
        }
    }
}
