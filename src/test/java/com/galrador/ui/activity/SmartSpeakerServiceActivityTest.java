/*
 * Walks the voice-assistant link flow against a local HttpServer. The service list loads from one
 * endpoint; a tapped row opens the connect screen, whose button starts a view of the service's
 * authUrl. A callback activity, built from a deep-link URI carrying code and state, must lead to
 * the link call. The test polls until the connect screen shows its success text and checks that
 * the link request body carried both values. It ends by laying out the list again and closing it
 * with its toolbar back icon.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galrador.ScreenTouch.tap;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.util.MmkvStore;

/** Voice assistants: a listed service is picked, its authorization page opened, and its return links the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class SmartSpeakerServiceActivityTest {

    @Test
    public void pickedServiceIsLinkedOnItsReturn() throws Exception {
        // Set on the server thread by the link handler and read on the test thread; stays null if
        // the link call never arrives.
        AtomicReference<String> linked = new AtomicReference<>();
        // A stand-in of the cloud API on this machine answers the service list and the link call.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One service whose authUrl the connect screen is later expected to open.
        server.createContext("/smartServices", exchange -> send(exchange,
                "{\"code\":0,\"data\":[{\"name\":\"Voice One\",\"authUrl\":\"http://127.0.0.1:9/authorize\"}]}"));
        server.createContext("/connectSmartService", exchange -> {
            // The whole request body is read before replying, so the stored text is complete.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            linked.set(body.toString(StandardCharsets.UTF_8));
            send(exchange, "{\"code\":0,\"data\":\"ok\"}");
        });
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ActivityController<SmartSpeakerServiceActivity> list = Robolectric.buildActivity(SmartSpeakerServiceActivity.class).setup();
            RecyclerView rows = list.get().binding.recyclerView;
            // Up to 100 rounds of 50 ms until the list reply has filled the adapter.
            for (int i = 0; i < 100 && rows.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A manual 1080×1920 measure and layout makes the RecyclerView create view holders;
            // without it, position 0 has no holder to click.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The click must record a start of the connect screen; that intent then builds it.
            Intent pick = shadowOf(list.get()).getNextStartedActivity();
            assertEquals(SmartServiceConnectActivity.class.getName(), pick.getComponent().getClassName());

            ActivityController<SmartServiceConnectActivity> connect = Robolectric.buildActivity(SmartServiceConnectActivity.class, pick).setup();
            connect.get().findViewById(R.id.tvSmartServiceConnect).performClick();
            // The started intent's data string must equal the authUrl from the list reply.
            assertEquals("http://127.0.0.1:9/authorize", shadowOf(connect.get()).getNextStartedActivity().getDataString());

            // The service's authorization page returns to the callback screen with its code.
            Robolectric.buildActivity(SmartServiceConnectCallbackActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("galrador://smart-service?code=c1&state=s1"))).setup();
            // The result view belongs to the connect screen, not the callback screen, so the
            // callback's outcome must reach this earlier screen.
            TextView result = connect.get().findViewById(R.id.tvSmartServiceResult);
            String success = connect.get().getString(R.string.smart_service_connect_success);
            // contentEquals compares directly against the view's CharSequence; up to 100 rounds of
            // 50 ms.
            for (int i = 0; i < 100 && !success.contentEquals(result.getText()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The link body must contain code=c1 and state=s1 from the callback URI; the body
            // itself is the failure message.
            assertTrue(linked.get(), linked.get().contains("code=c1") && linked.get().contains("state=s1"));
            assertEquals(success, result.getText().toString());
            connect.pause().stop().destroy();
            // a real layout pass puts the list back below the toolbar; its back icon, touched, closes the list
            rows.requestLayout();
            // A second of looper time lets the requested layout run before the back icon is
            // tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            tap(list.get().binding.toolbar.backButton);
            assertTrue(list.get().isFinishing());
            list.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }

    // Replies 200 with the exact byte length, writes the body, then closes the exchange so the
    // client sees the end of the response.
    private static void send(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
