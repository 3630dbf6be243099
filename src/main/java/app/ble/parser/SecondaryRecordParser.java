package app.ble.parser;

import android.bluetooth.BluetoothDevice;

import com.galrador.common.bean.device.DeviceListItemBean;

/**
 * The fourth layout DeviceRecordResolver asks about. Nothing describes
 * this layout (no byte offsets, markers or builder for it), so no record is taken as this layout:
 * isNewProtocol answers false and the resolver goes on to the next parser.
 */
public class SecondaryRecordParser implements BleRecordParser {

    @Override
    public boolean isFrameValid(byte[] scanRecord) {
        return false;
    }

    @Override
    public boolean isLocked(byte[] scanRecord) {
        return false;
    }

    @Override
    public byte[] getExtraData(byte[] scanRecord) {
        return null;
    }

    @Override
    public DeviceListItemBean parseDevice(BluetoothDevice device, byte[] scanRecord) {
        return null;
    }

    @Override
    public int getStatus(int productType, byte[] scanRecord) {
        return 0;
    }

    @Override
    public String getMacAddress(byte[] scanRecord) {
        return null;
    }

    @Override
    public boolean isNewProtocol(byte[] scanRecord) {
        return false;
    }

    @Override
    public boolean isCharging(byte[] scanRecord) {
        return false;
    }

    @Override
    public String parseSn(byte[] scanRecord) {
        return null;
    }

    @Override
    public int getWorkMode(byte[] scanRecord) {
        return 0;
    }

    @Override
    public int getBatteryLevel(byte[] scanRecord) {
        return 0;
    }
}
