/*
 * Drives the subsidy form inside WorkOrderDetailActivity against a local HttpServer that answers
 * the country list and keeps the body posted to the create path. The test first waits for the
 * country reply to fill the phone code. It then checks the media strip's add tile after scrolling
 * to the form's end and fills every field plus one required medium. Finally it submits and waits
 * for the activity to finish. The kept JSON is then searched for the question type, serial, ticket
 * id and media path. The server and the app share only the host string stored in MmkvStore.
 */
package com.galrador.workorder.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.databinding.FragmentWorkOrderCreateSubsidyBinding;
import com.galrador.workorder.activity.WorkOrderDetailActivity;
import com.galrador.workorder.popup.CreateWorkOrderPopup;
import com.luck.picture.lib.entity.LocalMedia;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.util.MmkvStore;

/** Work orders: the subsidy form shows its media strip's add tile at its end; filled in, it files a subsidy
 *  order with the cloud and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class CreateSubsidyFragmentTest {

    @Test
    public void filledFormFilesSubsidyOrder() throws Exception {
        // A stand-in of the cloud API on this machine: the countries (calling codes) and the creation.
        AtomicReference<String> created = new AtomicReference<>();
        // Port 0 lets the system pick a free port, read back below for the host string; a backlog
        // of 0 leaves the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/workorder/countries", exchange -> reply(exchange,
                "{\"code\":0,\"data\":[{\"name\":\"United States\",\"code\":\"US\",\"phoneCode\":\"+1\"}]}"));
        server.createContext("/app/workorder/create", exchange -> {
            // Only the last create request's body is kept. It stays null if submit never reaches
            // the server, and the final contains check would then throw instead of failing
            // cleanly.
            created.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"code\":0}");
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        // Stored before the activity is built, because the form's country request already runs
        // during setup and must see this host.
        MmkvStore.getInstance().putValue("service_host", host);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkOrderDetailActivity.class)
                .putExtra("caseType", CreateWorkOrderPopup.CASE_TYPE_SUBSIDY);
        ActivityController<WorkOrderDetailActivity> controller = Robolectric.buildActivity(WorkOrderDetailActivity.class, intent).setup();
        try {
            WorkOrderDetailActivity activity = controller.get();
            CreateSubsidyFragment form = (CreateSubsidyFragment) activity.getSupportFragmentManager()
                    .findFragmentById(activity.binding.fragmentContainer.getId());
            FragmentWorkOrderCreateSubsidyBinding b = form.binding;
            // The reply is handled on the server's thread. Each pass sleeps 50 ms and then runs
            // queued main-looper work, stopping once the phone code is filled or after 400 passes
            // (20 s).
            for (int i = 0; i < 400 && b.phoneCodeText.getText().length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("+1", b.phoneCodeText.getText().toString());
            // With no medium picked yet, the strip's first child is expected to be the add tile.
            View addTile = b.listMedia.getChildAt(0);
            assertNotNull("the media strip lays out no tile", addTile);
            ((View) b.listMedia.getParent().getParent()).scrollTo(0, b.listMedia.getBottom()); // the user scrolls to the form's end
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(ScreenTouch.onScreen(addTile));

            // The serial number field is a composite view, and firstEditText reaches the EditText
            // inside it.
            firstEditText(b.snView).setText("DC1234567890123");
            b.ticketIdInput.getEditText().setText("T10086");
            b.departureText.setText("Berlin, Germany");
            b.departureDetailInput.setText("Alexanderplatz 1");
            b.destinationText.setText("Munich, Germany");
            b.destinationDetailInput.setText("Marienplatz 8");
            b.shipInvoiceNoInput.getEditText().setText("INV-2026-01");
            b.shipInvoiceAmountInput.getEditText().setText("1299");
            b.approvalSnInput.getEditText().setText("AP-77");
            b.sellerOrderNoInput.getEditText().setText("SO-5501");
            b.deliveryNoInput.getEditText().setText("DL-3302");
            b.relateNumberInput.getEditText().setText("12345678");
            b.emailInput.setText("user@example.com");
            b.phoneInput.setText("5550123456");
            LocalMedia invoice = new LocalMedia();
            // The path sits under the server's host so the final check can find it verbatim in the
            // posted body.
            invoice.setPath(host + "/invoice.jpg");
            invoice.setMimeType("image/jpeg");
            b.requiredMediaPicker.setLocalMedia(invoice);
            // Submit must already be enabled with this input, so a required value the form rejects
            // fails here rather than as a timeout in the wait below.
            assertTrue(b.btnSubmit.isEnabled());

            b.btnSubmit.performClick();
            // Waits up to 200 passes of 50 ms (10 s) for the create reply to close the activity.
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.isFinishing());
            String body = created.get();
            // The failure message is the body itself, so a mismatch shows exactly what was posted.
            assertTrue(body, body.contains("\"questionType\":3") && body.contains("\"DC1234567890123\"")
                    && body.contains("\"ticketId\":\"T10086\"") && body.contains(host + "/invoice.jpg"));
        } finally {
            // Runs even when an assertion fails, so the activity is torn down and the port freed;
            // stop(0) does not wait for open exchanges.
            controller.destroy();
            server.stop(0);
        }
    }

    // Depth-first: checks the view itself, then each child in order, recursing into groups.
    // Returns null when no EditText exists anywhere below, and a caller that uses the result
    // directly would then throw.
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // Sends status 200 with the exact byte length, then writes and closes. A length of 0 would
    // instead announce a chunked reply of unknown size.
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
