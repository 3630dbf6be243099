/*
 * Checks that EnergyProgressView, once updated and laid out in a Robolectric activity, gives its
 * title, value, unit and progress bar non-empty window rectangles that do not overlap. Each part
 * is compared with every part before it, and the activity is torn down in the finally block.
 */
package com.galrador.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.widgetmodule.R;
import com.galrador.widgetmodule.databinding.WidgetEnergyProgressViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The energy bar shows its title, value, unit and bar, each with its own place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class EnergyProgressViewTest {

    @Test
    public void partsShowWithoutOverlapping() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            EnergyProgressView view = new EnergyProgressView(host.get());
            host.get().setContentView(view);
            view.updateProgress("Solar", 42.4f, R.color.color_578CFF, "1.2", "kWh", true);
            // This lets posted layout work run so that sizes and positions are set.
            shadowOf(Looper.getMainLooper()).idle();
            WidgetEnergyProgressViewBinding b = view.binding;
            // The value 42.4 shows as progress 42, with the fraction dropped.
            assertEquals(42, b.progressBar.getProgress());
            View[] parts = {b.progressTitle, b.progressValue, b.progressValueUnit, b.progressBar};
            for (int i = 0; i < parts.length; i++) {
                Rect r = place(parts[i]);
                assertFalse(r.isEmpty());
                for (int j = 0; j < i; j++) {
                    // Rect.intersects needs strict overlap, so parts that only touch at an edge
                    // pass.
                    assertFalse(i + " over " + j, Rect.intersects(r, place(parts[j])));
                }
            }
        } finally {
            host.pause().stop().destroy();
        }
    }

    /**
     * Builds the view's rectangle in window coordinates from its location and size. A view at (10,
     * 20) that is 30 by 5 gives (10, 20, 40, 25).
     */
    private static Rect place(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
