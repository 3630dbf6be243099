package app.device;

import static org.junit.Assert.assertEquals;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.GregorianCalendar;

import app.util.DateUtils3;
import belveria.SerialNumberUtils;

/** Product catalog: an unnamed device is named after its product, model and SN tail; its SN tells its production date. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class ProductCatalogTest {

    @Test
    public void deviceNamedFromCatalogAndDatedFromSn() {
        // year F (2023), month 3 (March), day A (10) at positions 9, 10, 11
        String sn = "R601ZEH4SF3A1234";
        DeviceListItemBean bean = new DeviceListItemBean();
        bean.setProductType(5);
        bean.setModel(2);
        bean.setSn(sn);
        DeviceNameHelper.fillDefaultDeviceName(bean);
        assertEquals("RIVER600MAX-1234", bean.getDeviceName());

        bean.setDeviceName("Garage");
        DeviceNameHelper.fillDefaultDeviceName(bean);
        assertEquals("Garage", bean.getDeviceName());

        assertEquals(DateUtils3.formatDate(new GregorianCalendar(2023, 2, 10).getTime(), 1),
                SerialNumberUtils.INSTANCE.getCreateDateBySn(sn));
        assertEquals("", SerialNumberUtils.INSTANCE.getCreateDateBySn("SHORT"));
    }
}
