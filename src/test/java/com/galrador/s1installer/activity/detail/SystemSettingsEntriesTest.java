/*
 * Opens the S1 and DC main pages under Robolectric, clicks their labelled controls and checks that
 * each starts the expected settings page with the same SystemDeviceBean. It then lays out the DC
 * settings list to check its row height. One test does all of this: it starts a loopback
 * HttpServer that answers every request with an empty success reply, points service_host at it,
 * and in finally destroys each opened controller and stops the server.
 */
package com.galrador.s1installer.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.devices.dc.DcMainActivity;
import com.galrador.s1installer.activity.devices.dc.DcSettingActivity;
import com.galrador.s1installer.activity.init.BaseSystemActivity;
import com.galrador.s1installer.activity.init.HomeSettingActivity;
import com.galrador.s1installer.activity.settings.Jt303SettingsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.MmkvStore;

/**
 * The S1 main page opens its settings hub and its home settings, the DC main page
 * its settings hub, each from a labelled control; the DC settings' rows are as high as their content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class SystemSettingsEntriesTest {

    @Test
    public void mainPagesOpenTheirSettings() throws Exception {
        // Port 0 picks a free loopback port, read back when service_host is written.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "{\"code\":0,\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // Every controller built below is added here so the finally block can destroy it even
        // after a failed assertion.
        List<ActivityController<?>> opened = new ArrayList<>();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            SystemDeviceBean s1 = new SystemDeviceBean(1, 0, 2, "HJ31ZDH4ZF9K0701", "Roof", 0, 0, "AA:BB:CC:DD:7D:01", 0, true, false, 0, 0);
            ActivityController<S1DeviceMainActivity> s1Main = Robolectric.buildActivity(S1DeviceMainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), S1DeviceMainActivity.class)
                            .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, s1)).setup();
            opened.add(s1Main);
            Activity page = s1Main.get();
            TextView settings = page.findViewById(R.id.tv_right);
            // The label is compared with the string resource rather than a literal, so the check
            // follows the app's own text.
            assertEquals(page.getString(R.string.button_settings), settings.getText().toString());
            settings.performClick();
            // Each assertOpened call takes the next started intent off the shadow, so the home
            // settings check below only sees the intent from its own click.
            assertOpened(page, Jt303SettingsActivity.class, s1);
            TextView home = page.findViewById(R.id.s1_device_main_home_settings);
            assertEquals(page.getString(R.string.common_set_general), home.getText().toString());
            home.performClick();
            assertOpened(page, HomeSettingActivity.class, s1);

            SystemDeviceBean dc = new SystemDeviceBean(1, 1, 2, "DC31ZDH4ZF9K0702", "Garage", 0, 0, "AA:BB:CC:DD:7D:02", 0, true, false, 0, 0);
            ActivityController<DcMainActivity> dcMain = Robolectric.buildActivity(DcMainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DcMainActivity.class)
                            .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, dc)).setup();
            opened.add(dcMain);
            page = dcMain.get();
            page.findViewById(R.id.tv_right).performClick();
            // The intent is kept so the DC settings page is opened with exactly the extras the
            // main page passed.
            Intent next = assertOpened(page, DcSettingActivity.class, dc);

            ActivityController<DcSettingActivity> dcSettings = Robolectric.buildActivity(DcSettingActivity.class, next).setup();
            opened.add(dcSettings);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = dcSettings.get().findViewById(R.id.dc_settings_list);
            // Measuring with EXACTLY 1080 by 1920 and laying out makes the RecyclerView create and
            // place its rows, so the child count and heights below are real.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertTrue(list.getChildCount() > 1);
            // The first row must be well under 400 px tall, so rows size to their content rather
            // than filling the list.
            assertTrue(list.getChildAt(0).getHeight() < 400);
        } finally {
            for (ActivityController<?> c : opened) c.destroy();
            server.stop(0);
        }
    }

    /**
     * Takes the next started intent, checks its target class and that the SystemDeviceBean extra
     * equals the one the page was opened with, and returns the intent for further use.
     */
    private static Intent assertOpened(Activity from, Class<?> page, SystemDeviceBean bean) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        assertEquals(bean, next.getParcelableExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN));
        return next;
    }
}
