/*
 * Checks how EFMQTTDataHelper merges MQTT property pushes into the cached full state of a device.
 * A get_reply topic stores the whole state with its quotaMap, a property topic carries only the
 * changed params, and getCachedJson returns the merged JSON. Merges run on a Dispatchers.Default
 * coroutine, so each test polls the cache up to 500 times, 20 ms apart, instead of reading it
 * once.
 */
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
        // Only soc changes here; the watts value of 10 from the get_reply must survive the merge.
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

    @Test
    public void aPushArrivingWhileTheLastIsMergedIsMergedToo() throws InterruptedException {
        EFMQTTDataHelper helper = EFMQTTDataHelper.INSTANCE;
        helper.parseMQTTData("/app/device/SN2/get_reply",
                "{\"id\":\"1\",\"data\":{\"sn\":\"SN2\",\"quotaMap\":{\"soc\":50,\"watts\":10}}}");
        Thread second = new Thread(() -> helper.parseMQTTData("/app/device/property/SN2", "{\"params\":{\"watts\":20}}"));
        // The lock is held for 200 ms, and during that time the second push is made from another
        // thread while the first is still unmerged. Both changes must be in the cache after the
        // lock is released.
        synchronized (helper) { // the first push's merge is still running (it waits for the helper)
            helper.parseMQTTData("/app/device/property/SN2", "{\"params\":{\"soc\":80}}");
            second.start();
            Thread.sleep(200);
        }
        // Waits up to 5 s for the second parseMQTTData call to return before polling.
        second.join(5000);

        JsonObject quota = null;
        for (int i = 0; i < 500; i++) {
            quota = JsonParser.parseString(helper.getCachedJson("SN2"))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("quotaMap");
            // The poll waits on watts, the later push's field, and soc is checked too, so neither
            // update may be lost.
            if (quota.get("watts").getAsDouble() == 20) {
                break;
            }
            Thread.sleep(20);
        }
        assertTrue(quota.get("soc").getAsDouble() == 80);
        assertTrue(quota.get("watts").getAsDouble() == 20);
    }
}
