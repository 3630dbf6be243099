/*
 * Builds the device pick popup directly in a bare activity and drives it two ways. One way calls
 * the adapter's item click listener at a given position, the other clicks real rows after a manual
 * layout. A one-slot array captures what the confirm callback hands back. A device with valid 1
 * must not become chosen while valid 0 ones can, and the confirm view starts disabled. After a
 * choice, replacing the list with a shorter one must still allow a row to be chosen and confirmed.
 */
package com.galrador.webmodule.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.webmodule.bean.StoreCanEffectiveDeviceInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class StoreDeviceListFixSelectPopupTest {

    @Test
    public void onlyAValidDeviceCanBeChosenAndConfirmed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A lambda cannot assign a local variable, so the callback writes into the array's single
        // slot.
        StoreCanEffectiveDeviceInfo[] confirmed = new StoreCanEffectiveDeviceInfo[1];
        StoreDeviceListFixSelectPopup popup =
                new StoreDeviceListFixSelectPopup(activity, device -> confirmed[0] = device);
        StoreCanEffectiveDeviceInfo first = device("SN-1", 0);
        StoreCanEffectiveDeviceInfo blocked = device("SN-2", 1);
        StoreCanEffectiveDeviceInfo third = device("SN-3", 0);
        // The list order fixes the positions used below: 0 is first, 1 is blocked, 2 is third.
        popup.setDevices(Arrays.asList(first, blocked, third));

        assertSame(popup.deviceAdapter, popup.deviceRecyclerView.getAdapter());
        assertEquals(3, popup.deviceRecyclerView.getAdapter().getItemCount());
        assertFalse(popup.confirmLayout.isEnabled());

        // Calling the listener directly needs no layout pass; position 1 is the device with valid
        // 1, which must stay unchosen.
        popup.deviceAdapter.getOnItemClickListener().onItemClick(popup.deviceAdapter, popup.deviceRecyclerView, 1);
        assertFalse(blocked.isChoose());
        popup.deviceAdapter.getOnItemClickListener().onItemClick(popup.deviceAdapter, popup.deviceRecyclerView, 2);
        assertTrue(third.isChoose());

        popup.confirmLayout.performClick();
        assertSame(third, confirmed[0]);
    }

    @Test
    public void aShorterListAfterAChoiceCanStillBeChosenFrom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StoreCanEffectiveDeviceInfo[] confirmed = new StoreCanEffectiveDeviceInfo[1];
        StoreDeviceListFixSelectPopup popup =
                new StoreDeviceListFixSelectPopup(activity, device -> confirmed[0] = device);
        // The first choice below is index 2 of three rows, which lies past the end of the two-row
        // list set afterwards.
        popup.setDevices(Arrays.asList(device("SN-1", 0), device("SN-2", 0), device("SN-3", 0)));
        layOut(popup);
        popup.deviceRecyclerView.getChildAt(2).performClick();

        // the store's next order lists fewer devices in the same popup
        StoreCanEffectiveDeviceInfo second = device("SN-5", 0);
        // The same popup instance gets the new list, as when the store shows a later order's
        // devices in it.
        popup.setDevices(Arrays.asList(device("SN-4", 0), second));
        layOut(popup);
        popup.deviceRecyclerView.getChildAt(1).performClick();
        popup.confirmLayout.performClick();

        assertTrue(second.isChoose());
        assertSame(second, confirmed[0]);
    }

    /**
     * Measure specs of 0 mean UNSPECIFIED, and the fixed bounds give the list room for every row,
     * so getChildAt reaches each one by position.
     */
    private static void layOut(StoreDeviceListFixSelectPopup popup) {
        popup.deviceRecyclerView.measure(0, 0);
        popup.deviceRecyclerView.layout(0, 0, 1080, 1920);
    }

    /**
     * Only the serial number and valid flag are set; valid 0 marks a device that can be chosen, as
     * these tests use it.
     */
    private static StoreCanEffectiveDeviceInfo device(String sn, int valid) {
        StoreCanEffectiveDeviceInfo device = new StoreCanEffectiveDeviceInfo();
        device.setSn(sn);
        device.setValid(valid);
        return device;
    }
}
