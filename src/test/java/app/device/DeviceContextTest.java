/*
 * Applies two device list items in turn to DeviceContext. It checks that the second, a
 * disconnected item with request type 4, replaces both the request type and the BLE address set by
 * the first.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Opening a device makes it the current one: later BLE use goes to the address of the device opened last. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class DeviceContextTest {

    @Test
    public void aDeviceOpenedOverTheCloudTakesItsOwnBleAddress() {
        DeviceListItemBean near = new DeviceListItemBean();
        near.setSn("SN-NEAR");
        near.setRequestType(3);
        near.setConnected(true);
        near.setBleAddress("AA:BB:CC:DD:EE:01");
        DeviceContext.applyDeviceListItem(near);
        assertEquals("AA:BB:CC:DD:EE:01", DeviceContext.getInstance().getBleAddress());

        DeviceListItemBean far = new DeviceListItemBean();
        far.setSn("SN-FAR");
        far.setRequestType(4);
        far.setConnected(false);
        far.setBleAddress("AA:BB:CC:DD:EE:02");
        // Not being connected does not stop this item's own BLE address from replacing the earlier
        // one.
        DeviceContext.applyDeviceListItem(far);
        assertEquals(4, DeviceContext.getInstance().getRequestType());
        assertEquals("AA:BB:CC:DD:EE:02", DeviceContext.getInstance().getBleAddress());
    }
}
