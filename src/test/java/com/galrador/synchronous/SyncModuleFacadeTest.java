package com.galrador.synchronous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.common.network.SSIDBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/** The Wi-Fi a device reports for zero-config setup is read as [rssi, ssid length, ssid bytes]. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class SyncModuleFacadeTest {

    @Test
    public void parsesReportedWifi() {
        byte[] name = "Home-5G".getBytes(StandardCharsets.UTF_8);
        byte[] raw = new byte[2 + name.length];
        raw[0] = (byte) -58;
        raw[1] = (byte) name.length;
        System.arraycopy(name, 0, raw, 2, name.length);

        SSIDBean bean = SyncModuleFacade.parseSsidInfo(raw);
        assertEquals(-58, bean.getRssi());
        assertEquals("Home-5G", bean.getSsid());

        // a length running past the data keeps the signal but no name
        raw[1] = (byte) (name.length + 1);
        SSIDBean cut = SyncModuleFacade.parseSsidInfo(raw);
        assertEquals(-58, cut.getRssi());
        assertNull(cut.getSsid());
    }
}
