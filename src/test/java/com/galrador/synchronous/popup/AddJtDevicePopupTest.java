/*
 * Builds AddJtDevicePopup on a bare themed Activity and works it through its public calls.
 * setDeviceInfo fills the device block and notifyResult passes a bind result to the listener.
 * showPrivacyAgreement fills the note, and the test clicks the note's first link by hand.
 */
package com.galrador.synchronous.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.synchronous.R;
import com.galrador.webmodule.ui.activity.DeviceInfoWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** JT device by QR auth code: the scanned device is shown, and a bind result reaches the caller and holds the popup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class AddJtDevicePopupTest {

    @Test
    public void showsDeviceAndReportsResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the popup is built on this activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AddJtDevicePopup popup = new AddJtDevicePopup(activity);
        popup.setDeviceInfo(14, 1, "JT303ABC1234");
        assertEquals("JT303ABC1234", popup.binding.tvSn.getText().toString());
        assertEquals(View.VISIBLE, popup.binding.layoutDevice.getVisibility());

        // The array lets the lambda record the outcome: 1 means success, -1 means failure, and 0
        // means the listener was never called.
        int[] got = {0};
        popup.setOnResultListener((success, code) -> got[0] = success ? 1 : -1);
        popup.notifyResult(true, 0);
        assertEquals(1, got[0]);
        // Once a result has been delivered, the popup is expected to consume the back press.
        assertTrue(popup.onBackPressed());
    }

    @Test
    public void privacyPolicyLinkInTheNoteOpensThePolicyPage() throws Exception {
        // The router library keeps its context in a private static field; setting it by reflection
        // lets navigation start pages inside the test.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AddJtDevicePopup popup = new AddJtDevicePopup(activity);
        popup.setDeviceInfo(14, 1, "JT303ABC1234");
        popup.showPrivacyAgreement();

        Spanned note = (Spanned) popup.binding.tvNote.getText();
        note.getSpans(0, note.length(), ClickableSpan.class)[0].onClick(popup.binding.tvNote); // "Privacy Policy"
        // The started page is read from the application's shadow, since the application is the
        // context handed to the router above.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceInfoWebActivity.class.getName(), page.getComponent().getClassName());
        // The page title travels in the titleText extra and must equal the privacy policy string.
        assertEquals(activity.getString(R.string.device_user_signup_pp), page.getStringExtra("titleText"));
    }
}
