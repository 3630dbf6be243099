/*
 * Checks that the PowerHeat add entry screen shows its title and finishes when an ExitCurPageEvent
 * is posted on the default EventBus, which ends the add flow.
 */
package com.galrador.commonwidget.ui.powerheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

import app.markers.ExitCurPageEvent;
import org.greenrobot.eventbus.EventBus;

/** PowerHeat add: the entry screen opens with its title and closes when the add flow ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class PowerHeatAddPrefixActivityTest {

    @Test
    public void opensWithItsTitleAndClosesWhenTheFlowEnds() {
        DeviceListItemBean system = new DeviceListItemBean();
        system.setSn("HJ31ZDH4ZF8E0123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PowerHeatAddPrefixActivity.class)
                .putExtra(BaseDeviceSetActivity.KEY_DEVICE_ITEM_BEAN, system);
        // setup() takes the screen to resumed, so it is already registered for the exit event
        // before the event is posted.
        PowerHeatAddPrefixActivity activity = Robolectric.buildActivity(PowerHeatAddPrefixActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.jt303_powerheat_add_ph_title), activity.binding.titleBar.titleView.getText().toString());

        // the add flow ends: every page of it closes
        EventBus.getDefault().post(new ExitCurPageEvent());
        // The check runs right after the post with no looper idle, so the screen must start
        // finishing during the post itself.
        assertTrue(activity.isFinishing());
    }
}
