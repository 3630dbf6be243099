/*
 * Runs the store's bind flow against a JDK HttpServer on the loopback address. Each answered path
 * returns a {"code":0,"data":...} envelope and records what it received in requests, which the
 * test inspects later. The app's cloud service singleton is replaced through reflection with one
 * aimed at that server. The explore tab is hosted in a plain FragmentActivity, and tapping its
 * store entry yields the intent that builds StoreMainActivity. The page then posts bindDevice
 * through the bridge, and the test waits for the device popup, taps rows and confirms. It waits
 * for the bind result, moves the clock five seconds on and expects the redeem popup. The finally
 * block destroys both activities, clears the singleton and stops the server.
 */
package com.galrador.webmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.webmodule.R;
import com.galrador.webmodule.explore.ExploreNativeFragment;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import app.util.MmkvStore;
import bridge.BridgeWebView;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import razerdp.basepopup.BasePopupWindow;

/**
 * The store, opened from the explore tab: the page asks to bind a device to its order; the cloud lists the devices for
 * that commodity and order, a greyed device tapped after a valid one is not taken, the valid one is bound, and the
 * redeem popup shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class StoreMainActivityTest {

    /**
     * Maps each context path to the last query and body it received, joined by a space. It is
     * concurrent because server threads write to it while the test thread reads it.
     */
    private final Map<String, String> requests = new ConcurrentHashMap<>();

    /**
     * The body is built once per path, and its byte length is the Content-Length sent with every
     * answer. HttpServer picks a context by longest path prefix, so a request whose path extends
     * the given one, such as text after the trailing slash, still reaches this handler.
     */
    private void answer(HttpServer server, String path, String data) {
        byte[] body = ("{\"code\":0,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        server.createContext(path, ex -> {
            // getQuery returns null when the URL has none, and string concatenation then stores
            // the word null in front of the body.
            requests.put(path, ex.getRequestURI().getQuery() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // A fixed length must be sent before the body is written, and it must match the bytes
            // written after it.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            // Closing the exchange finishes the response; without it the client would keep waiting
            // for the body to end.
            ex.close();
        });
    }

    /**
     * Polls up to 2000 times with a 10 ms sleep, so it gives up after roughly 20 seconds. It
     * returns quietly on timeout, leaving the caller's next assertion to fail. Each pass runs
     * queued main-thread work, and the sleep leaves time for the HTTP call to finish on its own
     * thread.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aValidDeviceOfTheOrderIsBoundAndTheRedeemPopupShows() throws Exception {
        // Port 0 lets the system choose a free port, read back later through getAddress; a backlog
        // of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answer(server, "/app/store/order/device/func/effective/list", "[{\"sn\":\"SN-A\",\"valid\":0},{\"sn\":\"SN-B\",\"valid\":1}]");
        answer(server, "/app/store/order/bind/device", "\"ok\"");
        answer(server, "/app/store/order/device/func/unlock/", "{\"xstreamUnlock\":3}");
        server.start();
        // instance is a static field, so it is set with a null target and must be in place before
        // any screen issues calls.
        Field instance = app.matter.ApiService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A FragmentActivity is needed because the tab is added through getSupportFragmentManager.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityController<StoreMainActivity> store = null;
        try {
            // The same port goes into the stored service_host setting and into a service built
            // directly, so both point at this server.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            instance.set(null, app.matter.ApiService.createService("http://127.0.0.1:" + server.getAddress().getPort(),
                    new OkHttpClient(), api.ApiService.class));
            ExploreNativeFragment tab = new ExploreNativeFragment();
            // commitNow adds the fragment at once, so its view and binding exist before the store
            // entry is clicked.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            // ARouter keeps the context of the first test that started it: give it this test's application
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            tab.binding.exploreStore.performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(StoreMainActivity.class.getName(), intent.getComponent().getClassName());
            store = Robolectric.buildActivity(StoreMainActivity.class, intent).setup();
            StoreMainActivity screen = store.get();

            // The page's web view is the first child of the store container, and its shadow
            // exposes the bridge object the page would call.
            WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.store_web_container)).getChildAt(0);
            ShadowWebView page = shadowOf(web);
            ((BridgeWebView.NativeBridge) page.getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME)).postMessage(
                    "{\"handlerName\":\"bindDevice\",\"data\":\"{\\\"commodityId\\\":4411,\\\"orderId\\\":880012,\\\"funcType\\\":1}\","
                            + "\"callbackId\":\"cb_1\"}");
            // deviceListPopup stays null until the device list has come back and the popup is
            // made, so its first non-null value is the signal to stop waiting.
            Field popupField = StoreMainActivity.class.getDeclaredField("deviceListPopup");
            popupField.setAccessible(true);
            idleUntil(() -> {
                try {
                    return popupField.get(screen) != null;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
            // The check's message is the recorded request, so a failure shows what was sent. Both
            // ids come from the data the page posted with bindDevice.
            String list = requests.get("/app/store/order/device/func/effective/list");
            assertTrue(list, list.contains("commodityId=4411") && list.contains("orderId=880012"));

            com.galrador.webmodule.widget.StoreDeviceListFixSelectPopup popup =
                    (com.galrador.webmodule.widget.StoreDeviceListFixSelectPopup) popupField.get(screen);
            // Measuring and laying out the list by hand makes the RecyclerView create its row
            // views, so getChildAt can reach them.
            popup.deviceRecyclerView.measure(0, 0);
            popup.deviceRecyclerView.layout(0, 0, 1080, 1920);
            // Row 0 is SN-A with valid 0 and row 1 is SN-B with valid 1. Tapping SN-B after SN-A
            // must leave SN-A as the choice the confirm sends.
            popup.deviceRecyclerView.getChildAt(0).performClick();
            popup.deviceRecyclerView.getChildAt(1).performClick();
            popup.confirmLayout.performClick();
            // orderBindResult turns TRUE once the bind answer has been handled.
            idleUntil(() -> Boolean.TRUE.equals(screen.viewModel.orderBindResult.getValue()));
            assertTrue(requests.get("/app/store/order/bind/device").contains("\"sn\":\"SN-A\""));

            // the lock status is asked 5 s after the bind
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Field redeemField = StoreMainActivity.class.getDeclaredField("redeemPopup");
            redeemField.setAccessible(true);
            idleUntil(() -> {
                try {
                    return redeemField.get(screen) != null;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
            // The unlock answer carries xstreamUnlock 3, which is expected to bring up the redeem
            // popup with the success title.
            BasePopupWindow redeem = (BasePopupWindow) redeemField.get(screen);
            assertTrue(redeem.isShowing());
            assertEquals(screen.getString(R.string.store_tiips_redeem_succeed),
                    ((TextView) redeem.findViewById(R.id.tv_common_popup_title)).getText().toString());
        } finally {
            // store is still null when the test fails before the store activity is built, so it is
            // only torn down when it exists.
            if (store != null) store.pause().stop().destroy();
            host.pause().stop().destroy();
            // Clearing the singleton makes later tests build their own service instead of one
            // aimed at a server stopped on the next line.
            instance.set(null, null);
            server.stop(0);
        }
    }
}
