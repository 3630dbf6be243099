/*
 * Builds a raw 31-byte scan record by hand and passes it, with a shadow remote device, to
 * DeviceRecordResolver. It checks that the SN, product type, state of charge, BLE address and
 * request type come out in the bean.
 */
package app.ble.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A scanned advertisement of the a8a4 layout decodes into a device bean. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class DeviceRecordResolverTest {

    @Test
    public void legacyAdvertisementBecomesDeviceBean() {
        byte[] record = new byte[31];
        // flags structure, then a manufacturer structure (0xFF) whose id bytes read a8a4
        byte[] head = {0x02, 0x01, 0x06, 0x1b, (byte) 0xff, (byte) 0xa8, (byte) 0xa4, 13, 0};
        System.arraycopy(head, 0, record, 0, head.length);
        // The SN occupies offsets 10 to 15, right after the header's nine bytes and one zero byte.
        System.arraycopy("AB1234".getBytes(), 0, record, 10, 6);
        record[16] = (byte) (0x80 | 85); // not charging, battery 85 %
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");

        DeviceListItemBean bean = new DeviceRecordResolver().resolveDevice(device, record);

        assertNotNull(bean);
        assertEquals("AB1234", bean.getSn());
        assertEquals(13, bean.getProductType());
        // The set high bit of byte 16 is not part of the reading: 0x80 | 85 still yields a state
        // of charge of 85.
        assertEquals(85f, bean.getSoc(), 0f);
        assertEquals("AA:BB:CC:DD:EE:FF", bean.getBleAddress());
        assertEquals(3, bean.getRequestType());
    }
}
