package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/** Job 9 (device sharing): a share offered to the account is accepted from its row, which then shows it accepted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class ShareDeviceReceivedActivityTest {

    @Test
    public void acceptingAShareMarksItsRow() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        // A stand-in of the cloud API on this machine answers the list and the accept call.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply(server, calls, "/getReceivedShareList", "{\"code\":0,\"data\":[{\"id\":7,\"sn\":\"SN7\",\"deviceName\":\"River\","
                + "\"email\":\"bob@example.com\",\"productType\":\"13\",\"model\":\"1\",\"state\":2}]}");
        reply(server, calls, "/acceptShare", "{\"code\":0,\"data\":true}");
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ActivityController<ShareDeviceReceivedActivity> controller =
                    Robolectric.buildActivity(ShareDeviceReceivedActivity.class).setup();
            RecyclerView list = controller.get().findViewById(R.id.recyclerView);
            View row = awaitRow(list);
            row.findViewById(R.id.btnAccept).performClick();
            for (int i = 0; i < 100 && !calls.contains("/acceptShare id=7"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the answer reaches the row after the stand-in has seen the call: wait for the row to change
            for (int i = 0; i < 200 && (row = awaitRow(list)).findViewById(R.id.tvAccepted).getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(calls.contains("/acceptShare id=7"));
            assertEquals(View.VISIBLE, row.findViewById(R.id.tvAccepted).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.btnAccept).getVisibility());
            controller.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }

    private static View awaitRow(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void reply(HttpServer server, List<String> calls, String path, String json) {
        server.createContext(path, exchange -> {
            calls.add(path + (exchange.getRequestURI().getRawQuery() == null ? "" : " " + exchange.getRequestURI().getRawQuery()));
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
