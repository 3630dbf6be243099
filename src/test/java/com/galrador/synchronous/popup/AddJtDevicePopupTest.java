package com.galrador.synchronous.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 2 (JT device by QR auth code): the scanned device is shown, and a bind result reaches the caller and holds the popup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class AddJtDevicePopupTest {

    @Test
    public void showsDeviceAndReportsResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AddJtDevicePopup popup = new AddJtDevicePopup(activity);
        popup.setDeviceInfo(14, 1, "JT303ABC1234");
        assertEquals("JT303ABC1234", popup.binding.tvSn.getText().toString());
        assertEquals(View.VISIBLE, popup.binding.layoutDevice.getVisibility());

        int[] got = {0};
        popup.setOnResultListener((success, code) -> got[0] = success ? 1 : -1);
        popup.notifyResult(true, 0);
        assertEquals(1, got[0]);
        assertTrue(popup.onBackPressed());
    }
}
