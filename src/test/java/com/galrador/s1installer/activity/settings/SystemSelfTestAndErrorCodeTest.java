/*
 * Covers the system self test over BLE and the error-code list, detail and clearing under
 * Robolectric. The self-test case uses a GattLink on one MAC to read what the screen sends and to
 * inject replies: setup sends a network query, and after its reply the last packet sent is the
 * self-test command, whose ack sets the status title and hides the failure layout. The error-code
 * case seeds JT303DataHelper with one error, opens the list, taps the row and then the detail's
 * right action, which posts an eliminate request to a loopback HTTP server and finishes the page.
 * A third case checks that a failed BLE connection ends the list's loading state.
 */
package com.galrador.s1installer.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.ShadowMMKV;
import com.galrador.bean.DeviceErrorBean;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.common.helper.JT303DataHelper;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.init.BaseSystemActivity;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ble.GattLink;
import app.util.MmkvStore;
import eco.packet.EcoPacket;
import unnamed.JtS1Sys;

/** The system self test over BLE, and the error codes list, detail and clearing through the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class SystemSelfTestAndErrorCodeTest {

    /**
     * Shared by the first two tests; the third uses its own MAC.
     */
    private static final String MAC = "AA:BB:CC:DD:5B:08";

    /**
     * Every screen here reads its system from the bean stored under KEY_SYSTEM_DEVICE_BEAN.
     */
    private static Intent start(Class<?> page, SystemDeviceBean bean) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, bean);
    }

    /**
     * Order matters: the test answers the network query first and only then reads the self-test
     * command, so the query's reply is what leads to the command being sent.
     */
    @Test
    public void selfTestAsksNetworkThenRunsTestAndShowsAcks() {
        // The link is made before the screen opens, so the query sent during setup can be read
        // from it.
        GattLink link = new GattLink(MAC);
        SystemDeviceBean bean = new SystemDeviceBean(1, 0, 2, "HJ31ZDH4ZF9K0008", "Roof", 0, 0, MAC, 0, true, false, 0, 0);
        ActivityController<NewSystemSelfTestActivity> c = Robolectric.buildActivity(NewSystemSelfTestActivity.class,
                start(NewSystemSelfTestActivity.class, bean)).setup();
        NewSystemSelfTestActivity page = c.get();
        // setup() has already sent the network query, so it is the last packet on the link.
        EcoPacket query = link.lastSent();
        assertEquals(0x35, query.getCmdSet());
        assertEquals(0x0D, query.getCmdId());
        // one Ethernet WAN entry, linked
        link.reply(new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x0D,
                new byte[]{3, 0x0D, 1, 0x10, 6, 1, 1, (byte) 192, (byte) 168, 1, 20}));
        // Idling runs the reply's handling on the main looper before the status texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.jt303_internet_setup_connected),
                page.binding.ethStatusText.getText().toString());
        // Wi-Fi shows as not connected because the reply carried only the Ethernet entry.
        assertEquals(page.getString(R.string.jt303_internet_setup_not_connected),
                page.binding.wifiStatusText.getText().toString());

        EcoPacket test = link.lastSent();
        assertEquals(0x60, test.getCmdSet());
        // The id is masked because a byte of 0x80 reads back as -128 when sign-extended; the mask
        // turns it into 0x80.
        assertEquals(0x80, test.getCmdId() & 0xFF);
        // The ack reports result 0 and self-test state 3; the page is expected to show the EMS
        // title and no failure layout for it.
        link.reply(new EcoPacket((byte) 0x60, (byte) 0x21, (byte) 0x60, (byte) 0x80,
                JtS1Sys.SysSelfSetAck.newBuilder().setResult(0).setSelfTestState(3).build().toByteArray(),
                (byte) 1, (byte) 96));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("EMS", page.binding.testStatusTitleText.getText().toString());
        assertEquals(View.GONE, page.binding.checkFailLayout.getVisibility());
        c.destroy();
        // JT303DataHelper is a shared singleton, so its cached data is cleared after the screen is
        // destroyed.
        JT303DataHelper.INSTANCE.clear(); // the reply cached the network config for later tests
    }

    /**
     * The list's row, the detail's title and the eliminate request all come from the one seeded
     * error bean.
     */
    @Test
    public void errorListOpensDetailWhichClearsThroughCloud() throws Exception {
        // Filled on the server's thread and read on the test thread.
        List<String> erased = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Only the eliminate path's bodies are kept; every path is answered with code 0 and
            // null data.
            if (ex.getRequestURI().getPath().endsWith("/app/device/eliminateErrorCode")) {
                erased.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body = "{\"code\":0,\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        ActivityController<ErrorCodeListActivity> list = null;
        ActivityController<ErrorCodeDetailActivity> detail = null;
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort());
            SystemDeviceBean bean = new SystemDeviceBean(1, 1, 2, "HJ31ZDH4ZF9K0009", "Roof", 0, 0, MAC, 0, true, false, 0, 0);
            // The title and the code 501 given here are what the row, the detail and the request
            // body are later checked against.
            DeviceErrorBean error = new DeviceErrorBean("E-501 Grid over-voltage", null, new ArrayList<>(Arrays.asList(96)),
                    3, "Grid voltage too high", 501, "EMS0001", null, null, true);
            // The error list is seeded before the list screen opens, so setup already has a row to
            // show.
            JT303DataHelper.INSTANCE.updateErrorList(Arrays.asList(error), 0x60);
            list = Robolectric.buildActivity(ErrorCodeListActivity.class, start(ErrorCodeListActivity.class, bean)).setup();
            RecyclerView rv = list.get().findViewById(R.id.recyclerView);
            // Measuring and laying out by hand at 1080 by 1920 makes the RecyclerView bind its
            // rows, so child 0 exists to read and click.
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            View item = rv.getChildAt(0);
            assertEquals("E-501 Grid over-voltage", ((TextView) item.findViewById(R.id.tvTitle)).getText().toString());
            item.performClick();
            // The detail's start is read from the application's shadow rather than the list
            // activity's.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ErrorCodeDetailActivity.class.getName(), next.getComponent().getClassName());

            // The detail is built from that intent, so it receives the error the row passed on.
            detail = Robolectric.buildActivity(ErrorCodeDetailActivity.class, next).setup();
            ErrorCodeDetailActivity page = detail.get();
            assertEquals("E-501 Grid over-voltage", ((TextView) page.findViewById(R.id.tvErrorTitle)).getText().toString());
            page.findViewById(R.id.tv_right).performClick();
            // Waits up to 2000 rounds of 10 ms, about 20 seconds, for the page to finish after the
            // cloud reply.
            for (int i = 0; i < 2000 && !page.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(page.isFinishing());
            // The request body must name the system's SN and the error code 501.
            assertTrue(erased.get(0).contains("HJ31ZDH4ZF9K0009") && erased.get(0).contains("501"));
        } finally {
            if (detail != null) detail.destroy();
            if (list != null) list.destroy();
            // Clears the seeded error list so later tests start without it.
            JT303DataHelper.INSTANCE.clear();
            server.stop(0);
        }
    }

    /** The error list of an offline system tries BLE; when that link fails the loading state ends. */
    @Test
    public void errorListStopsLoadingWhenItsBleLinkFails() throws Exception {
        // A MAC of its own keeps this test apart from the links and state used above.
        String mac = "AA:BB:CC:DD:5B:0A";
        SystemDeviceBean bean = new SystemDeviceBean(1, 0, 2, "HJ31ZDH4ZF9K0010", "Roof", 0, 0, mac, 0, true, false, 0, 0);
        ActivityController<ErrorCodeListActivity> list = Robolectric.buildActivity(ErrorCodeListActivity.class,
                start(ErrorCodeListActivity.class, bean)).setup();
        try {
            // Loading is already on when setup returns, before any BLE result arrives.
            assertTrue(list.get().viewModel.isLoading());
            android.bluetooth.BluetoothDevice device = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
            // Reports that connecting to this device failed, with status 133, through the shared
            // connection listener.
            com.galrador.common.databus.MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceFailedToConnect(device, 133);
            // Waits up to 200 rounds of 10 ms, about 2 seconds, for loading to end.
            for (int i = 0; i < 200 && list.get().viewModel.isLoading(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(false, list.get().viewModel.isLoading());
        } finally {
            list.destroy();
        }
    }
}
