/*
 * Drives BatteryDetailRepository against a test GATT link. The request it writes is decoded to
 * check the pack serial. A protobuf acknowledgement is then fed back, and the LiveData the
 * repository fills is read.
 */
package battery;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.MutableLiveData;

import com.galrador.ShadowMMKV;
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean;
import com.galrador.efsafety.bean.EFBatteryDetailInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ble.GattLink;
import eco.packet.EcoPacket;
import unnamed.JtS1Sys;

/** Battery-pack detail: the pack's EU-law data is asked of the EMS over BLE and its answer becomes the detail bean. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class BatteryDetailRepositoryTest {

    private static final String MAC = "AA:BB:CC:DD:EE:91";

    @Test
    public void detailAskedOverBleAndAnswerShown() throws Exception {
        GattLink link = new GattLink(MAC);
        // The bean carries the link's MAC; the test reads the repository's request from that link.
        BleDeviceItemBean system = new BleDeviceItemBean("S1SN0000000001", null, MAC, 0, false, false, 0, 0, false, false);
        MutableLiveData<EFBatteryDetailInfoBean> detail = new MutableLiveData<>();

        new BatteryDetailRepository(system).getBatteryDetailInfo("BP0001", detail);

        EcoPacket asked = link.lastSent();
        // The payload parses as the request message, and its serial must be the one passed to
        // getBatteryDetailInfo.
        assertEquals("BP0001", JtS1Sys.AppRuquestBpEuLawData.parseFrom(asked.getPayload()).getBpSn());
        byte[] ack = JtS1Sys.AppRuquestBpEuLawDataAck.newBuilder().setBpSn("BP0001").setSoh(96).setBpCycles(120).build().toByteArray();
        // The answer reuses the request's two addresses in swapped argument positions, along with
        // its command set and id, and carries the serialized acknowledgement.
        link.reply(new EcoPacket(asked.getDst(), asked.getSrc(), asked.getCmdSet(), asked.getCmdId(), ack, (byte) 1, (byte) 1, 3));

        EFBatteryDetailInfoBean bean = detail.getValue();
        // Fields map from the ack: soh 96 comes back through getSoh, and bpCycles 120 through
        // getBmsCycles.
        assertEquals("BP0001", bean.getBpSn());
        assertEquals(96, (int) bean.getSoh());
        assertEquals(120, (int) bean.getBmsCycles());
    }
}
