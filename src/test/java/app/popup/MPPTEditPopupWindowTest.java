/*
 * Opens MPPTEditPopupWindow on a Robolectric activity with a starting range of 100 to 249. It then
 * edits the two fields and checks whether the confirm button is enabled after each change.
 * Utils.init gives the utilcode library its application before the dialog is built.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.galrador.ShadowMMKV;
import com.galrador.pro.R;
import com.galrador.s1installer.S1InstallApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The MPPT range dialog enables confirm only for a valid range (gap of at least 150 V) and hands the entered range back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class MPPTEditPopupWindowTest {

    @Test
    public void confirmOnlyForValidRange() {
        Utils.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            List<MpptRange> picked = new ArrayList<>();
            MPPTEditPopupWindow dialog = new MPPTEditPopupWindow(controller.get(), new MpptRange("100", "249"));
            // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE.
            dialog.setCallback(range -> { picked.add(range); return kotlin.Unit.INSTANCE; });
            dialog.show();
            shadowOf(Looper.getMainLooper()).idle();

            TextView confirm = dialog.findViewById(R.id.btnRight);
            // The starting gap is 249 − 100 = 149, below 150, so confirm begins disabled. An upper
            // value of 250 gives exactly 150 and enables it, so the bound is inclusive. A lower
            // value of 40 disables it again even though 250 − 40 = 210, so the gap alone does not
            // decide validity.
            assertFalse(confirm.isEnabled());
            ((EditText) dialog.findViewById(R.id.etInputValue2)).setText("250");
            assertTrue(confirm.isEnabled());
            ((EditText) dialog.findViewById(R.id.etInputValue1)).setText("40");
            assertFalse(confirm.isEnabled());
            ((EditText) dialog.findViewById(R.id.etInputValue1)).setText("100");

            // Confirm hands the callback one MpptRange built from the current field texts, 100 and
            // 250, and then dismisses the dialog.
            confirm.performClick();
            assertEquals(1, picked.size());
            assertEquals(new MpptRange("100", "250"), picked.get(0));
            assertFalse(dialog.isShowing());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
