/*
 * Checks that the Bluetooth auth dialog helper keeps a single dialog: once the installer-missing
 * error is showing, showing the no-internet notice leaves the helper's current dialog with the new
 * text. Each show is followed by idling the main looper, so the posted dialog is on screen before
 * isShowingWithText is asked.
 */
package com.galrador.common.helper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The shared dialog slot of the Bluetooth auth dialogs: a new notice replaces the one showing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class BleAuthDialogHelperTest {

    @Test
    public void noInternetNoticeReplacesTheErrorShowing() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        BleAuthDialogHelper.INSTANCE.showInstallerMissingError(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BleAuthDialogHelper.INSTANCE.isShowingWithText(activity.getString(R.string.safety_check_err_installer_missing)));

        BleAuthDialogHelper.INSTANCE.showNoInternetWindow(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BleAuthDialogHelper.INSTANCE.isShowingWithText(activity.getString(R.string.jt303_commission_phone_no_internet)));
        // The popup is dismissed before the activity is destroyed, so no window outlives its
        // activity.
        BleAuthDialogHelper.INSTANCE.dismissCurrentPopup();
        controller.pause().stop().destroy();
    }
}
