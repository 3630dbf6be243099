/*
 * Exercises three shared popups hosted in one activity: the region list, the device select list
 * and the redeem confirm. For the two lists the popup is shown, its RecyclerView is laid out
 * through row, and the row view at an adapter position is clicked. Each list check covers both
 * what the row shows and what the listener receives. The redeem popup is confirmed by a click on
 * its confirm view, and the main looper is idled before checking the count and that it closed.
 */
package com.galrador.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.bean.WebSiteBean;
import com.galrador.common.bean.common.notification.DeviceSelectBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Shared popups: the coupon site list and the device filter list mark and hand back the item tapped; the redeem popup confirms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class SharedPopupsTest {

    /**
     * Idles first so work posted while the popup was shown has run. It measures the list exactly
     * 480 wide and at most 800 high, then lays it out at the measured height so view holders
     * exist. findViewHolderForAdapterPosition returns null for a position with no laid out row,
     * which makes the itemView read throw.
     */
    private static View row(View content, int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = content.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void popupsHandBackWhatWasPicked() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            Activity activity = host.get();
            // the coupon page's site list: the current site stands out, a tap picks the site and closes
            WebSiteBean de = new WebSiteBean(), fr = new WebSiteBean();
            de.setWebsite("de");
            fr.setWebsite("fr");
            // Position 1 is expected to show fr, so the null entry in the middle must not take a
            // row of its own.
            RegionListPopup regions = new RegionListPopup(activity, Arrays.asList(de, null, fr));
            List<WebSiteBean> sites = new ArrayList<>();
            regions.showPopupWindow();
            // refreshList comes after the current site is set, so the rows are drawn again with it
            // marked.
            regions.setCurrentWebsite("fr");
            regions.refreshList();
            regions.setOnItemSelectListener(sites::add);
            View frRow = row(regions.getContentView(), com.galrador.usermoudle.R.id.rvRegionList, 1);
            TextView frName = frRow.findViewById(com.galrador.usermoudle.R.id.tvRegionName);
            assertEquals("fr", frName.getText().toString());
            // Only the current site's name is expected in this colour, compared as the int
            // Color.parseColor gives.
            assertEquals(Color.parseColor("#1E6FFF"), frName.getCurrentTextColor());
            frRow.performClick();
            // One tap must report exactly one site, the fr bean itself.
            assertEquals(Arrays.asList(fr), sites);

            // the notification filter: devices without a name show their serial number
            DeviceSelectBean named = new DeviceSelectBean(), unnamed = new DeviceSelectBean();
            named.setDeviceName("Garage");
            // One bean has only a name and the other only a serial number, so row 1 shows the
            // fallback title.
            unnamed.setSn("SN77");
            List<String> picked = new ArrayList<>();
            DeviceSelectPopupWindow devices = new DeviceSelectPopupWindow(activity);
            devices.setListener(item -> picked.add(item.getSn()));
            // The listener is set before the list, and the serial number it records identifies
            // which bean came back.
            devices.setDeviceList(Arrays.asList(named, unnamed));
            devices.showPopupWindow();
            View second = row(devices.getContentView(), com.galrador.upgrade.R.id.rvSelectList, 1);
            assertEquals("SN77", ((TextView) second.findViewById(com.galrador.upgrade.R.id.tvTitle)).getText().toString());
            second.performClick();
            assertEquals(Arrays.asList("SN77"), picked);

            // redeem: cancel only closes, confirm reports
            int[] confirmed = {0};
            RedeemConfirmPopup redeem = new RedeemConfirmPopup(activity);
            redeem.showPopupWindow();
            redeem.setOnChooseListener(() -> confirmed[0]++);
            redeem.getContentView().findViewById(com.galrador.upgrade.R.id.tvPopupConfirm).performClick();
            // Dismissal finishes through the main looper, so it is idled before isShowing is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, confirmed[0]);
            assertFalse(redeem.isShowing());
        } finally {
            host.pause().stop().destroy();
        }
    }
}
