/*
 * Checks the batch device selection screen. Three devices, passed as a Parcelable array under
 * "data", are listed, and the first starts selected. The select-all checkbox moves the view
 * model's selected count between three and zero, enabling and disabling Continue with it.
 */
package com.galrador.synchronous.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** Batch select: the tapped device starts selected; select-all takes every device, unticking clears them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class MultipleDeviceSelectActivityTest {

    /**
     * The BLE address ends with the serial's last two characters, so each serial used here gets
     * its own address; for example, "R331ZEB4ZEA10101" gives 00:11:22:33:44:01.
     */
    private static DeviceListItemBean device(String sn) {
        DeviceListItemBean bean = new DeviceListItemBean();
        bean.setSn(sn);
        bean.setProductType(13);
        bean.setBleAddress("00:11:22:33:44:" + sn.substring(sn.length() - 2));
        bean.setDeviceName("Device " + sn);
        return bean;
    }

    @Test
    public void selectAllAndClear() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultipleDeviceSelectActivity.class)
                .putExtra("data", new Parcelable[]{device("R331ZEB4ZEA10101"), device("R331ZEB4ZEA10102"), device("R331ZEB4ZEA10103")});
        MultipleDeviceSelectActivity activity = Robolectric.buildActivity(MultipleDeviceSelectActivity.class, intent).setup().get();
        // Idling the main looper runs work posted during setup before the list and the count are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, activity.getAdapter().getData().size());
        assertTrue(activity.getAdapter().getData().get(0).getSelectState());
        assertEquals(Integer.valueOf(1), activity.viewModel.getSelectDataNum().getValue());

        // The first click selects all three devices from the one-selected state, and the second
        // click, made from the all-selected state, clears every selection.
        activity.getMBinding().cbAllChose.performClick();
        assertEquals(Integer.valueOf(3), activity.viewModel.getSelectDataNum().getValue());
        assertTrue(activity.getMBinding().btnContinue.isEnabled());

        activity.getMBinding().cbAllChose.performClick();
        assertEquals(Integer.valueOf(0), activity.viewModel.getSelectDataNum().getValue());
        assertFalse(activity.getMBinding().btnContinue.isEnabled());
    }
}
