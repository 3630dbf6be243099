package com.galrador.s1installer.activity.ethernet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.common.databus.MultiConnectManager;
import com.galrador.common.helper.JT303DataHelper;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.devices.dc.DcMainActivity;
import com.galrador.s1installer.activity.init.BaseSystemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.ble.GattLink;
import eco.packet.EcoPacket;

/** The network page opened for a system already linked over BLE asks the device for its network state at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class NetHomeActivityTest {

    @Test
    public void linkedSystemIsAskedForItsNetworkState() throws Exception {
        String mac = "AA:BB:CC:DD:DC:21";
        GattLink link = new GattLink(mac);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(device);
        SystemDeviceBean system = new SystemDeviceBean(1, 1, 1, "DC31ZDH4ZF9K0121", "Garage", 0, 0, mac, 0, true, false, 0, 0);
        ActivityController<DcMainActivity> main = Robolectric.buildActivity(DcMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DcMainActivity.class)
                        .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, system)).setup();
        ActivityController<NetHomeActivity> net = null;
        try {
            shadowOf(Looper.getMainLooper()).idle();
            main.get().findViewById(R.id.clInternetSetup).performClick(); // the DC setup guide's internet step
            // the page asks at most once a second (utilcode's debouncing outlives a test): a second on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            net = Robolectric.buildActivity(NetHomeActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
            EcoPacket sent = link.lastSent();
            for (int i = 0; i < 100 && sent.getCmdId() != 0x0D; i++) {
                // a DC system first gets the cloud's address (0x0A); it acks, then the state is asked
                if (sent.getCmdId() == 0x0A) link.reply(new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x0A, new byte[]{0}));
                // the DC page's energy stream switch (97) is acked by the EMS, so the queue goes on
                if (sent.getCmdId() == 97) link.reply(new EcoPacket((byte) 0x60, (byte) 0x21, (byte) 0x60, (byte) 97, new byte[0]));
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                sent = link.lastSent();
            }
            assertEquals(0x0D, sent.getCmdId()); // CommandSender.requestNetConfig
        } finally {
            if (net != null) net.destroy();
            main.destroy();
            MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceDisconnected(device, 0);
            JT303DataHelper.INSTANCE.clear();
        }
    }
}
