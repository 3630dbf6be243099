/*
 * Drives the bind screen through a failed device command and a cloud round trip. A loopback HTTP
 * server answers every path with code 1, except preBind, whose body it records and answers with
 * code 0 and a random code. With no BLE link to the bean's address, StartBind fails, and the
 * screen shows the retry label and the error code. The test then sets a bind bean directly, clears
 * the failure title and clicks upload, polling until the response bean is stored. It checks the
 * signature that was sent, the parsed random code, and that the ConfirmBind step after it failed
 * with the same code.
 */
package com.galrador.s1installer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.bean.BindBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.MmkvStore;

/**
 * System bind: StartBind to a device that can't be reached shows the failure page; the
 * device's signature goes to the cloud's preBind, and the cloud's answer is handed to ConfirmBind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class SystemBindActivityTest {

    @Test
    public void signatureGoesToTheCloudAndItsAnswerToConfirmBind() throws Exception {
        // A copy-on-write list, because the server thread adds to it while the test thread reads
        // it.
        List<String> preBinds = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A single context at the root receives every path; only paths ending in preBind are
        // recorded and get the code 0 reply.
        server.createContext("/", ex -> {
            String reply = "{\"code\":1}";
            if (ex.getRequestURI().getPath().endsWith("/provider-service/app/device/preBind")) {
                preBinds.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                reply = "{\"code\":0,\"data\":{\"randomCode\":\"RC1\",\"userInfoEn\":\"UI1\"}}";
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            DeviceListItemBean bean = new DeviceListItemBean();
            bean.setSn("HJ31ZDH4ZF9K0001");
            bean.setProductType(83);
            bean.setBleAddress("AA:BB:CC:DD:EE:5B"); // no other test links this address
            Intent start = new Intent(RuntimeEnvironment.getApplication(), SystemBindActivity.class).putExtra("data", bean);
            SystemBindActivity page = Robolectric.buildActivity(SystemBindActivity.class, start).setup().get();
            TextView finish = page.findViewById(R.id.btnFinish);
            TextView failedTitle = page.findViewById(R.id.tvBindFailedTitle);

            page.findViewById(R.id.btnStartBind).performClick(); // no BLE link: the command fails with 1003
            shadowOf(Looper.getMainLooper()).idle();
            // After the failure, the finish button reads as retry and the failure title ends with
            // the command's error code.
            assertEquals(page.getString(R.string.button_retry), finish.getText().toString());
            assertTrue(failedTitle.getText().toString().endsWith("-1003"));

            // The bind bean is set directly instead of being read from the device, so the
            // signature sent to the cloud is known.
            page.setMCurBindBean(new BindBean("SIG1", "RC0", "HJ31ZDH4ZF9K0001"));
            // Clearing the title first makes the later check see a new failure rather than the one
            // StartBind left behind.
            failedTitle.setText("");
            page.findViewById(R.id.btnUploadServer).performClick();
            // Polls for up to about five seconds, in 500 rounds of 10 ms, idling the main looper
            // so the cloud's answer reaches the screen.
            for (int i = 0; i < 500 && page.getMCurBindResponseBean() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The first recorded preBind body must carry the bean's signature as a JSON field.
            assertTrue(preBinds.get(0).contains("\"signature\":\"SIG1\""));
            assertEquals("RC1", page.getMCurBindResponseBean().getRandomCode());
            assertTrue(failedTitle.getText().toString().endsWith("-1003")); // ConfirmBind could not reach the device
        } finally {
            server.stop(0);
        }
    }
}
