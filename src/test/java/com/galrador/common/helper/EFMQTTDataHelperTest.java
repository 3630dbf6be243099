package com.galrador.common.helper;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.galrador.ShadowMMKV;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class EFMQTTDataHelperTest {

    @Test
    public void propertyPushIsMergedIntoTheDevicesFullState() throws InterruptedException {
        EFMQTTDataHelper.INSTANCE.parseMQTTData("/app/device/SN1/get_reply",
                "{\"id\":\"1\",\"data\":{\"sn\":\"SN1\",\"quotaMap\":{\"soc\":50,\"watts\":10}}}");
        EFMQTTDataHelper.INSTANCE.parseMQTTData("/app/device/property/SN1", "{\"params\":{\"soc\":80}}");

        JsonObject quota = null;
        for (int i = 0; i < 500; i++) { // the push is merged on a coroutine of Dispatchers.Default
            quota = JsonParser.parseString(EFMQTTDataHelper.INSTANCE.getCachedJson("SN1"))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("quotaMap");
            if (quota.get("soc").getAsDouble() == 80) {
                break;
            }
            Thread.sleep(20);
        }
        assertTrue(quota.get("soc").getAsDouble() == 80);
        assertTrue(quota.get("watts").getAsDouble() == 10);
    }
}
