/*
 * Opens the time zone screen through ARouterJumpHelper and follows its manual-zone row into the
 * place picker. It then opens the QR reset screen, checking the text of each control and that the
 * toolbar title's colour differs from its bar's. Each screen is built from the intent started in
 * the step before it, read from the Robolectric shadows. The finally block tears down whichever
 * controllers were built.
 */
package com.galrador.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.ble.reset.QrCodeResetActivity;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.map.GoogleSelectPlacesActivity;
import com.galrador.common.timezone.DeviceTimeZoneSetActivity;
import com.galrador.toolbar.EcoToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import app.device.DeviceContext;

/**
 * Controls without words: the time zone screen, the place picker it opens and the
 * QR reset screen show the word of each control, and the toolbar's title stands on a bar of
 * another colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class CommonScreenWordsTest {

    @Test
    public void timeZonePlacePickerAndQrResetShowTheirWords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter's internal context is replaced by reflection with this test's application, so
        // the activities it starts are recorded on this application's shadow.
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, app);
        DeviceListItemBean item = new DeviceListItemBean();
        item.setSn("SN-WORDS");
        item.setProductType(13); // neither product 90 nor an AC3: the page's own words
        DeviceContext.getInstance().setDeviceListItem(item).setRequestType(0);

        ARouterJumpHelper.toDeviceTimeZoneSet(item, 800, "Asia/Shanghai", false, false);
        // The time zone screen is built from the intent the router just started, so it receives
        // the extras the helper put in.
        ActivityController<DeviceTimeZoneSetActivity> zone =
                Robolectric.buildActivity(DeviceTimeZoneSetActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ActivityController<GoogleSelectPlacesActivity> places = null;
        ActivityController<QrCodeResetActivity> reset = null;
        try {
            DeviceTimeZoneSetActivity page = zone.get();
            TextView title = page.binding.titleBar.getTitleView();
            assertEquals(page.getString(R.string.yj_set_time_title), title.getText().toString());
            // The bar is the title's grandparent; its background must be a ColorDrawable or the
            // cast fails, and its colour must differ from the title text.
            assertNotEquals(((ColorDrawable) ((View) title.getParent().getParent()).getBackground()).getColor(),
                    title.getCurrentTextColor());
            assertEquals(page.getString(R.string.common_timezone_auto), page.binding.switchAuto.getText().toString());

            page.binding.layoutTimezone.performClick(); // manual zone: the place picker
            // The picker is started for a result, so its intent is taken from the page's
            // for-result queue rather than the application's.
            places = Robolectric.buildActivity(GoogleSelectPlacesActivity.class,
                    shadowOf(page).getNextStartedActivityForResult().intent).setup();
            GoogleSelectPlacesActivity picker = places.get();
            TextView cancel = picker.findViewById(R.id.tvCancel);
            TextView select = picker.findViewById(R.id.ecoBtnSelectPlace);
            assertEquals(picker.getString(R.string.common_confirm), select.getText().toString());
            assertFalse(select.isEnabled()); // nothing picked yet
            assertEquals(picker.getString(R.string.common_cancel), cancel.getText().toString());
            // Cancel must finish the picker without a selection.
            cancel.performClick();
            assertTrue(picker.isFinishing());

            // The QR reset screen's intent again comes from the application's shadow.
            ARouterJumpHelper.toQrCodeReset(item);
            reset = Robolectric.buildActivity(QrCodeResetActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            QrCodeResetActivity qr = reset.get();
            assertEquals(qr.getString(R.string.common_qr_reset_scanning), ((TextView) qr.findViewById(R.id.btnScan)).getText().toString());
            assertEquals(qr.getString(R.string.device_bt_binding_reset), ((TextView) qr.findViewById(R.id.tvResetTip)).getText().toString());
            // A drawable on the device image shows the illustration was set.
            assertNotNull(((android.widget.ImageView) qr.findViewById(R.id.ivResetDevice)).getDrawable());
            assertTrue(((EcoToolbar) qr.findViewById(R.id.titleBar)).leftIconView.isShown()); // the way back
        } finally {
            zone.pause().stop().destroy();
            // A null controller means the test failed before building it, so only built screens
            // are torn down.
            if (places != null) {
                places.pause().stop().destroy();
            }
            if (reset != null) {
                reset.pause().stop().destroy();
            }
        }
    }
}
