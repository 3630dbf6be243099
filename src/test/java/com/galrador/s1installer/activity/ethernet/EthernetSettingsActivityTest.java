/*
 * Opens the Ethernet settings page for a system bean and checks two things: config replies fill
 * the form, and typing into the IP field adds no dots of its own. Replies do not go through BLE.
 * The test casts the view model's packet LiveData to MutableLiveData and sets a packet directly,
 * then idles the main looper so any work the observers posted has run before the fields are read.
 * The typing tests edit the field's Editable directly, which sends the field the same change
 * events that key input would.
 */
package com.galrador.s1installer.activity.ethernet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.init.BaseSystemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import eco.packet.EcoPacket;

/** Ethernet settings: the system's Ethernet config reply fills the settings page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class EthernetSettingsActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void staticConfigReplyIsShown() {
        // Every test builds its own activity from a fresh intent, so state from one test's form
        // cannot reach another.
        SystemDeviceBean system = new SystemDeviceBean(1, 0, 2, "HJ31ZDH4ZF8E0123", "home", 0, 0,
                "00:11:22:33:44:55", 0, true, false, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EthernetSettingsActivity.class)
                .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, system);
        EthernetSettingsActivity activity = Robolectric.buildActivity(EthernetSettingsActivity.class, intent).setup().get();

        // The network module's config reply: one Ethernet WAN entry, static mode, cable in.
        byte[] payload = {3, 0x0D, 1, 0x10, 26, 0x10, 1, 1, 0, 0, 0,
                (byte) 192, (byte) 168, 1, 20, (byte) 255, (byte) 255, (byte) 255, 0,
                (byte) 192, (byte) 168, 1, 1, 8, 8, 8, 8, 8, 8, 4, 4};
        // Command id 0x0D marks the packet as a config reply.
        EcoPacket reply = new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x0D, payload);
        ((MutableLiveData<EcoPacket>) activity.viewModel.getPacketLiveData()).setValue(reply);
        shadowOf(Looper.getMainLooper()).idle();

        // Visibility is checked first, because the field values prove little if the settings block
        // stays hidden.
        assertEquals(View.VISIBLE, activity.binding.llNetSetting.getVisibility());
        // Static mode is compared through getString, so the check holds whatever language the
        // resources resolve to.
        assertEquals(activity.getString(R.string.ethernet_manual), activity.binding.tvNetMode.getText().toString());
        assertEquals("192.168.1.20", activity.binding.etIpAddress.getText().toString());
        assertEquals("255.255.255.0", activity.binding.etNetMask.getText().toString());
        assertEquals("192.168.1.1", activity.binding.etGetway.getText().toString());
        // The second DNS address comes from the end of the payload, so matching it shows the whole
        // entry was read through to its last field.
        assertEquals("8.8.4.4", activity.binding.etDNS2.getText().toString());
    }

    /** A Wi-Fi AP and an Ethernet LAN entry ahead of the WAN entry are passed over by their length. */
    @Test
    @SuppressWarnings("unchecked")
    public void entriesAheadOfTheWanEntryArePassedOver() {
        SystemDeviceBean system = new SystemDeviceBean(1, 0, 2, "HJ31ZDH4ZF8E0125", "home", 0, 0,
                "00:11:22:33:44:57", 0, true, false, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EthernetSettingsActivity.class)
                .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, system);
        EthernetSettingsActivity activity = Robolectric.buildActivity(EthernetSettingsActivity.class, intent).setup().get();

        // Same WAN entry as in the first test, preceded by two short entries; the IP alone is
        // enough to show the parser landed on the WAN entry.
        byte[] payload = {3, 0x0D, 3, 0x00, 2, 0, 0, 0x12, 2, 0, 0, 0x10, 26, 0x10, 1, 1, 0, 0, 0,
                (byte) 192, (byte) 168, 1, 20, (byte) 255, (byte) 255, (byte) 255, 0,
                (byte) 192, (byte) 168, 1, 1, 8, 8, 8, 8, 8, 8, 4, 4};
        EcoPacket reply = new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x0D, payload);
        ((MutableLiveData<EcoPacket>) activity.viewModel.getPacketLiveData()).setValue(reply);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("192.168.1.20", activity.binding.etIpAddress.getText().toString());
    }

    /** Typed key by key, "10.1.50.1" stays as typed: no dot is added inside its third part. */
    @Test
    public void typedAddressWithAShortSecondPartStaysAsTyped() {
        SystemDeviceBean system = new SystemDeviceBean(1, 0, 2, "HJ31ZDH4ZF8E0124", "home", 0, 0,
                "00:11:22:33:44:56", 0, true, false, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EthernetSettingsActivity.class)
                .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, system);
        org.robolectric.android.controller.ActivityController<EthernetSettingsActivity> controller =
                Robolectric.buildActivity(EthernetSettingsActivity.class, intent).setup();
        try {
            android.widget.EditText ip = controller.get().binding.etIpAddress;
            // Clears whatever the page put in the field during setup, so the typed result starts
            // from empty.
            ip.setText("");
            // Appending one character at a time makes each key a separate edit, so anything that
            // reacts to each change sees "10.1.5" and then "10.1.50" in turn.
            for (char key : "10.1.50.1".toCharArray()) {
                ip.getText().append(String.valueOf(key));
            }
            assertEquals("10.1.50.1", ip.getText().toString());
        } finally {
            // Destroying in finally tears the page down even when an assertion fails.
            controller.destroy();
        }
    }

    @Test
    public void digitTypedInsideTheAddressGetsNoDotAtTheCursor() {
        SystemDeviceBean system = new SystemDeviceBean(1, 0, 2, "HJ31ZDH4ZF8E0124", "home", 0, 0,
                "00:11:22:33:44:56", 0, true, false, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EthernetSettingsActivity.class)
                .putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, system);
        org.robolectric.android.controller.ActivityController<EthernetSettingsActivity> controller =
                Robolectric.buildActivity(EthernetSettingsActivity.class, intent).setup();
        try {
            android.widget.EditText ip = controller.get().binding.etIpAddress;
            // Inserting at index 0 is an edit at the start of the text rather than at its end; "1"
            // before "92" must give "192" with no dot.
            ip.setText("92");
            ip.getText().insert(0, "1");
            assertEquals("192", ip.getText().toString());
            ip.setText("192.18");
            // In "192.18", index 5 falls between "1" and "8", so inserting "6" there gives
            // "192.168"; an added dot at the cursor would break that.
            ip.getText().insert(5, "6");
            assertEquals("192.168", ip.getText().toString());
        } finally {
            controller.destroy();
        }
    }
}
