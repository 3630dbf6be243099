/*
 * Two tests of the main screen's system list, each against its own loopback server. The server
 * records device-list query strings and answers that path, and in the second test the overview
 * path, with fixed JSON; every other path gets code 1. Each test finds SystemListFragment by its
 * tag and uses waitFor on the RecyclerView's item count to know which reply has been shown. The
 * recorded queries then show the page, size, status filter and search words the app sent. The
 * second test also drives a swipe for load more, posts a BLE scan result, and taps the Add,
 * Messages and Search controls.
 */
package com.galrador.s1installer.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.ShadowMMKV;
import com.galrador.ScreenTouch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.fragment.SystemListFragment;
import com.galrador.synchronous.ui.activity.SelectDeviceActivity;
import com.galrador.ui.activity.NotificationActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** Main screen: the system list loads its first page from the cloud and the status tabs filter it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class MainActivityTest {

    @Test
    public void loadsThePagedSystemsAndFiltersByStatus() throws Exception {
        // The server thread writes and the test thread reads, hence a copy-on-write list.
        List<String> queries = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Code 1 is the reply to any path other than the device list.
            String reply = "{\"code\":1}";
            if (ex.getRequestURI().getPath().endsWith("/provider-service/app/device/list")) {
                queries.add(ex.getRequestURI().getQuery());
                // A query with deviceStatus=0 gets two systems and any other query gets one. The
                // list's item count therefore tells which request it last showed: 2 for
                // unfiltered, 1 for filtered.
                boolean filtered = !ex.getRequestURI().getQuery().contains("deviceStatus=0");
                reply = filtered ? "{\"code\":0,\"data\":{\"content\":[{\"sn\":\"S1ON\"}]}}"
                        : "{\"code\":0,\"data\":{\"content\":[{\"sn\":\"S1ON\"},{\"sn\":\"S1OFF\",\"systemName\":\"Roof\"}]}}";
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        ActivityController<MainActivity> controller = null;
        try {
            // This host has no trailing slash, unlike the login tests.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity page = controller.get();
            // The fragment is found by its TAG in the activity's fragment manager.
            SystemListFragment list = (SystemListFragment) page.getSupportFragmentManager().findFragmentByTag(SystemListFragment.TAG);
            RecyclerView rv = list.requireView().findViewById(R.id.rvDevice);
            // Two rows means the first, unfiltered reply has been shown.
            waitFor(rv, 2);
            // The first list request asks for page 1 of 20 with status 0.
            assertTrue(queries.get(0).contains("page=1") && queries.get(0).contains("size=20") && queries.get(0).contains("deviceStatus=0"));

            TabLayout tabs = list.requireView().findViewById(R.id.tabLayout);
            tabs.selectTab(tabs.getTabAt(1)); // "online"
            // One row means the filtered reply replaced the two-row list.
            waitFor(rv, 1);
            // After the second tab is chosen, the view model reports 0 as the selected status.
            assertEquals(0, list.viewModel.getCurSelectedDeviceStatus());
            assertTrue(queries.get(queries.size() - 1).contains("deviceStatus=2")); // filter index 0 is sent as 2
        } finally {
            if (controller != null) controller.pause().stop().destroy(); // its network listener is process-wide
            server.stop(0);
        }
    }

    /** Load more asks for page 2, the counts show, nearby systems read online, and search, add and messages open their screens. */
    @Test
    public void listPagesCountsNearbyAndItsButtons() throws Exception {
        // Recorded queries also number the replies below.
        List<String> queries = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath(), reply = "{\"code\":1}";
            if (path.endsWith("/provider-service/app/device/list")) {
                queries.add(ex.getRequestURI().getQuery());
                // Each list reply holds one offline system whose serial ends with how many list
                // queries have been made so far: S1P1 first, S1P2 next. Page 2 therefore adds a
                // distinct row.
                reply = "{\"code\":0,\"data\":{\"content\":[{\"sn\":\"S1P" + queries.size() + "\",\"online\":0}]}}";
            } else if (path.endsWith("/provider-service/app/device/systemOverview")) {
                // The overview numbers that feed the counters; the test checks 12 total and 2
                // exceptions.
                reply = "{\"code\":0,\"data\":{\"totalNum\":12,\"onlineNum\":9,\"offlineNum\":3,\"exceptionNum\":2}}";
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        ActivityController<MainActivity> controller = null;
        try {
            java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            routerContext.setAccessible(true);
            routerContext.set(null, RuntimeEnvironment.getApplication());
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            MmkvStore.getInstance().putValue("IS_FIRST_ENTER_APP", false); // the first-login popup was closed before
            // With the first-login popup already closed, no popup sits over the list during the
            // swipe.
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            SystemListFragment list = (SystemListFragment) controller.get().getSupportFragmentManager().findFragmentByTag(SystemListFragment.TAG);
            View root = list.requireView();
            RecyclerView rv = root.findViewById(R.id.rvDevice);
            // One row means page 1 has loaded.
            waitFor(rv, 1);
            TextView total = root.findViewById(R.id.tvTotalNum);
            // The overview arrives separately from the list, so this polls up to 5 s until the
            // total counter has text.
            for (int i = 0; i < 500 && total.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Each counter shows its number, a newline, then its label; here "12\n" plus the
            // all-systems label.
            assertEquals("12\n" + list.getString(R.string.installer_system_all), total.getText().toString());
            // The error counter takes exceptionNum, 2, not offlineNum.
            assertEquals("2\n" + list.getString(R.string.installer_system_error), ((TextView) root.findViewById(R.id.tvErrorNum)).getText().toString());

            // the user swipes the list up past its end: load more
            SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
            // t is a single base time for the whole gesture.
            long t = SystemClock.uptimeMillis();
            // The finger goes down at y 300.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
            // Thirty moves go from y 290 to 0 in steps of 10. Each is stamped at t+300-y, so they
            // run 10 ms apart from t+10 to t+300.
            for (int y = 290; y >= 0; y -= 10) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
            // The finger lifts at y 0, 10 ms after the last move.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 310, MotionEvent.ACTION_UP, 100, 0, 0));
            // Advancing the main looper one second lets the load-more work the gesture scheduled
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Two rows means page 2 was appended after page 1.
            waitFor(rv, 2);
            // The last list query must ask for page 2.
            assertTrue(queries.get(queries.size() - 1), queries.get(queries.size() - 1).contains("page=2"));

            // the BLE scan finds the second system nearby: its row reads online (the page's own scan
            // result comes from an IO thread: let it land first, or it may replace the one posted here)
            for (int i = 0; i < 500 && list.viewModel.getBleScanListLiveData().getValue() == null; i++) {
                // This waits until the page's own scan has set a value, so the value posted below
                // is the last one delivered.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The scan entry takes the serial of row 1, the page 2 system S1P2.
            DeviceListItemBean nearby = new DeviceListItemBean();
            nearby.setSn(((SystemDeviceBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(1)).getSn());
            // postValue delivers on the main looper, so the idle on the next line is needed before
            // the row updates.
            list.viewModel.getBleScanListLiveData().postValue(Collections.singletonList(nearby));
            shadowOf(Looper.getMainLooper()).idle();
            // Row 1 reads online although its reply said online 0, because it is in the scan list.
            // Row 0 is not in the scan list and stays offline.
            assertEquals(list.getString(R.string.installer_system_online), ((TextView) rv.getChildAt(1).findViewById(R.id.tvStatus)).getText().toString());
            assertEquals(list.getString(R.string.device_list_offline), ((TextView) rv.getChildAt(0).findViewById(R.id.tvStatus)).getText().toString());

            Application app = RuntimeEnvironment.getApplication();
            // ScreenTouch.tap sends a touch rather than calling performClick.
            ScreenTouch.tap(root.findViewById(R.id.ivAdd));
            Intent add = shadowOf(app).getNextStartedActivity();
            assertEquals(SelectDeviceActivity.class.getName(), add.getComponent().getClassName());
            // The Add screen must receive exactly the product type list 83, 85, 86 as an integer
            // array extra.
            assertEquals(Arrays.asList(83, 85, 86), add.getIntegerArrayListExtra("productTypeList"));
            ScreenTouch.tap(root.findViewById(R.id.ivMessage));
            assertEquals(NotificationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            ScreenTouch.tap(root.findViewById(R.id.ivSearch));
            // The search screen is built from the main activity's own started intent, not the
            // application's queue.
            ActivityController<SystemSearchActivity> search = Robolectric.buildActivity(SystemSearchActivity.class,
                    shadowOf(controller.get()).getNextStartedActivity()).setup();
            try {
                EditText words = search.get().findViewById(R.id.etSearch);
                words.setText("Roof");
                // The keyboard's search action starts the search with the typed words.
                words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                // One row means the search reply has been shown.
                waitFor(search.get().findViewById(R.id.recyclerView), 1);
                // The typed words must reach the server as the search parameter.
                assertTrue(queries.get(queries.size() - 1), queries.get(queries.size() - 1).contains("search=Roof"));
            } finally {
                // The search screen is destroyed in its own finally, before the main screen's.
                search.destroy();
            }
        } finally {
            if (controller != null) controller.pause().stop().destroy();
            server.stop(0);
        }
    }

    /**
     * Polls up to 500 rounds of 10 ms, about 5 s, while the adapter is absent or holds a different
     * count, draining the main looper each round. It then asserts the count, so a timeout fails
     * with the expected and actual numbers.
     */
    private static void waitFor(RecyclerView rv, int count) throws InterruptedException {
        for (int i = 0; i < 500 && (rv.getAdapter() == null || rv.getAdapter().getItemCount() != count); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, rv.getAdapter().getItemCount());
    }
}
