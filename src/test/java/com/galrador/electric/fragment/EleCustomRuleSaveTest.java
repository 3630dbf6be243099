package com.galrador.electric.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.util.MmkvStore;
import com.blankj.utilcode.util.Utils;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.electric.R;
import com.galrador.electric.activity.EleBaseActivity;
import com.galrador.electric.activity.EleSelectCustomRuleActivity;
import com.galrador.electric.activity.ElectricSettingActivity;
import com.galrador.electric.bean.EleDataBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import protocol.ShadowTreatyEngine;

/**
 * Job 6 (electricity price), custom tariffs: the fixed kind picked on the custom rule list opens its editor, the
 * price typed there is saved to the cloud stand-in as the device's new permanent range, and the editor closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class, ShadowTreatyEngine.class})
public class EleCustomRuleSaveTest {

    private static volatile String saved;

    @Test
    public void fixedPriceTypedInTheEditorIsSavedToTheCloud() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                com.galrador.electric.activity.ElectricPriceScreensTest.apiPort()), 0);
        server.createContext("/iot-service/electricity/component/setting", ex -> {
            if ("POST".equals(ex.getRequestMethod())) saved = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = ("{\"code\":0,\"data\":" + ("POST".equals(ex.getRequestMethod()) ? "null"
                    : "{\"sn\":\"SN2\",\"type\":1,\"symbol\":\"€\",\"dateRangeList\":[]}") + "}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
        EleDataBean bean = new EleDataBean();
        bean.setSn("SN2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EleSelectCustomRuleActivity.class)
                .putExtra(EleBaseActivity.KEY_ARGUMENT_BEAN, bean);
        ActivityController<EleSelectCustomRuleActivity> list = Robolectric.buildActivity(EleSelectCustomRuleActivity.class, intent).setup();
        ActivityController<ElectricSettingActivity> editor = null;
        try {
            RecyclerView rows = list.get().findViewById(R.id.recyclerView);
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            assertEquals(3, rows.getAdapter().getItemCount());
            rows.getChildAt(1).performClick(); // the fixed kind
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ElectricSettingActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("EleFixedSettingFragment", next.getStringExtra("editTag"));

            editor = Robolectric.buildActivity(ElectricSettingActivity.class, next).setup();
            EleFixedSettingFragment fragment = (EleFixedSettingFragment) editor.get().getSupportFragmentManager()
                    .findFragmentById(R.id.flContainer);
            assertNotNull(fragment);
            for (int i = 0; i < 300 && fragment.mViewModel.getElectricBill().getValue() == null; i++) idle();
            fragment.mViewDataBinding.edPrice.setText("0,25");
            idle();
            fragment.mViewDataBinding.titleBar.findViewById(R.id.ivRight).performClick();
            for (int i = 0; i < 300 && !editor.get().isFinishing(); i++) idle();

            JsonObject body = JsonParser.parseString(saved).getAsJsonObject();
            assertEquals("SN2", body.get("sn").getAsString());
            assertEquals(1, body.get("operationType").getAsInt());
            JsonObject range = body.getAsJsonArray("dateRangeList").get(0).getAsJsonObject();
            assertEquals("0.25", range.get("price").getAsString());
            assertTrue(editor.get().isFinishing());
        } finally {
            if (editor != null) editor.pause().stop().destroy();
            list.pause().stop().destroy();
            server.stop(0);
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }
}
