/*
 * Builds a CommonPopupWindow in a bare Activity with a title, two button words and a result
 * listener, then shows it and idles the main looper so its views are set. It reads the title,
 * confirm and cancel TextViews by id. Then it taps cancel through ScreenTouch and expects the
 * listener to have received a single false.
 */
package com.galrador.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.widgetmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The common popup shows the title and button words it was made with; cancel reports false. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class CommonPopupWindowTest {

    @Test
    public void showsTheWordsItWasMadeWith() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            List<Boolean> results = new ArrayList<>();
            // results::add records each boolean the popup reports, in order.
            CommonPopupWindow popup = new CommonPopupWindow(host.get(), "Notice", "Yes", "No", results::add);
            popup.showPopupWindow();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Notice", ((TextView) popup.findViewById(R.id.tv_common_popup_title)).getText().toString());
            assertEquals("Yes", ((TextView) popup.findViewById(R.id.tv_common_popup_confirm)).getText().toString());
            TextView cancel = popup.findViewById(R.id.tv_common_popup_cancel);
            assertEquals("No", cancel.getText().toString());
            ScreenTouch.tap(cancel);
            // A list of exactly one false: cancel must report once, and not as true.
            assertEquals(Arrays.asList(false), results);
        } finally {
            // The host is torn down in finally, even when an assertion fails.
            host.pause().stop().destroy();
        }
    }
}
