package com.galrador.commonwidget.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.helper.JT303DataHelper;
import com.galrador.common.proto.JtS1Ev;
import com.galrador.commonwidget.base.BaseDeviceSetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.JtS1Sys;

/** Issue 8 job 7 (EV charger, heat pump SG-Ready, third-party PCS): the settings screens open with the values the system reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class EvChargingSettingsActivityTest {

    private Intent intentFor(Class<?> screen) {
        DeviceListItemBean system = new DeviceListItemBean();
        system.setSn("HJ31ZDH4ZF8E0123");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(BaseDeviceSetActivity.KEY_DEVICE_ITEM_BEAN, system);
    }

    @After
    public void clear() {
        JT303DataHelper.INSTANCE.clear();
    }

    @Test
    public void boundChargerShowsItsReportedSettings() {
        JT303DataHelper.INSTANCE.updateEvChargingParamReport(JtS1Ev.EVChargingParamReport.newBuilder()
                .setEvSn("EV01").setExpectChargingEnergy(25000f).setStopChargingSoc(80).build());
        EvChargingSettingsActivity activity = Robolectric.buildActivity(EvChargingSettingsActivity.class,
                intentFor(EvChargingSettingsActivity.class)).setup().get();
        assertEquals("EV01", activity.getCurrentSn());
        assertEquals("25", activity.binding.tvChargeOnHybridValue.getText().toString());
        assertEquals("80", activity.binding.tvChargeOffGridValue.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.tvUnlink.getVisibility());
    }

    @Test
    public void heatPumpAndThirdPcsShowTheSystemParameters() {
        JT303DataHelper.INSTANCE.updateSysParams(JtS1Sys.SysParamGetAck.newBuilder().setThirdPcsStatus(1).setEmsSgReadyEn(true)
                .setEmsSgReadyParam(JtS1Sys.SgReadyParam.newBuilder().setEmsSgMode(JtS1Sys.SgReadyMode.SG_MANUAL).setEmsSgRatePwr(3500))
                .build());
        HeatPumpSettingsActivity heatPump = Robolectric.buildActivity(HeatPumpSettingsActivity.class,
                intentFor(HeatPumpSettingsActivity.class)).setup().get();
        assertEquals("3.5KW", heatPump.binding.mEtRatedPower.getText().toString());
        assertEquals(View.VISIBLE, heatPump.binding.rgManualSelectedMode.getVisibility());
        assertEquals(View.GONE, heatPump.binding.llAutoMode3.getVisibility());

        ThirdPcsSettingsActivity thirdPcs = Robolectric.buildActivity(ThirdPcsSettingsActivity.class,
                intentFor(ThirdPcsSettingsActivity.class)).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, thirdPcs.binding.llLoading.getVisibility());
        assertEquals(View.GONE, thirdPcs.binding.progressBar.getVisibility());
        assertFalse(thirdPcs.isFinishing());
        assertTrue(thirdPcs.binding.tvPvMeterConnectStatus.getText().length() > 0);
    }
}
