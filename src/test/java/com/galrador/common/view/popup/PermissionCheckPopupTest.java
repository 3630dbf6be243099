/*
 * Checks that the permission popup lists two explanations, Bluetooth first and location second,
 * and that a back press while it shows runs the listener the caller set and closes the popup.
 */
package com.galrador.common.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class PermissionCheckPopupTest {

    @Test
    public void explainsBluetoothAndLocationAndBackRunsTheCallersAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionCheckPopup popup = new PermissionCheckPopup(activity);
        // The adapter holds exactly these two rows, and their order is fixed: index 0 is Bluetooth
        // and index 1 is location.
        assertEquals(2, popup.adapter.getItemCount());
        assertEquals(activity.getString(R.string.authority_bluetooth_scan_homepage_title),
                popup.adapter.getItem(0).getPermissionText());
        assertEquals(activity.getString(R.string.permission_tips_description_header_location),
                popup.adapter.getItem(1).getPermissionText());

        // A one-element array lets the lambda set a flag the test can read, because a captured
        // local variable must be effectively final.
        boolean[] backed = {false};
        popup.setOnBackClickListener(() -> backed[0] = true);
        popup.showPopupWindow();
        // Idling the main looper runs the posted work of showing the popup, so onBackPressed acts
        // on a popup that is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.onBackPressed());
        // The second idle lets the dismissal and the listener run before the checks that follow.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backed[0]);
        assertFalse(popup.isShowing());
    }
}
