/*
 * Checks that NetworkBroadcastReceiver delivers a connectivity broadcast to every registered
 * listener even when each one unregisters itself inside its callback. Three anonymous listeners
 * record what they hear and then remove themselves. The test clears the last seen type and calls
 * onReceive directly with a CONNECTIVITY_ACTION intent.
 */
package com.galrador.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util.MmkvStore;

/** A network change reaches every listener, also when listeners unregister themselves in their callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class NetworkBroadcastReceiverTest {

    @Test
    public void listenersThatUnregisterInTheirCallbackAllHearTheChange() {
        MmkvStore.getInstance().putValue("PRIVACY_POLICY", true);
        NetworkBroadcastReceiver receiver = NetworkBroadcastReceiver.getInstance();
        List<NetworkUtils.NetworkType> heard = new ArrayList<>();
        // Three listeners, so removal during delivery happens at the first, middle and last
        // position.
        for (int i = 0; i < 3; i++) {
            receiver.registerNetworkStatusListener(new NetworkBroadcastReceiver.NetworkListener() {
                @Override
                public void onNetworkChanged(NetworkUtils.NetworkType networkType) {
                    heard.add(networkType);
                    // Removes itself while the receiver is still delivering to the others.
                    receiver.unregisterListener(this);
                }

                @Override
                public void onDisconnected() {
                    heard.add(NetworkUtils.NetworkType.NETWORK_NO);
                    receiver.unregisterListener(this);
                }
            });
        }
        receiver.networkType = null; // the last type seen differs from the current one

        // Called directly rather than through a system broadcast; whichever callback fires, each
        // records exactly one entry.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // One entry per listener: none is skipped and none is called twice.
        assertEquals(3, heard.size());
        // An empty list shows that each unregister call inside delivery took effect.
        assertTrue(receiver.listeners.isEmpty());
    }
}
