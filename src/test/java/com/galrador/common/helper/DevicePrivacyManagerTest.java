/*
 * Checks how the device privacy agreement, stored as JSON under one MMKV key, is judged. With
 * nothing stored it is not agreed, an agreement made at 1000 before the change at 1500 does not
 * count, and one made at 2000 does; clearAgreement makes it not agreed again.
 */
package com.galrador.common.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.MmkvStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class DevicePrivacyManagerTest {

    private static final String KEY = "agree_device_privacy_agreement";

    @Test
    public void agreementCountsOnlyWhenNotOlderThanTheProtocolsLastChange() {
        // Relies on nothing being stored under the key yet in this test's MMKV.
        assertFalse(DevicePrivacyManager.INSTANCE.isAgreeDevicePrivacyProtocol());

        // agreed is 1 here, yet agreeTime 1000 is before lastVersionChangeTime 1500, so this
        // agreement is stale.
        MmkvStore.getInstance().putValue(KEY,
                "{\"agreeTime\":1000,\"privacyProtocolCode\":1,\"agreed\":1,\"lastVersionChangeTime\":1500}");
        assertFalse(DevicePrivacyManager.INSTANCE.isAgreeDevicePrivacyProtocol());

        MmkvStore.getInstance().putValue(KEY,
                "{\"agreeTime\":2000,\"privacyProtocolCode\":1,\"agreed\":1,\"lastVersionChangeTime\":1500}");
        assertTrue(DevicePrivacyManager.INSTANCE.isAgreeDevicePrivacyProtocol());

        DevicePrivacyManager.INSTANCE.clearAgreement();
        assertFalse(DevicePrivacyManager.INSTANCE.isAgreeDevicePrivacyProtocol());
    }
}
