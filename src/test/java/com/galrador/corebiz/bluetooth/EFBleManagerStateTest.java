/*
 * Checks that EFBleManager passes adapter state broadcasts on to its state listeners. The test
 * initialises the manager with the application, adds a listener that records each boolean, sends
 * turning-off, off and on broadcasts, and runs the main looper. It expects exactly false then
 * true, so the turning-off state reaches no listener.
 */
package com.galrador.corebiz.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EFBleManagerStateTest {

    @Test
    public void adapterSwitchedOffAndOnReachesStateListeners() {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> states = new ArrayList<>();
        EFBleManager.BluetoothStateListener listener = states::add;
        // init runs before the listener is added and the broadcasts are sent, so the manager is
        // set up with this application before any state change arrives.
        EFBleManager.INSTANCE.init(app);
        EFBleManager.INSTANCE.addBluetoothStateListener(listener);
        try {
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
            // Sent broadcasts are delivered on the main looper, so the recorded list stays empty
            // until it runs.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(false, true), states);
        } finally {
            // The manager is a shared singleton, so the listener is removed even when the assert
            // fails.
            EFBleManager.INSTANCE.removeBluetoothStateListener(listener);
        }
    }
}
