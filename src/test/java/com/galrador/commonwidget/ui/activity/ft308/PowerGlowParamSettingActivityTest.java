/*
 * Checks that the PowerGlow screens open on the parameters last reported for the sub-device they
 * are given. Each test stores a HeatingRodParamReport in the shared HeatingRodParamHelper, then
 * opens a screen with the system bean and a subDeviceSn extra that matches the report's devSn. The
 * first test checks that the tank settings screen fills its fields from the reported volume. The
 * second test checks that the settings screen shows the serial and volume and that tapping the
 * tank row opens the tank screen with the same serial.
 */
package com.galrador.commonwidget.ui.activity.ft308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.helper.HeatingRodParamHelper;
import com.galrador.commonwidget.base.BaseDeviceSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.JtS1HeatingRod;

/** PowerGlow settings: the settings and tank screens open on what the PowerGlow reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class PowerGlowParamSettingActivityTest {

    @Test
    public void opensOnTheReportedTankVolume() {
        // The report's devSn equals the subDeviceSn extra passed below, and its volume is 250.
        HeatingRodParamHelper.INSTANCE.updateParamReport(JtS1HeatingRod.HeatingRodParamReport.newBuilder()
                .setDevSn("PG01").setOnlineBits(1).setWaterTankVolume(250).build());
        DeviceListItemBean system = new DeviceListItemBean();
        system.setSn("HJ31ZDH4ZF8E0123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PowerGlowParamSettingActivity.class)
                .putExtra(BaseDeviceSetActivity.KEY_DEVICE_ITEM_BEAN, system)
                .putExtra("subDeviceSn", "PG01");
        org.robolectric.android.controller.ActivityController<PowerGlowParamSettingActivity> controller =
                Robolectric.buildActivity(PowerGlowParamSettingActivity.class, intent).setup();
        PowerGlowParamSettingActivity activity = controller.get();
        // With a reported volume of 250, the screen is expected to select the other option, show
        // its input row and write 250 into the field.
        assertTrue(activity.binding.rbWaterOther.isChecked());
        assertEquals(View.VISIBLE, activity.binding.llWaterOther.getVisibility());
        assertEquals("250", activity.binding.etWaterTank.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void settingsShowTheReportedTankAndOpenTheTankScreen() {
        // Uses its own serial, PG02, so a report that the other test left in the shared helper
        // cannot satisfy these asserts.
        HeatingRodParamHelper.INSTANCE.updateParamReport(JtS1HeatingRod.HeatingRodParamReport.newBuilder()
                .setDevSn("PG02").setOnlineBits(2).setWaterTankVolume(300).build());
        DeviceListItemBean system = new DeviceListItemBean();
        system.setSn("HJ31ZDH4ZF8E0123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PowerGlowSettingsActivity.class)
                .putExtra(BaseDeviceSetActivity.KEY_DEVICE_ITEM_BEAN, system)
                .putExtra("subDeviceSn", "PG02");
        org.robolectric.android.controller.ActivityController<PowerGlowSettingsActivity> controller =
                Robolectric.buildActivity(PowerGlowSettingsActivity.class, intent).setup();
        PowerGlowSettingsActivity activity = controller.get();
        assertEquals("PG02", activity.binding.tvBindSn.getText().toString());
        // The volume of 300 is expected with the L unit appended and no space.
        assertEquals("300L", activity.binding.tvWaterTank.getText().toString());
        // The row must be enabled, because the next step clicks it and expects the tank screen to
        // open.
        assertTrue(activity.binding.llWaterTankSet.isEnabled());
        activity.binding.llWaterTankSet.performClick();
        // getNextStartedActivity returns the intent that the click started; the intent must name
        // the tank screen and pass the same subDeviceSn on.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PowerGlowParamSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PG02", next.getStringExtra("subDeviceSn"));
        controller.pause().stop().destroy();
    }
}
