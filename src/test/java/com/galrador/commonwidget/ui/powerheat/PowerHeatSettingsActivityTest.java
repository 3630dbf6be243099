/*
 * Checks the PowerHeat settings screen opened with a powerHeatSn extra and no stored report for
 * that serial. The first test checks the serial, the main switch label that offers to turn the
 * unit on, and the hidden warning row. The second test taps unlink, confirms the dialog that
 * appears and checks that the dialog has closed.
 */
package com.galrador.commonwidget.ui.powerheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.commonwidget.R;
import com.galrador.commonwidget.base.BaseDeviceSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** PowerHeat settings: the screen shows the PowerHeat it was opened for, stopped while no report says it runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class PowerHeatSettingsActivityTest {

    @Test
    public void showsThePowerHeatAndItsMainSwitch() {
        DeviceListItemBean system = new DeviceListItemBean();
        system.setSn("HJ31ZDH4ZF8E0123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PowerHeatSettingsActivity.class)
                .putExtra(BaseDeviceSetActivity.KEY_DEVICE_ITEM_BEAN, system)
                .putExtra("powerHeatSn", "HP01");
        // No report for HP01 is stored before the screen opens, so every field comes from the
        // extras and the defaults.
        PowerHeatSettingsActivity activity = Robolectric.buildActivity(PowerHeatSettingsActivity.class, intent).setup().get();
        assertEquals("HP01", activity.binding.tvSn.getText().toString());
        // The label offers turn on, which shows the unit as stopped.
        assertEquals(activity.getString(R.string.jt303_turn_on), activity.binding.tvMainSwitch.getText().toString());
        // Without a report there is no error code, so the warning row is expected to be gone
        // rather than only invisible.
        assertEquals(View.GONE, activity.binding.includeErrorCode.llWarning.getVisibility());
    }

    @Test
    public void confirmingTheUnlinkClosesItsDialog() {
        DeviceListItemBean system = new DeviceListItemBean();
        system.setSn("HJ31ZDH4ZF8E0123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PowerHeatSettingsActivity.class)
                .putExtra(BaseDeviceSetActivity.KEY_DEVICE_ITEM_BEAN, system)
                .putExtra("powerHeatSn", "HP01");
        PowerHeatSettingsActivity activity = Robolectric.buildActivity(PowerHeatSettingsActivity.class, intent).setup().get();
        activity.binding.tvUnlink.performClick();
        // The main looper is run after the tap so the dialog has been shown before getLatestDialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // btn_right comes from the widget module's dialog layout and is pressed here as the
        // confirm button.
        dialog.findViewById(com.galrador.widgetmodule.R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is run again because closing may be posted; the dialog must be closed after
        // the confirm press.
        assertFalse(dialog.isShowing());
    }
}
