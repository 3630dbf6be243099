/*
 * Opens the DC brand list with "SOL" as the current brand against a loopback HttpServer that only
 * answers a brand list request carrying brandCode=SOL. The test waits for both brands to load,
 * taps the second and saves. It then checks the page finishes with RESULT_OK and returns that
 * brand's code, name and device code.
 */
package com.galrador.s1installer.activity.devices.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.ShadowMMKV;
import com.galrador.s1installer.S1InstallApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.util.MmkvStore;

/**
 * DC brand list: the inverter brands come from the cloud with the current one
 * marked; tapping another and Save hands its code, name and device code back to the DC settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class BrandListActivityTest {

    @Test
    public void loadsTheBrandsAndSavesTheTappedOne() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Brands are returned only to the brand list path with brandCode=SOL in the query, so
            // the list loading shows the page sent the current brand.
            boolean brands = ex.getRequestURI().getPath().endsWith("/iot-service/dc303/inverter/brand/list")
                    && ex.getRequestURI().getQuery().contains("brandCode=SOL");
            // Any other request gets code 1 and no data, which would leave the list empty.
            byte[] reply = (brands ? "{\"code\":0,\"data\":{\"content\":["
                    + "{\"brandName\":\"Solax\",\"brandCode\":\"SOL\",\"deviceCode\":3},"
                    + "{\"brandName\":\"Growatt\",\"brandCode\":\"GRO\",\"deviceCode\":7}]}}" : "{\"code\":1}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        // Kept outside the try so the finally block can destroy the page only if it was built.
        ActivityController<BrandListActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandListActivity.class)
                    .putExtra(BrandListActivity.KEY_SELECT_BRANCH_CODE, "SOL");
            controller = Robolectric.buildActivity(BrandListActivity.class, intent).setup();
            BrandListActivity page = controller.get();
            RecyclerView list = page.binding.rvBrandList;
            // Polls up to 500 times with a 10 ms sleep, about 5 seconds, until both brands are in
            // the adapter.
            for (int i = 0; i < 500 && list.getAdapter().getItemCount() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(2, list.getAdapter().getItemCount());
            // Laying out the list at 1080 by 1920 creates view holders, so
            // findViewHolderForAdapterPosition below finds the second row.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();

            // Position 1 is Growatt, GRO, device code 7, the brand that must come back in the
            // result.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The toolbar's right text is the save action; it must finish the page with the tapped
            // brand as its result.
            page.binding.toolbar.rightTextView.performClick();

            ShadowActivity shadow = shadowOf(page);
            assertTrue(page.isFinishing());
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            assertEquals("GRO", shadow.getResultIntent().getStringExtra(BrandListActivity.KEY_SELECT_BRANCH_CODE));
            assertEquals("Growatt", shadow.getResultIntent().getStringExtra(BrandListActivity.KEY_SELECT_BRANCH_NAME));
            // getIntExtra falls back to 0, so a missing device code fails this check as well.
            assertEquals(7, shadow.getResultIntent().getIntExtra(BrandListActivity.KEY_SELECT_DEVICE_CODE, 0));
        } finally {
            if (controller != null) controller.destroy();
            server.stop(0);
        }
    }
}
