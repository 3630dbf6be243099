package com.galrador.s1installer.activity.init;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.adapter.SafetyCustomListAdapter;
import com.galrador.s1installer.bean.SafetyAdapterItemBean;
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

import app.util.MmkvStore;

/**
 * Issue 7 job 7 (grid-code settings): the system's grid-code parameter groups come from the cloud
 * and are listed with each stored value shown through its display expression.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class SafetyCustomSettingsActivityTest {

    @Test
    public void listsTheGridCodeGroupsWithShownValues() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            boolean detail = ex.getRequestURI().getPath().endsWith("/provider-service/app/securityRule/detail")
                    && ex.getRequestURI().getQuery().contains("sn=HJ31ZDH4ZF9K0001");
            byte[] reply = (detail ? "{\"code\":0,\"data\":[{\"Voltage\":[{\"paramId\":\"v1\",\"paramName\":\"Max voltage\","
                    + "\"unit\":\"V\",\"expression\":\"x*10\",\"reExpression\":\"x/10\",\"currentValue\":\"2530\"}]}]}" : "{\"code\":1}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        ActivityController<SafetyCustomSettingsActivity> controller = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            SystemDeviceBean system = new SystemDeviceBean(1, 1, 2, "HJ31ZDH4ZF9K0001", "Home", 0, 0, "", 0, true, false, 0, 0);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SafetyCustomSettingsActivity.class)
                    .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, system).putExtra("safetyName", "VDE 4105")
                    .putExtra("countryIntCode", 49);
            controller = Robolectric.buildActivity(SafetyCustomSettingsActivity.class, intent).setup();
            SafetyCustomListAdapter adapter = (SafetyCustomListAdapter) controller.get().binding.rvList.getAdapter();
            for (int i = 0; i < 500 && adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            SafetyAdapterItemBean group = adapter.getData().get(0);
            assertEquals("Voltage", group.getItemName());
            assertEquals("Max voltage", group.getParamList().get(0).getParamName());
            assertEquals("253", group.getParamList().get(0).getCurrentValue());
        } finally {
            if (controller != null) controller.destroy();
            server.stop(0);
        }
    }
}
