/*
 * Recognises and reads scan records whose manufacturer-specific structure ends in a checksum byte,
 * walking the length-prefixed advertising structures one at a time. isNewProtocol accepts a record
 * only when a structure passes checkCrc and the byte at index 7 is at least 161. parseSn and
 * getWorkMode read fixed offsets inside the first manufacturer structure without checking its
 * checksum. parseDevice hands this parser to DeviceSnUtils.buildOdmBleBean, and the remaining
 * readers return fixed values.
 */
package app.ble.parser;

import android.bluetooth.BluetoothDevice;

import com.blankj.utilcode.util.ToastUtils;
import com.galrador.common.bean.device.DeviceListItemBean;

import app.device.DeviceSnUtils;
import app.util.ByteUtils;
import app.util.Checksum;
import app.util.XlogLogger;

import java.io.UnsupportedEncodingException;

public class CrcRecordParser implements BleRecordParser {
    public static final String TAG = "CrcRecordParser";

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
        return DeviceSnUtils.buildOdmBleBean(this, device, scanRecord);
    }

    @Override
    public int getStatus(int type, byte[] values) {
        return 0;
    }

    @Override
    public String getMacAddress(byte[] rawData) {
        // Returns the same twelve-zero string for every record.
        return "000000000000";
    }

    @Override
    public boolean isNewProtocol(byte[] scanRecord) {
        int pos = 0;
        int len = ByteUtils.toUnsignedByte(scanRecord[pos]);
        // Index 7 is read before any bounds check, so a record shorter than 8 bytes throws. This
        // condition never changes during the walk, so when it is false the method can only return
        // false.
        boolean needInit = ByteUtils.toUnsignedByte(scanRecord[7]) >= 161;
        boolean executed = false;
        // walk the advertising structures (length byte, type byte, data)
        while (len != 0 && pos + 1 < scanRecord.length) {
            // Type 0xFF is manufacturer-specific data. Each such structure overwrites executed, so
            // only the latest checksum result counts.
            if (ByteUtils.toUnsignedByte(scanRecord[pos + 1]) == 255) {
                executed = checkCrc(scanRecord, pos, len);
            }
            if (executed && needInit) {
                return true;
            }
            // The length byte counts the type and data but not itself, so a structure of length 2
            // at position 0 puts the next one at position 3.
            pos += len + 1;
            if (pos >= scanRecord.length) {
                return false;
            }
            len = ByteUtils.toUnsignedByte(scanRecord[pos]);
        }
        return false;
    }

    @Override
    public boolean isCharging(byte[] scanRecord) {
        return false;
    }

    @Override
    public String parseSn(byte[] scanRecord) {
        try {
            int pos = 0;
            for (int len = ByteUtils.toUnsignedByte(scanRecord[pos]); len != 0; len = ByteUtils.toUnsignedByte(scanRecord[pos])) {
                int next = pos + 1;
                if (next < scanRecord.length && ByteUtils.toUnsignedByte(scanRecord[next]) == 255) {
                    byte[] codeBytes = new byte[16];
                    // The serial is the 16 bytes starting four bytes after the type byte. A
                    // structure too short for them throws, and the outer catch logs it before
                    // returning null.
                    System.arraycopy(scanRecord, pos + 5, codeBytes, 0, 16);
                    String snStr = "";
                    try {
                        snStr = new String(codeBytes, "ascii");
                    } catch (UnsupportedEncodingException e) {
                        ToastUtils.showLong("BLE SN IS ERROR");
                    }
                    String strSn = DeviceSnUtils.stripPunctuation(snStr);
                    XlogLogger.debugTagged(TAG, "-->snStr: " + strSn);
                    return strSn;
                }
                pos += len + 1;
                if (pos >= scanRecord.length) {
                    return null;
                }
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, e.getMessage());
        }
        return null;
    }

    @Override
    public int getWorkMode(byte[] scanRecord) {
        int pos = 0;
        int len = ByteUtils.toUnsignedByte(scanRecord[pos]);
        while (len != 0 && pos + 1 < scanRecord.length) {
            if (ByteUtils.toUnsignedByte(scanRecord[pos + 1]) == 255) {
                // Only the first manufacturer structure is read, at 22 bytes past its length byte,
                // and its checksum is not verified; 1 is returned when no such structure exists.
                return ByteUtils.toUnsignedByte(scanRecord[pos + 22]);
            }
            pos += len + 1;
            if (pos >= scanRecord.length) {
                break;
            }
            len = ByteUtils.toUnsignedByte(scanRecord[pos]);
        }
        return 1;
    }

    @Override
    public int getBatteryLevel(byte[] v) {
        return 0;
    }

    // the last byte of the structure is the checksum of its payload starting at offset + 4
    public final boolean checkCrc(byte[] data, int offset, int packageLen) {
        if (packageLen < 4) {
            return false;
        }
        // Lengths under 4 fail before this point. With offset 0 and length 10, the payload is
        // bytes 4 to 9 and the checksum is byte 10; any index past the array is caught and
        // reported as a mismatch.
        byte[] payload = new byte[packageLen - 4];
        try {
            byte pkg = data[packageLen + offset];
            System.arraycopy(data, offset + 4, payload, 0, payload.length);
            int pcrc = ByteUtils.toUnsignedByte(Checksum.calculate(payload));
            return pcrc == ByteUtils.toUnsignedByte(pkg);
        } catch (Exception e) {
            return false;
        }
    }
}
