/*
 * Reduces two power channels to one status code from STATE_0 to STATE_12. For each channel it
 * takes an output flag and a grid-recharge flag, and it combines them with a grid-connected flag.
 * getPowerStatus reads these values from the current direct-link device's payload bytes, and
 * getPowerStatusFromHeartbeat reads them from a heartbeat bean. Both methods then run the same
 * priority chain. As a side effect, each stores the grid flag in the static gridConnected field,
 * which is shared process-wide and is overwritten by whichever method ran last.
 */
package app.device;

import com.galrador.common.bean.device.smartpanel.BcHeartbeatBean;

import app.direct.DirectManager;
import app.direct.bean.DirectDevice;
import app.direct.bean.DirectPayload;
import app.util.ByteUtils;

import java.util.List;

public class PowerStateHelper {

    public static final int STATE_0 = 0;

    public static final int STATE_1 = 1;

    public static final int STATE_2 = 2;

    public static final int STATE_3 = 3;

    public static final int STATE_4 = 4;

    public static final int STATE_5 = 5;

    public static final int STATE_6 = 6;

    public static final int STATE_7 = 7;

    public static final int STATE_8 = 8;

    public static final int STATE_9 = 9;

    public static final int STATE_10 = 10;

    public static final int STATE_11 = 11;

    public static final int STATE_12 = 12;

    /**
     * Holds the grid state from the most recent computation that got far enough to read it. The
     * heartbeat method's early returns leave it unchanged.
     */
    public static boolean gridConnected = false;

    /**
     * 获取功率状态
     */
    public static int getPowerStatus() {
        // Requires DirectManager to hold a device. getDirectDevice() is used without a null check.
        int status = PowerStateHelper.STATE_4;
        DirectDevice directDevice = DirectManager.getInstance().getDirectDevice();
        int output1 = 0;
        int charge1 = 0;
        int output2 = 0;
        int charge2 = 0;
        List<DirectPayload> payloadList = directDevice.getPayloadList();
        // Flags are read only when there are exactly two payloads. With any other count, all four
        // stay 0, so the result depends on the grid state alone: STATE_3 when connected, STATE_4
        // otherwise.
        if (payloadList.size() == 2) {
            DirectPayload payload1 = payloadList.get(0);
            byte[] payload1Value = payload1.getData();
            // Bit 3 of each payload's first byte is taken as the output flag and bit 4 as the
            // recharge flag. Each payload must therefore hold at least one byte.
            int output1Status = ByteUtils.getBit(payload1Value[0], 3);
            int charge1Status = ByteUtils.getBit(payload1Value[0], 4);
            output1 = output1Status == 1 ? 1 : 0;
            charge1 = charge1Status == 1 ? 1 : 0;

            DirectPayload payload2 = payloadList.get(1);
            byte[] payload2Value = payload2.getData();
            int output2Status = ByteUtils.getBit(payload2Value[0], 3);
            int charge2Status = ByteUtils.getBit(payload2Value[0], 4);
            output2 = output2Status == 1 ? 1 : 0;
            charge2 = charge2Status == 1 ? 1 : 0;
        }

        gridConnected = ByteUtils.getGridState(directDevice.getStatusData()) == 1;
        // The first matching condition wins, and mixed charge/output pairs are tested before the
        // plain pairs. For example, with the grid connected, charge1=1, output1=1, charge2=1 and
        // output2=0, the first test fails because output2 is 0, and the second test matches, so
        // the result is STATE_12.
        if (gridConnected && charge1 != 0 && output2 != 0) {
            status = PowerStateHelper.STATE_11;
        } else if (gridConnected && charge2 != 0 && output1 != 0) {
            status = PowerStateHelper.STATE_12;
        } else if (gridConnected && output1 != 0 && output2 != 0) {
            status = PowerStateHelper.STATE_7;
        } else if (gridConnected && charge1 != 0 && charge2 != 0) {
            status = PowerStateHelper.STATE_10;
        } else if (gridConnected && charge1 != 0) {
            status = PowerStateHelper.STATE_8;
        } else if (gridConnected && charge2 != 0) {
            status = PowerStateHelper.STATE_9;
        } else if (gridConnected && output1 != 0) {
            status = PowerStateHelper.STATE_5;
        } else if (gridConnected && output2 != 0) {
            status = PowerStateHelper.STATE_6;
        } else if (gridConnected) {
            status = PowerStateHelper.STATE_3;
        } else if (output1 != 0 && output2 != 0) {
            status = PowerStateHelper.STATE_2;
        } else if (output1 != 0) {
            status = PowerStateHelper.STATE_0;
        } else if (output2 != 0) {
            status = PowerStateHelper.STATE_1;
        } else {
            status = PowerStateHelper.STATE_4;
        }
        return status;
    }

