/*
 * Checks the success screen from its intent extras, through its countdown, to finishing. The step
 * helper is set to 3 before setup, so finding it at 1 afterwards shows that the screen reset it.
 * The test then pumps the main looper with real 10 ms sleeps, up to 800 rounds, until the screen
 * finishes.
 */
package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.utils.AddDeviceStepHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Setup success: the screen shows the device's name and sn, counts down on its
 * Done button and, when the add-device flow started it (from 1000), closes itself and sets the
 * flow back to its first step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class SynchronousSuccessActivityTest {

    @Test
    public void showsTheSnCountsDownAndReturnsToTheFirstStep() throws Exception {
        DeviceListItemBean item = new DeviceListItemBean();
        item.setSn("R331ZEB4ZE7K0001");
        item.setProductType(13);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SynchronousSuccessActivity.class)
                .putExtra("data", (Parcelable) item).putExtra("name", "My Device").putExtra("from", 1000);
        AddDeviceStepHelper.INSTANCE.setStep(3);
        ActivityController<SynchronousSuccessActivity> controller =
                Robolectric.buildActivity(SynchronousSuccessActivity.class, intent).setup();
        SynchronousSuccessActivity page = controller.get();
        try {
            String sn = page.binding.tvDeviceSn.getText().toString();
            // The sn line has to begin with the name from the extra and end with a colon, a space
            // and the sn.
            assertTrue(sn, sn.startsWith("My Device") && sn.endsWith(": R331ZEB4ZE7K0001"));
            for (int i = 0; i < 800 && !page.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Once finishing, the Done button still shows its last countdown text, which ends in
            // "(1)".
            assertTrue(page.binding.tvDone.getText().toString().endsWith("(1)"));
            assertTrue(page.isFinishing());
            assertEquals(1, AddDeviceStepHelper.INSTANCE.getStep());
        } finally {
            // Destroying in finally tears the screen down even when an assertion fails.
            controller.destroy();
        }
    }
}
