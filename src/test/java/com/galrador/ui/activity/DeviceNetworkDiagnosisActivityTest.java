/*
 * Starts the network diagnosis screen through ARouterJumpHelper with a failed check state, and
 * checks which groups, texts and button the screen shows. The router's static context is reset
 * first so the jump uses this test's application. The started intent is then used to build the
 * activity, and a tap on Finish must finish it.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.common.network.DeviceNetworkDiagnosisBean;
import com.galrador.common.bean.common.network.NetworkCheckState;
import com.galrador.usermoudle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Network diagnosis: a device's network check that failed at Wi-Fi on a wrong password shows the password
 *  advice; a touch on the Finish button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class DeviceNetworkDiagnosisActivityTest {

    @Test
    public void wifiPasswordFailureShowsPasswordAdvice() throws Exception {
        // ARouter keeps the context of the first application it started with; each test has its own.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        // The serial is opaque test data; only the screen's reaction to this state is checked.
        NetworkCheckState state = new NetworkCheckState(1, 0, 204, 0, 0, "R331ZEB4ZE123456");
        // Both leading arguments are null, so the start is recorded on the application, and idling
        // the looper lets a posted start happen.
        ARouterJumpHelper.toDeviceNetworkDiagnosis(null, null, new DeviceNetworkDiagnosisBean(true, state));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceNetworkDiagnosisActivity.class.getName(), intent.getComponent().getClassName());

        DeviceNetworkDiagnosisActivity activity =
                Robolectric.buildActivity(DeviceNetworkDiagnosisActivity.class, intent).setup().get();

        // The result and Wi-Fi error groups show while the status icon is GONE, which matches the
        // Wi-Fi failure case.
        assertEquals(View.VISIBLE, activity.binding.resultGroup.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.wifiErrorGroup.getVisibility());
        assertEquals(View.GONE, activity.binding.mqttStatusIcon.getVisibility());
        assertEquals(activity.getString(R.string.distribution_network_router_error_password_title),
                activity.binding.diagnosisResultTitleTv.getText().toString());
        assertEquals(activity.getString(R.string.distribution_network_router_error_password_content),
                activity.binding.diagnosisResultRecommmendTv.getText().toString());
        assertEquals(activity.getString(R.string.button_finish), activity.binding.finishButton.getText().toString());
        // The button must be found on screen before the tap, so a hidden button fails here instead
        // of in the tap.
        assertNotNull(ScreenTouch.onScreen(activity.binding.finishButton));
        ScreenTouch.tap(activity.binding.finishButton);
        // isFinishing turns true as soon as finish() runs, with no looper idle needed.
        assertTrue(activity.isFinishing());
    }
}