    public static int getPowerStatusFromHeartbeat(BcHeartbeatBean heartbeatBean) {
        int status = PowerStateHelper.STATE_4;
        // A missing bean, status or heartbeat yields STATE_4 immediately, and gridConnected keeps
        // its previous value.
        if (heartbeatBean == null || heartbeatBean.getStatus() == null || heartbeatBean.getStatus().getHeartbeat() == null) {
            return status;
        }
        int output1 = 0;
        int charge1 = 0;
        int output2 = 0;
        int charge2 = 0;
        List<BcHeartbeatBean.StatusBean.HeartbeatBean.EnergyInfoBean> energyInfoBeans = heartbeatBean.getStatus().getHeartbeat().getEnergy_info();
        // At least two energy entries are needed. Only the first two are read, so any extra
        // entries are ignored. Each entry's getState() is used without a null check.
        if (energyInfoBeans == null || energyInfoBeans.size() < 2) {
            return status;
        }
        int output1Status = energyInfoBeans.get(0).getState().getIs_power_output();
        int charge1Status = energyInfoBeans.get(0).getState().getIs_grid_recharge();
        // Only a value of exactly 1 counts as set. Any other number, for example 2, is treated as
        // off.
        output1 = output1Status == 1 ? 1 : 0;
        charge1 = charge1Status == 1 ? 1 : 0;

        int output2Status = energyInfoBeans.get(1).getState().getIs_power_output();
        int charge2Status = energyInfoBeans.get(1).getState().getIs_grid_recharge();
        output2 = output2Status == 1 ? 1 : 0;
        charge2 = charge2Status == 1 ? 1 : 0;

        // The rest of this method mirrors getPowerStatus. The only difference is that grid_sta ==
        // 1 supplies the grid flag.
        gridConnected = heartbeatBean.getStatus().getHeartbeat().getGrid_sta() == 1;
        if (gridConnected && charge1 != 0 && output2 != 0) {
            status = PowerStateHelper.STATE_11;
        } else if (gridConnected && charge2 != 0 && output1 != 0) {
            status = PowerStateHelper.STATE_12;
        } else if (gridConnected && output1 != 0 && output2 != 0) {
            status = PowerStateHelper.STATE_7;
        } else if (gridConnected && charge1 != 0 && charge2 != 0) {
            status = PowerStateHelper.STATE_10;
        } else if (gridConnected && charge1 != 0) {
            status = PowerStateHelper.STATE_8;
        } else if (gridConnected && charge2 != 0) {
            status = PowerStateHelper.STATE_9;
        } else if (gridConnected && output1 != 0) {
            status = PowerStateHelper.STATE_5;
        } else if (gridConnected && output2 != 0) {
            status = PowerStateHelper.STATE_6;
        } else if (gridConnected) {
            status = PowerStateHelper.STATE_3;
        } else if (output1 != 0 && output2 != 0) {
            status = PowerStateHelper.STATE_2;
        } else if (output1 != 0) {
            status = PowerStateHelper.STATE_0;
        } else if (output2 != 0) {
            status = PowerStateHelper.STATE_1;
        } else {
            status = PowerStateHelper.STATE_4;
        }
        return status;
    }
}
