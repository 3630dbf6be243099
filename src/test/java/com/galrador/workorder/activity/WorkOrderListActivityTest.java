package com.galrador.workorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.galrador.workorder.popup.CreateWorkOrderPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 8 (work orders): the list shows one tab per order status, and "create" opens the choice of order kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class WorkOrderListActivityTest {

    @Test
    public void listShowsStatusTabsAndCreateOpensChoice() {
        WorkOrderListActivity activity = Robolectric.buildActivity(WorkOrderListActivity.class).setup().get();

        assertEquals(6, activity.binding.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.work_order_status_all),
                ((TextView) activity.binding.tabLayout.getTabAt(0).getCustomView()).getText().toString());
        assertEquals(activity.getString(R.string.work_order_status_pending),
                ((TextView) activity.binding.tabLayout.getTabAt(1).getCustomView()).getText().toString());

        activity.binding.createButton.performClick();
        assertTrue(activity.popupWindow instanceof CreateWorkOrderPopup);
    }
}
