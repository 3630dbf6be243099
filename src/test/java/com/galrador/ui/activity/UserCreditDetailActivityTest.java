/*
 * Each test points the points-detail screen at a local HttpServer. The server binds an ephemeral
 * loopback port, and that port is written into MmkvStore under "service_host" before the activity
 * is built, so the screen's requests reach these handlers. The screen's replies come back off the
 * main thread, so each test waits by sleeping and idling the main Looper until the awaited view
 * state appears, then asserts on the activity's binding. The server is stopped in finally so its
 * port is released even when an assertion throws. The three cases are: records listed with frozen
 * points, an empty first page replaced after Retry, and a page recreated offline raising no new
 * dialog.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.util.MmkvStore;

/** Points: the points on their way and each earned or spent record are listed, gains with a "+". */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class UserCreditDetailActivityTest {

    // Both records must be listed with signed values, and the frozen points must be shown.
    @Test
    public void recordsAndComingPointsAreShown() throws Exception {
        // A stand-in of the cloud API on this machine answers the points calls.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // frozenPoints is sent as the string "120"; the check uses contains so any label text
        // around the number does not matter.
        reply(server, "/getUserPointDetail", "{\"code\":0,\"data\":{\"frozenPoints\":\"120\"}}");
        // One gain ("30") and one spend ("-50"), with hasNext false so the reply reports no
        // further page.
        reply(server, "/getUserPointsRecords", "{\"code\":0,\"data\":{\"hasNext\":false,\"content\":["
                + "{\"createTimeStamp\":1700000000000,\"points\":\"30\",\"sourceDesc\":\"Check-in\",\"rewardStatus\":0},"
                + "{\"createTimeStamp\":1700000100000,\"points\":\"-50\",\"sourceDesc\":\"Coupon\",\"rewardStatus\":0}]}}");
        // Started only after every context is registered, so the screen's first request already
        // finds its handler.
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // setup() drives create, start and resume, which is where the screen begins its
            // requests.
            ActivityController<UserCreditDetailActivity> controller = Robolectric.buildActivity(UserCreditDetailActivity.class).setup();
            UserCreditDetailActivity activity = controller.get();
            RecyclerView list = activity.binding.recyclerView;
            // At most 100 rounds of 50 ms, about five seconds; each idle runs the main-thread work
            // the replies have posted, and the loop ends once the adapter exists, holds both rows
            // and the frozen text contains "120".
            for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2
                    || !activity.binding.tvFrozenPoints.getText().toString().contains("120")); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Robolectric does not lay the list out by itself; measuring and laying it out at 1080
            // by 1920 creates the row view holders, without which findViewHolderForAdapterPosition
            // returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);

            // Checked again after the loop, because the loop also ends when its rounds run out.
            assertTrue(activity.binding.tvFrozenPoints.getText().toString().contains("120"));
            assertEquals(2, list.getAdapter().getItemCount());
            // A gain is shown with an added "+" ("30" becomes "+30"), while a spend keeps its own
            // sign ("-50" stays "-50").
            assertEquals("+30", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.tv_integration_item_value)).getText().toString());
            assertEquals("-50", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                    .findViewById(R.id.tv_integration_item_value)).getText().toString());
            // Runs the rest of the lifecycle so this activity is torn down before the next test.
            controller.pause().stop().destroy();
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    /** A first empty page shows the empty notice; records loaded by a touch on Retry replace it. */
    @Test
    public void recordsLoadedOnRetryReplaceTheEmptyNotice() throws Exception {
        // An empty first records page must show the empty notice, and a Retry that loads one
        // record must hide it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply(server, "/getUserPointDetail", "{\"code\":0,\"data\":{\"frozenPoints\":\"0\"}}");
        // The handler runs on the server's own threads, so the count is atomic; getAndIncrement
        // returns 0 only for the first request, which gets an empty page, and every later request
        // gets one record.
        java.util.concurrent.atomic.AtomicInteger calls = new java.util.concurrent.atomic.AtomicInteger();
        server.createContext("/getUserPointsRecords", exchange -> {
            String json = calls.getAndIncrement() == 0 ? "{\"code\":0,\"data\":{\"hasNext\":false,\"content\":[]}}"
                    : "{\"code\":0,\"data\":{\"hasNext\":false,\"content\":["
                    + "{\"createTimeStamp\":1700000000000,\"points\":\"30\",\"sourceDesc\":\"Check-in\",\"rewardStatus\":0}]}}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ActivityController<UserCreditDetailActivity> controller = Robolectric.buildActivity(UserCreditDetailActivity.class).setup();
            UserCreditDetailActivity activity = controller.get();
            // The empty notice comes from the included empty layout.
            View empty = activity.binding.emptyLayout.emptyContainer;
            // isShown is true only when the view and all its ancestors are visible, so the wait
            // ends when the notice is really on screen.
            for (int i = 0; i < 100 && !empty.isShown(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(empty.isShown());

            // The tap goes to the retry text of the network-error layout; it makes the second
            // records request, which the counter answers with one record.
            ScreenTouch.tap(activity.binding.networkErrorLayout.retryText);
            RecyclerView list = activity.binding.recyclerView;
            // Waits up to about five seconds for the single record to reach the adapter.
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 1; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, list.getAdapter().getItemCount());
            // Once records are listed, the empty notice must no longer be shown.
            assertFalse(empty.isShown());
            controller.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }

    /** Turned while offline after the first records have come, the page raises no loading spinner, as nothing loads. */
    @Test
    public void turningThePageOfflineShowsNoLoadingDialog() throws Exception {
        // A page recreated while offline must raise no loading dialog beyond those already shown.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply(server, "/getUserPointDetail", "{\"code\":0,\"data\":{\"frozenPoints\":\"0\"}}");
        reply(server, "/getUserPointsRecords", "{\"code\":0,\"data\":{\"hasNext\":false,\"content\":["
                + "{\"createTimeStamp\":1700000000000,\"points\":\"30\",\"sourceDesc\":\"Check-in\",\"rewardStatus\":0}]}}");
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ActivityController<UserCreditDetailActivity> controller = Robolectric.buildActivity(UserCreditDetailActivity.class).setup();
            RecyclerView list = controller.get().binding.recyclerView;
            // Waits until the first load has filled the list, so any dialog for that load belongs
            // to it.
            for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 1); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // One more idle runs work posted after the rows arrived, such as closing a loading
            // dialog.
            shadowOf(Looper.getMainLooper()).idle();
            // getLatestDialog gives the most recent dialog shown; by now it must be closed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // With a null active network, the shadow ConnectivityManager reports the device as
            // offline to the rebuilt screen.
            shadowOf(controller.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            // ShadowDialog keeps every dialog shown so far; this count is the baseline.
            int shown = ShadowDialog.getShownDialogs().size();
            // recreate destroys the activity and builds a new instance, as a configuration change
            // does; the new one starts its load with no network.
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            // An unchanged count means the rebuilt page showed no new dialog.
            assertEquals("loading dialogs shown by the turned page", shown, ShadowDialog.getShownDialogs().size());
            controller.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }

    // Every request under path gets status 200 and the fixed JSON; the length sent is the UTF-8
    // byte count rather than the character count, and close ends the exchange.
    private static void reply(HttpServer server, String path, String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
