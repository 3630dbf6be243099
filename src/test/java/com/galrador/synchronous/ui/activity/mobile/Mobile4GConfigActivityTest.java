/*
 * Drives the 4G screens of a device through Robolectric's Bluetooth shadows. Each test opens a
 * screen through its companion start and waits in link for the screen to open a GATT connection.
 * It then plays device answers through reply and checks the views. link must run before reply,
 * because link sets the notify characteristic that reply writes into. The first test follows the
 * 4G status screen into the APN settings screen on one link; the second draws the APN popup into a
 * bitmap and measures the contrast of its field's underline.
 */
package com.galrador.synchronous.ui.activity.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.synchronous.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.util.MmkvStore;
import eco.packet.EcoPacket;
import protocol.EcoPacketEncoder;

/**
 * 4G status and APN: over the device's BLE link the 4G screen asks for the 4G
 * link's state (0x35/0x72) and shows operator, data link and address; its APN entry opens the APN
 * screen, which reads the device's APN settings (0x35/0x96); a touch on its APN row opens the APN popup, whose
 * field shows its line before a touch. The device is a GATT stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class Mobile4GConfigActivityTest {

    private static final String MAC = "AA:BB:CC:DD:EE:4C"; // no other test links this address
    /**
     * Serial of the device under test; the store key built from it is paired with MAC before the
     * screen opens.
     */
    private static final String SN = "R331ZEB4ZE7K0046";
    /**
     * Set by link and read by reply, so each reply goes out on the characteristic of the latest
     * link.
     */
    private BluetoothGattCharacteristic notify; // the device's notify characteristic, on which it answers

    @Test
    public void showsThe4GStateAndTheApn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Turns the shadow adapter on before any screen opens, so the screen finds Bluetooth
        // enabled when it starts to connect.
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        // Stores the address under a key built from the serial, alongside the address the item
        // itself carries.
        MmkvStore.getInstance().putValue("ble_address_" + SN, MAC);
        DeviceListItemBean item = new DeviceListItemBean();
        item.setSn(SN);
        item.setBleAddress(MAC);
        item.setProductType(13);
        // A plain activity acts as the caller, since start needs a context to launch from and its
        // shadow records the intent.
        ActivityController<Activity> callerController = Robolectric.buildActivity(Activity.class).setup();
        Activity caller = callerController.get();
        Mobile4GConfigActivity.Companion.start(caller, item);
        // The intent recorded by start is replayed into buildActivity, so the screen receives the
        // same extras a real launch would give it.
        ActivityController<Mobile4GConfigActivity> controller =
                Robolectric.buildActivity(Mobile4GConfigActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // Stays null until the APN screen is opened, so finally destroys it only if the test got
        // that far.
        ActivityController<Mobile4GSettingActivity> apnController = null;
        Mobile4GConfigActivity page = controller.get();
        try {
            // Waits for the screen's GATT connection and completes it; every later reply goes
            // through this gatt.
            BluetoothGatt gatt = link(MAC);

            // 4G state: operator name length and name, signal level, data link up, IPv4 address
            byte[] name = "CMCC".getBytes(StandardCharsets.UTF_8);
            // One length byte, the name, then six fixed bytes: for CMCC that is 1 + 4 + 6 = 11,
            // the name length plus 7.
            byte[] state = new byte[name.length + 7];
            state[0] = (byte) name.length;
            // For CMCC, byte 0 holds 4, bytes 1 to 4 the name, and the fixed fields start at
            // offset 1 + 4 = 5 and end at byte 10.
            System.arraycopy(name, 0, state, 1, name.length);
            // Signal level 4, data link 1 (up), then the four address bytes 10, 0, 0, 8 that the
            // screen must show as 10.0.0.8.
            System.arraycopy(new byte[]{4, 1, 10, 0, 0, 8}, 0, state, 1 + name.length, 6);
            // The reply counts as handled once the address shows; the operator and link state are
            // checked after it.
            reply(gatt, (byte) 0x72, state, page.binding.ipAddrText, "10.0.0.8");
            assertEquals("CMCC", page.binding.carrierText.getText().toString());
            assertEquals(app.getString(R.string.jt303_internet_setup_connected), page.binding.connectStateText.getText().toString());

            // Clicking the settings entry records the APN screen's intent on page, which the next
            // line replays.
            page.binding.settingText.performClick();
            apnController = Robolectric.buildActivity(Mobile4GSettingActivity.class, shadowOf(page).getNextStartedActivity()).setup();
            // APN settings: APN, user, password (64 bytes each), authentication type, IP type
            byte[] apn = new byte[64 * 3 + 2];
            // Three 64-byte text fields then two type bytes make 64 * 3 + 2 = 194 bytes; only 5
            // bytes of the first field are set, and the zeros after cmnet must not reach the text,
            // as the exact match below requires.
            System.arraycopy("cmnet".getBytes(StandardCharsets.UTF_8), 0, apn, 0, 5);
            apn[192] = 1;
            // IP type 1 is what the following assertion expects to show as IPv4; byte 192 is the
            // authentication type.
            apn[193] = 1;
            reply(gatt, (byte) 0x96, apn, apnController.get().binding.apnText, "cmnet");
            assertEquals(app.getString(R.string.jt303_4g_setup_apn_apn_protocol_ipv4),
                    apnController.get().binding.apnProtocolText.getText().toString());
        } finally {
            // Destroyed in reverse order of creation; the link held by the shared EFBleManager
            // object is then dropped so it does not outlive the test.
            if (apnController != null) apnController.destroy();
            controller.destroy();
            callerController.destroy();
            EFBleManager.INSTANCE.disconnect(MAC, null);
        }
    }

    /**
     * Native graphics makes View.draw paint real pixels into the bitmap, which the contrast check
     * reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void apnPopupShowsItsFieldsLineBeforeATouch() throws Exception {
        String mac = "AA:BB:CC:DD:EE:4D", sn = "R331ZEB4ZE7K0047"; // a device of its own, linked by no other test
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        MmkvStore.getInstance().putValue("ble_address_" + sn, mac);
        DeviceListItemBean item = new DeviceListItemBean();
        item.setSn(sn);
        item.setBleAddress(mac);
        item.setProductType(13);
        ActivityController<Activity> callerController = Robolectric.buildActivity(Activity.class).setup();
        Mobile4GSettingActivity.Companion.start(callerController.get(), item);
        ActivityController<Mobile4GSettingActivity> controller = Robolectric.buildActivity(Mobile4GSettingActivity.class,
                shadowOf(callerController.get()).getNextStartedActivity()).setup();
        Mobile4GSettingActivity page = controller.get();
        try {
            byte[] apn = new byte[64 * 3 + 2];
            System.arraycopy("cmnet".getBytes(StandardCharsets.UTF_8), 0, apn, 0, 5);
            // Both type bytes stay zero here; only the APN text has to arrive before the popup
            // opens.
            reply(link(mac), (byte) 0x96, apn, page.binding.apnText, "cmnet");
            // The tap on the APN row opens the popup whose field is measured.
            ScreenTouch.tap(page.binding.ll4gApn);

            // The popup drawn as shown: its field's bottom row (the line) against the popup behind the field.
            EditText field = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.etEditInput);
            View popup = field.getRootView();
            // The whole popup window, from the field's root view, is drawn into an ARGB bitmap of
            // its own size.
            Bitmap shot = Bitmap.createBitmap(popup.getWidth(), popup.getHeight(), Bitmap.Config.ARGB_8888);
            popup.draw(new Canvas(shot));
            // The field's bounds as ScreenTouch.shown reports them, used as coordinates in the
            // drawn popup.
            Rect at = ScreenTouch.shown(field);
            // One row inside the top edge gives the colour behind the field, and one row above the
            // bottom edge gives the line, so neither sample falls outside the field.
            int behind = shot.getPixel(at.centerX(), at.top + 1), line = shot.getPixel(at.centerX(), at.bottom - 1);
            // calculateContrast gives the WCAG ratio, from 1 to 21, and needs an opaque background
            // colour or it throws.
            double contrast = ColorUtils.calculateContrast(line, behind);
            // 3:1 is the WCAG minimum for non-text interface parts; the message names both colours
            // in hex and the ratio when a run fails.
            assertTrue("line " + Integer.toHexString(line) + " on " + Integer.toHexString(behind) + ": " + contrast, contrast >= 3);
        } finally {
            controller.destroy();
            callerController.destroy();
            EFBleManager.INSTANCE.disconnect(mac, null);
        }
    }

    /** The device (a GATT stand-in with a write and a notify characteristic) answers the screen's connection. */
    private BluetoothGatt link(String mac) throws InterruptedException {
        // The device object from getRemoteDevice has a shadow that records the GATT clients the
        // screen opens on it.
        BluetoothDevice device = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(mac);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // The descriptor UUID is the standard Bluetooth client characteristic configuration
        // descriptor, through which a client switches notifications on.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        // Polls up to 2000 times, about 20 seconds, running main-looper work between sleeps until
        // the screen has opened a GATT client on this device.
        for (int i = 0; i < 2000 && shadowOf(device).getBluetoothGatts().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Throws if the wait ended with no GATT client; otherwise the first one opened is used.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The service is added before the connection change, so it is there when the screen
        // discovers services.
        shadowOf(gatt).addDiscoverableService(service);
        // Reports the connection as up; idling the main looper after it lets the screen's
        // callbacks run before any reply is sent.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        return gatt;
    }

    /** The device's answer (network module 0x35 to the app) on its notify characteristic, then waits until the view shows the text. */
    private void reply(BluetoothGatt gatt, byte cmdId, byte[] payload, TextView view, String expected) throws InterruptedException {
        // The payload is wrapped as an EcoPacket from module 0x35 with the given command and
        // encoded into bytes, as the device would send it.
        notify.setValue(new EcoPacketEncoder().encode(new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, cmdId, payload), null));
        // Calling the screen's GATT callback directly is how a notification arrives here; the
        // value set above is what the callback reads.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        // Polls up to about 20 seconds, running main-looper work, until the view shows the
        // expected text; the assertion after it then reports the text actually shown if it never
        // did.
        for (int i = 0; i < 2000 && !expected.equals(view.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(expected, view.getText().toString());
    }
}
