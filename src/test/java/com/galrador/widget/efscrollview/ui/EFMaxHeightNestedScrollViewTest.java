/*
 * Builds the max-height scroll view in code, so no XML attributes are involved. It adds a child
 * with a 500 px minimum height and measures with an exact width of 480 and an unspecified height.
 * The measured height should come out at the 320 cap, not the child's height.
 */
package com.galrador.widget.efscrollview.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A scroll view made in code caps taller content at the default maximum height. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class EFMaxHeightNestedScrollViewTest {

    @Test
    public void madeInCodeItCapsAtTheDefaultHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EFMaxHeightNestedScrollView scroll = new EFMaxHeightNestedScrollView(activity);
        View tall = new View(activity);
        // The child asks for 500, which is more than the cap, so the result shows the cap rather
        // than the content.
        tall.setMinimumHeight(500);
        scroll.addView(tall);
        // An UNSPECIFIED height spec puts no limit from the parent, so only the view's own maximum
        // can bring the height below 500.
        scroll.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(320, scroll.getMeasuredHeight());
    }
}
