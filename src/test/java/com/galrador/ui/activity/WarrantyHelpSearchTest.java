/*
 * Warranty-card and help-centre rows must start the right screens, and work-order search must
 * filter rows. Robolectric records a started Intent instead of launching it, so each test reads it
 * back with getNextStartedActivity and, where needed, builds the next activity from it. The
 * warranty test uses a loopback HttpServer whose port goes into MmkvStore; the help-centre, search
 * and subscription tests need no server. Before each test the router's static context is pointed
 * at the current Application.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.galrador.workorder.activity.WorkOrderSearchResultActivity;
import com.galrador.workorder.bean.WorkOrderBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.util.MmkvStore;

/** A warranty card opens its detail and a device its registration; the help centre opens a device's help; work orders are searched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class WarrantyHelpSearchTest {

    // Reflection reaches the router's internal static mContext; set(null, ...) works only because
    // the field is static. Robolectric gives each test a new Application, so this context is set
    // again every time.
    @Before
    public void resetRouter() throws Exception {
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void cardOpensDetailAndDeviceOpensRegistration() throws Exception {
        // A stand-in of the cloud API on this machine answers the warranty calls.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // HttpServer chooses the longest registered prefix, so this "/" context answers every path
        // that the more specific contexts below do not cover.
        reply(server, "/", "{\"code\":0}");
        // The card carries buyWay and region, which the detail screen must show; the device
        // carries the serial that registration must fill in.
        reply(server, "/app/warranty/list", "{\"code\":0,\"data\":{\"forAppResponses\":[{\"sn\":\"R331ZEB4ZE123456\","
                + "\"buyTime\":\"2024-05-01\",\"buyWay\":\"Online shop\",\"region\":\"Germany\"}],"
                + "\"deviceInfoResponses\":[{\"sn\":\"R601ZEB4ZE654321\",\"deviceName\":\"River\"}]}}");
        reply(server, "/app/warranty/productName", "{\"code\":0,\"data\":{\"productName\":\"RIVER 2\"}}");
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ActivityController<WarrantyCardActivity> cards = Robolectric.buildActivity(WarrantyCardActivity.class).setup();
            RecyclerView list = cards.get().binding.recyclerView;
            // Up to 400 rounds of 50 ms, about twenty seconds, until all four rows are present.
            for (int i = 0; i < 400 && list.getAdapter().getItemCount() < 4; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Lays the list out so view holders exist for the clicks below.
            layOut(list);
            // The first row is the registered card; clicking it starts the detail screen.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // getNextStartedActivity removes and returns the recorded Intent; building the detail
            // screen from it hands over its extras.
            Intent detailIntent = shadowOf(cards.get()).getNextStartedActivity();
            ActivityController<WarrantyDetailActivity> detail = Robolectric.buildActivity(WarrantyDetailActivity.class, detailIntent).setup();
            assertEquals("Online shop", detail.get().binding.tvWay.getText().toString());
            assertEquals("Germany", detail.get().binding.tvRegion.getText().toString());
            detail.pause().stop().destroy();

            // Row 3 is the device row, and its btnRegister button starts registration.
            list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btnRegister).performClick();
            Intent registerIntent = shadowOf(cards.get()).getNextStartedActivity();
            assertEquals(RegisterWarrantyActivity.class.getName(), registerIntent.getComponent().getClassName());
            ActivityController<RegisterWarrantyActivity> register = Robolectric.buildActivity(RegisterWarrantyActivity.class, registerIntent).setup();
            // The product name comes from a separate /app/warranty/productName request, so the
            // test waits until it is filled in.
            for (int i = 0; i < 400 && register.get().binding.productNameText.getText().length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The device's serial must have been carried through the Intent into the serial field.
            assertEquals("R601ZEB4ZE654321", register.get().binding.snEdit.getText().toString());
            assertEquals("RIVER 2", register.get().binding.productNameText.getText().toString());
            register.pause().stop().destroy();
            // The registration and detail screens are torn down before the card list they came
            // from.
            cards.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }

    // Clicking the second help-centre device row must open DeviceInfoWebActivity with that
    // device's product type.
    @Test
    public void helpCentreDeviceOpensItsHelpPage() {
        // No server is started; the device list is already present once setup() returns.
        ActivityController<MeHelpCenterActivity> help = Robolectric.buildActivity(MeHelpCenterActivity.class).setup();
        RecyclerView devices = help.get().binding.rvDevices;
        layOut(devices);
        // The start is read from the Application's shadow, not the activity's.
        devices.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.galrador.webmodule.ui.activity.DeviceInfoWebActivity", page.getComponent().getClassName());
        // The extra is the item's product type as a String, so a type of 5 must arrive as "5".
        assertEquals(String.valueOf(help.get().deviceAdapter.getData().get(1).getProductType()), page.getStringExtra("productType"));
        help.pause().stop().destroy();
    }

    @Test
    public void helpCentreDelta2MaxOpensTheHelpOfProduct81() {
        // The device named by the DELTA2_MAX_EFD350 string must open help with productType "81".
        ActivityController<MeHelpCenterActivity> help = Robolectric.buildActivity(MeHelpCenterActivity.class).setup();
        RecyclerView devices = help.get().binding.rvDevices;
        layOut(devices);
        // The name is looked up from the common resources, so the row is found by its shown text
        // in whatever locale the test runs.
        String name = help.get().getString(com.galrador.common.R.string.devicename_DELTA2_MAX_EFD350);
        // row stays -1 if no item has that name; if several match, the loop keeps the last one.
        int row = -1;
        for (int i = 0; i < help.get().deviceAdapter.getData().size(); i++) {
            if (name.equals(help.get().deviceAdapter.getData().get(i).getName())) {
                row = i;
            }
        }
        devices.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("81", page.getStringExtra("productType"));
        help.pause().stop().destroy();
    }

    @Test
    public void searchShowsMatchingWorkOrders() {
        // Search works on a list set straight into the view model, not one fetched from a server.
        ActivityController<WorkOrderSearchResultActivity> search = Robolectric.buildActivity(WorkOrderSearchResultActivity.class).setup();
        // setValue needs the main thread, which is the thread a Robolectric test runs on.
        search.get().viewModel.getWorkOrders().setValue(List.of(
                new WorkOrderBean("C-100", 1, 1, "Battery not charging", 0L),
                new WorkOrderBean("C-200", 1, 1, "Screen flickers", 0L)));
        // "battery" is lower case while the first order's text begins with "Battery", so only that
        // one of the two orders should match.
        search.get().binding.searchView.setText("battery");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        search.get().binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling runs the main-thread work the search posted before the results are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.get().findViewById(R.id.rvWorkOrders);
        assertEquals(1, results.getAdapter().getItemCount());
        search.pause().stop().destroy();
    }

    @Test
    public void searchAfterTheScreenIsRecreatedShowsMatchingWorkOrders() {
        ActivityController<WorkOrderSearchResultActivity> search = Robolectric.buildActivity(WorkOrderSearchResultActivity.class).setup();
        // a rotation builds the screen anew over its restored result list
        search.recreate();
        // The list is set on the rebuilt instance's view model, and the same single match is
        // expected as before recreation.
        search.get().viewModel.getWorkOrders().setValue(List.of(
                new WorkOrderBean("C-100", 1, 1, "Battery not charging", 0L),
                new WorkOrderBean("C-200", 1, 1, "Screen flickers", 0L)));
        search.get().binding.searchView.setText("battery");
        search.get().binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.get().findViewById(R.id.rvWorkOrders);
        assertEquals(1, results.getAdapter().getItemCount());
        search.pause().stop().destroy();
    }

    @Test
    public void subscriptionsOpenTheirWebPage() {
        // On setup the subscription screen starts a web page and finishes itself.
        ActivityController<SubscriptionActivity> subscriptions = Robolectric.buildActivity(SubscriptionActivity.class).setup();
        Activity screen = subscriptions.get();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(true, screen.isFinishing());
        // The page must get the URL that AppConfig2 gives for subscription details, passed in the
        // "url" extra.
        assertEquals(com.galrador.common.config.AppConfig2.getInstance().subscriptionDetailUrl(), page.getStringExtra("url"));
        subscriptions.pause().stop().destroy();
    }

    // Measures and lays the list out at 1080 by 1920 so that its visible rows get view holders.
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    // Answers every request under path with status 200 and the fixed JSON, sent with its UTF-8
    // byte length.
    private static void reply(HttpServer server, String path, String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
