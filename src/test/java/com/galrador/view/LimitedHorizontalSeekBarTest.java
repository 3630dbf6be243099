/*
 * Measures LimitedHorizontalSeekBar at xhdpi to check that its height is at least 100dp (200 px)
 * under a smaller limit, and that a larger exact height is kept.
 */
package com.galrador.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The seek bar is at least 100dp high, converted with the screen density (xhdpi: 2 px per dp). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi", application = android.app.Application.class)
public class LimitedHorizontalSeekBarTest {

    @Test
    public void heightIsHundredDpInPixels() {
        LimitedHorizontalSeekBar bar = new LimitedHorizontalSeekBar(RuntimeEnvironment.getApplication());
        // Even under an AT_MOST limit of 50 px, the bar reports 200 px.
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST));
        assertEquals(200, bar.getMeasuredHeight());
        // An EXACTLY height of 260 px, above the minimum, is kept as given.
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(260, View.MeasureSpec.EXACTLY));
        assertEquals(260, bar.getMeasuredHeight());
    }
}
