/*
 * Checks that BatteryView's wave animation follows its attachment to the window. The animation
 * runs once a charging battery bean is set while the view is attached, and stops when the view is
 * removed or the host activity is destroyed. It runs again when the view is re-added while still
 * charging.
 */
package com.galrador.common.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.common.BatteryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The battery's charge waves run only while its view is on screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class BatteryViewTest {

    @Test
    public void chargeWavesStopWhenTheScreenClosesAndRunAgainWhenShown() {
        // A plain Activity taken to resumed is enough to host the view.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout content = new FrameLayout(host.get());
        host.get().setContentView(content);
        // Added to content that is already in the window, so the view is attached before the bean
        // is set.
        BatteryView battery = new BatteryView(host.get());
        content.addView(battery);
        BatteryBean charging = new BatteryBean();
        charging.setCharege(true);
        battery.setBatteryBean(charging);
        assertTrue(battery.wave1Animator.isRunning());

        content.removeView(battery); // off screen
        assertTrue(!battery.wave1Animator.isRunning());
        // The bean still says charging, so re-attaching alone must restart the waves.
        content.addView(battery); // shown again, still charging
        assertTrue(battery.wave1Animator.isRunning());

        // Destroying the activity tears down its window, which detaches the view.
        host.pause().stop().destroy(); // the screen closes
        assertTrue(!battery.wave1Animator.isRunning());
    }
}
