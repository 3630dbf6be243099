/*
 * Runs the WPS guide screen under Robolectric with a device item in the "data" extra, checks that
 * the hand image is visible, clicks Next, and then checks the intent that was started and that the
 * guide is finishing. The choreographer is paused before setup so the looping animation gets no
 * frames. It is unpaused in the finally block because the pause is static and would carry into
 * later tests.
 */
package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * WPS guide: the guide shows its hand animation and Next starts the BLE network
 * setup in WPS mode for the same device, closing the guide. The hand animation loops for ever,
 * so the test holds animation frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class WPSSynchronousGuideActivityTest {

    @Test
    public void nextStartsTheBleSetupInWpsMode() {
        // Must happen before setup(), because that is when the screen starts the animation.
        ShadowChoreographer.setPaused(true);
        DeviceListItemBean item = new DeviceListItemBean();
        item.setProductType(13);
        item.setSn("R331ZEB4ZE7K0001");
        item.setBleAddress("5A:C3:00:00:0B:31");
        // The cast selects putExtra's Parcelable overload, so the item is written the same way the
        // screen reads it back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WPSSynchronousGuideActivity.class)
                .putExtra("data", (Parcelable) item);
        ActivityController<WPSSynchronousGuideActivity> controller =
                Robolectric.buildActivity(WPSSynchronousGuideActivity.class, intent).setup();
        WPSSynchronousGuideActivity page = controller.get();
        try {
            assertEquals(View.VISIBLE, page.binding.ivHandDevice.getVisibility());
            page.binding.btnNext.performClick();
            // getNextStartedActivity removes the intent from the shadow's queue, so this is the
            // first start that followed the click.
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(NewBleSynchronousActivity.class.getName(), next.getComponent().getClassName());
            // The default of 0 makes a missing extra fail here, unless CONFIG_WPS is itself 0.
            assertEquals(NewBleSynchronousActivity.CONFIG_WPS, next.getIntExtra("fastSynchronousConfig", 0));
            assertEquals(item.getSn(), ((DeviceListItemBean) next.getParcelableExtra("data")).getSn());
            // Next must also finish the guide, not only start the setup screen.
            assertTrue(page.isFinishing());
        } finally {
            controller.destroy();
            ShadowChoreographer.setPaused(false);
        }
    }
}
