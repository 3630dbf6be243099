/*
 * Every scenario starts through openForm. It gives ARouter's static context the application, then
 * starts a local HttpServer that answers four paths: list (empty), countries (one entry, Germany),
 * tags ("App" with bizType 7 and "Billing" with bizType 9) and create. The create handler stores
 * the raw request body. openForm points the service host at the server and walks Me, Work orders,
 * create and the chosen kind, building each screen from the intent the previous tap recorded. The
 * controllers and the server are kept in fields, so the @After method can tear them down and stop
 * the server even when an assertion fails. The three scenarios submit a filled consult form, check
 * tag colour contrast, and check that the fault form has no subject.
 */
package com.galrador.workorder.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.ui.activity.MeMainActivity;
import com.galrador.usermoudle.R;
import com.galrador.workorder.activity.WorkOrderDetailActivity;
import com.galrador.workorder.activity.WorkOrderListActivity;
import com.galrador.workorder.popup.SelectRegionDialog;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.util.MmkvStore;

/** The consult form, reached from Me → Work orders → create → consultation; the fault form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class, qualifiers = "w411dp-h891dp")
public class CreateConsultFragmentTest {
    /**
     * This is set on a server thread when a create request arrives and stays null until then. The
     * atomic reference makes the write visible to the polling test thread.
     */
    private final AtomicReference<String> created = new AtomicReference<>();
    /**
     * Controllers are kept in the order they were opened, and close() destroys them newest first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * This stays null when openForm never ran, which is why close() checks it before stopping.
     */
    private HttpServer server;

    /** Filled in (country, subject, description, a tag), Submit files the order with its subject and tag; an emptied subject disables it. */
    @Test
    public void filledConsultFormSubmitsSubjectAndTag() throws Exception {
        WorkOrderDetailActivity form = openForm(R.id.tvCreateConsult);
        View window = form.getWindow().getDecorView();
        ScreenTouch.tap(form.findViewById(R.id.tvRegion));
        // The region picker is a dialog, so it is found among the shown dialogs by type. get()
        // throws if no SelectRegionDialog is showing.
        Dialog regions = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SelectRegionDialog).findFirst().get();
        // "Germany" is the only country in the countries reply.
        ScreenTouch.tap(ScreenTouch.awaitText(regions.getWindow().getDecorView(), "Germany"));
        EditText subject = form.findViewById(R.id.etSubject);
        subject.setText("Share a device");
        ((EditText) form.findViewById(R.id.etDescription)).setText("How do I share my station?");
        // Tapping "Billing" selects the tag whose bizType is 9, and the submitted body has to
        // carry that value as tag_id.
        ScreenTouch.tap(ScreenTouch.awaitText(window, "Billing"));
        View submit = form.findViewById(R.id.btnSubmit);
        assertTrue(submit.isEnabled());
        // Emptying the subject must disable Submit straight away. The subject is then restored so
        // the form can be sent.
        subject.setText("");
        assertFalse(submit.isEnabled());
        subject.setText("Share a device");

        ScreenTouch.tap(submit);
        // Polls up to 200 rounds of 50 ms, about 10 seconds. The main looper is idled between
        // sleeps until the create handler has stored a body.
        for (int i = 0; i < 200 && created.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String body = created.get();
        // The body is used as the failure message, so a failed check shows what was actually sent.
        // case_type 1 matches the consultation kind that was opened.
        assertTrue(body, body != null && body.contains("\"subject\":\"Share a device\"") && body.contains("\"tag_id\":9")
                && body.contains("\"case_type\":1"));
    }

    /** The tags read on their backgrounds, the selected one apart from the others; the forwarding agent's input reads its label, with no required mark. */
    @Test
    public void consultTagsReadOnTheirBackgrounds() throws Exception {
        WorkOrderDetailActivity form = openForm(R.id.tvCreateConsult);
        View window = form.getWindow().getDecorView();
        // Both tag labels come from the tags reply. "App" stays unselected while "Billing" is
        // tapped.
        TextView app = ScreenTouch.awaitText(window, "App");
        TextView billing = ScreenTouch.awaitText(window, "Billing");
        ScreenTouch.tap(billing);
        // The tag is looked up again after the tap, so the view read is the one on screen now.
        billing = ScreenTouch.awaitText(window, "Billing");
        int unselected = background(app);
        int selected = background(billing);
        // Each text colour is composited over its background so alpha is accounted for, then must
        // reach a contrast ratio of at least 3 against that background. The last check asks the
        // same ratio between the selected and unselected backgrounds.
        assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(app.getCurrentTextColor(), unselected), unselected) >= 3);
        assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(billing.getCurrentTextColor(), selected), selected) >= 3);
        assertTrue(ColorUtils.calculateContrast(selected, unselected) >= 3);
        // The forwarding agent input holds its own title and required-mark views, and both are
        // looked up inside it.
        View agent = form.findViewById(R.id.inputForwardingAgent);
        assertEquals(form.getString(R.string.work_order_field_forwarding_agent),
                ((TextView) agent.findViewById(R.id.tvTitle)).getText().toString());
        ScreenTouch.shown(agent.findViewById(R.id.tvTitle));
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(agent.findViewById(R.id.tvMark).isShown());
    }

    /** The fault form shows no Subject (a fault order has none); country and description are enough to submit it. */
    @Test
    public void faultFormHasNoSubject() throws Exception {
        WorkOrderDetailActivity form = openForm(R.id.tvCreateFault);
        View window = form.getWindow().getDecorView();
        // The device field label appearing confirms that the fault kind was opened.
        assertTrue(ScreenTouch.awaitText(window, form.getString(R.string.work_order_field_device)) != null);
        assertFalse(form.findViewById(R.id.etSubject).isShown());
        ScreenTouch.tap(form.findViewById(R.id.tvRegion));
        Dialog regions = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SelectRegionDialog).findFirst().get();
        ScreenTouch.tap(ScreenTouch.awaitText(regions.getWindow().getDecorView(), "Germany"));
        ((EditText) form.findViewById(R.id.etDescription)).setText("The station does not start");
        // The form is not submitted here, so no create body is checked for the fault kind.
        assertTrue(form.findViewById(R.id.btnSubmit).isEnabled());
    }

    /**
     * The cast assumes the tag background is a GradientDrawable and throws otherwise. It reads the
     * default colour of the drawable's colour state list.
     */
    private static int background(TextView tag) {
        return ((GradientDrawable) tag.getBackground()).getColor().getDefaultColor();
    }

    /** Me → Work orders → create → the kind touched (consultation, fault report), with a stand-in of the cloud API on this machine. */
    private WorkOrderDetailActivity openForm(int kind) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is the same reflective setup of ARouter's static context as on the detail page,
        // with a null target because the field is static.
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, app);
        // Port 0 lets the system choose a free port, which is read back when the service host is
        // stored.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The empty list means the list screen shows no orders, so only its create button is used.
        server.createContext("/app/workorder/list", exchange -> reply(exchange, "{\"code\":0,\"data\":{\"content\":[]}}"));
        server.createContext("/app/workorder/countries", exchange -> reply(exchange,
                "{\"code\":0,\"data\":[{\"name\":\"Germany\",\"code\":\"DE\",\"phoneCode\":\"+49\"}]}"));
        server.createContext("/app/workorder/tags", exchange -> reply(exchange,
                "{\"code\":0,\"data\":[{\"string\":\"App\",\"bizType\":7},{\"string\":\"Billing\",\"bizType\":9}]}"));
        server.createContext("/app/workorder/create", exchange -> {
            created.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"code\":0}");
        });
        server.start();
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
        ActivityController<MeMainActivity> me = Robolectric.buildActivity(MeMainActivity.class).setup();
        // Each controller is recorded as soon as it exists, so a failure later in the walk still
        // leaves it for close() to tear down.
        opened.add(me);
        ScreenTouch.tap(me.get().findViewById(R.id.settingWorkOrder));
        ActivityController<WorkOrderListActivity> list =
                Robolectric.buildActivity(WorkOrderListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        opened.add(list);
        ScreenTouch.tap(list.get().findViewById(R.id.createButton));
        // The kind's view is looked up inside the popup's content view, not the list screen,
        // because the choice lives in the popup.
        ScreenTouch.tap(list.get().popupWindow.getContentView().findViewById(kind));
        ActivityController<WorkOrderDetailActivity> form =
                Robolectric.buildActivity(WorkOrderDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        opened.add(form);
        return form.get();
    }

    @After
    public void close() {
        // Screens are destroyed newest first: the form, then the list, then Me. The server is
        // stopped afterwards with no delay.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        if (server != null) server.stop(0);
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        // The JSON is encoded to UTF-8 before the headers are sent, so the declared length matches
        // the bytes written.
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
