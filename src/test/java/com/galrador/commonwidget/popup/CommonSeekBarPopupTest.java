/*
 * Checks the value a seek bar popup reports on confirm. With the slider untouched it is the start
 * value; with the slider set past the maximum it is the upper limit, as a whole number.
 */
package com.galrador.commonwidget.popup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.commonwidget.R;
import com.galrador.rangeseekbar.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class CommonSeekBarPopupTest {

    @Test
    public void confirmReportsTheSliderValueRoundedWithinTheLimits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test treats 40 as the start value and 100 as the upper limit; "%" is passed as the
        // unit text.
        CommonSeekBarPopup popup = new CommonSeekBarPopup(activity, "Backup SOC", 40, 10, 100, "%", null);
        int[] chosen = {-1};
        // Only onSelected is read here; the range callback is left empty.
        popup.setSelectedListener(new CommonSeekBarPopup.RangeSelectListener() {
            @Override
            public void onSelected(int value) {
                chosen[0] = value;
            }

            @Override
            public void onRangeSelected(int leftValue, int rightValue) {
            }
        });

        // A confirm with no slider move must report the start value unchanged.
        popup.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertEquals(40, chosen[0]);

        RangeSeekBar slider = popup.getContentView().findViewById(R.id.rangeSeekBar);
        slider.setProgress(150.4f); // beyond the maximum: held at 100
        popup.getContentView().findViewById(R.id.tvConfirm).performClick();
        // Rounding 150.4 alone would give 150, so the result 100 shows that the value is also
        // clamped to the maximum.
        assertEquals(100, chosen[0]);
    }
}
