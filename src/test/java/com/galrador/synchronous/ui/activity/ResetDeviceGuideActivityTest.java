/*
 * Drives two reset-guide screens under Robolectric and checks where their Next button leads. Each
 * test builds its screen from an intent that carries an AddDeviceBean and acts on the screen's
 * view binding. It then reads the next started intent from the activity's shadow to check the
 * target class and that the product type has passed into a DeviceListItemBean extra. Each
 * controller is destroyed in a finally block, so a failed assertion still tears the screen down.
 */
package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.common.add.AddDeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Reset-device guides: Next stays off until the user confirms the reset; then it
 * opens the hotspot setup (WifiConnectActivity) for the chosen product. The guide's pulse loops
 * for ever, so the test holds animation frames. The DELTA Pro guide takes the hotspot path when
 * its second option is chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class ResetDeviceGuideActivityTest {

    @Test
    public void confirmingTheResetOpensTheHotspotSetup() {
        // Pausing the choreographer before setup stops the looping pulse from getting frames, so
        // the looper idles below can return. The setting is static, so it is undone in finally to
        // keep it out of later tests.
        ShadowChoreographer.setPaused(true);
        AddDeviceBean bean = new AddDeviceBean();
        bean.setProductType(13);
        bean.setModel(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetDeviceGuideActivity.class)
                .putExtra("addDeviceBean", bean).putExtra("from", 0);
        ActivityController<ResetDeviceGuideActivity> controller =
                Robolectric.buildActivity(ResetDeviceGuideActivity.class, intent).setup();
        ResetDeviceGuideActivity page = controller.get();
        try {
            assertFalse(page.isFinishing());
            page.binding.cbResetDone.setChecked(true);
            // Checking the box may post its effect to the main looper, so the looper is idled
            // before Next is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.binding.btnNext.isEnabled());

            // The click starts the next screen; the intent is only recorded by the shadow, so it
            // is read back rather than launched.
            page.binding.btnNext.performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(WifiConnectActivity.class.getName(), next.getComponent().getClassName());
            DeviceListItemBean item = next.getParcelableExtra("deviceListItemBean");
            assertEquals(13, item.getProductType());
            // A second idle lets the work posted after the click run; the test expects Next to be
            // disabled again once the hotspot setup has been started.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(page.binding.btnNext.isEnabled());
        } finally {
            controller.destroy();
            ShadowChoreographer.setPaused(false);
        }
    }

    /**
     * This test never idles the main looper, so it needs no choreographer pause.
     */
    @Test
    public void deltaProSecondOptionOpensTheHotspotSetup() {
        AddDeviceBean bean = new AddDeviceBean();
        bean.setProductType(14);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeltaProResetGuideActivity.class)
                .putExtra(DeltaProResetGuideActivity.EXTRA_ADD_DEVICE_BEAN, bean);
        ActivityController<DeltaProResetGuideActivity> controller =
                Robolectric.buildActivity(DeltaProResetGuideActivity.class, intent).setup();
        DeltaProResetGuideActivity page = controller.get();
        try {
            // Choosing the second option is enough to enable Next here; there is no confirm box to
            // check.
            page.binding.layoutSecondOption.performClick();
            assertTrue(page.binding.btnNext.isEnabled());
            page.binding.btnNext.performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(WifiConnectActivity.class.getName(), next.getComponent().getClassName());
            // Product type 14, set on the AddDeviceBean, has to come back on the
            // DeviceListItemBean extra.
            assertEquals(14, ((DeviceListItemBean) next.getParcelableExtra("deviceListItemBean")).getProductType());
        } finally {
            controller.destroy();
        }
    }
}
