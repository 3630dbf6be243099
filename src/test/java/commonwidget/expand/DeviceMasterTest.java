/*
 * Sets the master flag on one of two devices with different serials through DeviceMasterKt, then
 * checks that only that device reads as master.
 */
package commonwidget.expand;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each device of the list keeps its own master flag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class DeviceMasterTest {

    @Test
    public void masterFlagSetOnOneDeviceLeavesTheOtherAsItWas() {
        DeviceListItemBean master = new DeviceListItemBean();
        master.setSn("HW51ZEH4SF000001");
        DeviceListItemBean other = new DeviceListItemBean();
        other.setSn("HW51ZEH4SF000002");
        DeviceMasterKt.setMaster(master, true);
        assertTrue(DeviceMasterKt.isMaster(master));
        // Nothing was set on this device, so false here shows the flag is not shared between
        // devices.
        assertFalse(DeviceMasterKt.isMaster(other));
    }
}
