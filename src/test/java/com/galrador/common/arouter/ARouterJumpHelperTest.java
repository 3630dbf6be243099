/*
 * Calls ARouterJumpHelper's navigation methods and reads the started intents from Robolectric's
 * shadows to check each target activity and its extras. The device log gets the serial number; the
 * time zone screen gets a TimeZoneInfoBean built from the item's BLE address and the zone id. The
 * place picker, started for a result, gets the request code. A second test checks that a cloud
 * Matter device opened without a calling activity starts nothing.
 */
package com.galrador.common.arouter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.devicelog.DeviceLogActivity;
import com.galrador.common.map.GoogleSelectPlacesActivity;
import com.galrador.common.timezone.DeviceTimeZoneSetActivity;
import com.galrador.common.timezone.TimeZoneInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/** Navigation: the jump helper opens this part's screens through ARouter with the extras they read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class ARouterJumpHelperTest {

    @Test
    public void helperOpensTheCommonScreensWithTheirExtras() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the context of the first test that started it: give it this test's application
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        DeviceListItemBean item = new DeviceListItemBean();
        item.setSn("SN-NAV");
        // The BLE address is what the time zone bean is expected to carry.
        item.setBleAddress("AA:BB:CC:DD:EE:07");

        ARouterJumpHelper.toDeviceLog(item);
        Intent log = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceLogActivity.class.getName(), log.getComponent().getClassName());
        assertEquals("SN-NAV", log.getStringExtra("sn"));

        ARouterJumpHelper.toDeviceTimeZoneSet(item, 480, "Asia/Shanghai", false, true);
        Intent zone = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceTimeZoneSetActivity.class.getName(), zone.getComponent().getClassName());
        // The time zone extras arrive as one parcelable bean under the key timezone.
        TimeZoneInfoBean bean = zone.getParcelableExtra("timezone");
        assertEquals("AA:BB:CC:DD:EE:07", bean.getBleAddress());
        assertEquals("Asia/Shanghai", bean.getTimezoneId());

        // The place picker is started for a result, so it needs a real calling activity whose
        // shadow records the request code.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouterJumpHelper.toGoogleSelectPlaces(caller, 9);
        ShadowActivity.IntentForResult place = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(GoogleSelectPlacesActivity.class.getName(), place.intent.getComponent().getClassName());
        // The request code 9 must pass through unchanged.
        assertEquals(9, place.requestCode);
    }

    @Test
    public void cloudMatterDeviceOpensWithoutACallingActivity() {
        DeviceListItemBean item = new DeviceListItemBean();
        item.setSn("SN-MATTER");
        item.setMatter(true);
        item.setDeviceSource(3);
        // the three-argument call passes no activity
        ARouterJumpHelper.toDeviceDetail(item, 0, 0);
        // No intent reaches the application's shadow, so nothing was started for this item.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
