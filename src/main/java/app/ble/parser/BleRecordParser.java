/*
 * Declares what every advertising-record parser supplies: isNewProtocol tests whether a scan
 * record uses its format, parseDevice builds a list item from it, and the other methods read
 * single fields such as serial number, MAC address or battery.
 */
package app.ble.parser;

import android.bluetooth.BluetoothDevice;

import com.galrador.common.bean.device.DeviceListItemBean;

public interface BleRecordParser {
    boolean isFrameValid(byte[] scanRecord);

    boolean isLocked(byte[] scanRecord);

    byte[] getExtraData(byte[] scanRecord);

    DeviceListItemBean parseDevice(BluetoothDevice device, byte[] scanRecord);

    int getStatus(int productType, byte[] scanRecord);

    String getMacAddress(byte[] scanRecord);

    boolean isNewProtocol(byte[] scanRecord);

    boolean isCharging(byte[] scanRecord);

    String parseSn(byte[] scanRecord);

    int getWorkMode(byte[] scanRecord);

    int getBatteryLevel(byte[] scanRecord);
}
