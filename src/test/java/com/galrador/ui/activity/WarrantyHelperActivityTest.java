/*
 * A single test builds the serial-number help screen through its full setup lifecycle, checks that
 * the title bar shows the help_sn string with a visible left icon, and checks that clicking that
 * icon finishes the activity.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Warranty: the serial-number help screen shows its title and its back icon closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class WarrantyHelperActivityTest {

    @Test
    public void helpScreenShowsTitleAndBackCloses() {
        ActivityController<WarrantyHelperActivity> controller =
                Robolectric.buildActivity(WarrantyHelperActivity.class).setup();
        WarrantyHelperActivity activity = controller.get();

        // The title is compared with the resource string, so the test holds in any locale.
        assertEquals(activity.getString(R.string.help_sn),
                activity.binding.titleBar.getTitleView().getText().toString());
        assertEquals(View.VISIBLE, activity.binding.titleBar.leftIconView.getVisibility());

        // A click on the left icon must call finish, which isFinishing then reports.
        activity.binding.titleBar.leftIconView.performClick();
        assertTrue(activity.isFinishing());
    }
}
