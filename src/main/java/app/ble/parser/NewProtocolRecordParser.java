/*
 * Recognises a format whose record holds one fixed 18-byte block at indexes 13 to 30, led by
 * length byte 17 and closed by a checksum. isNewProtocol checks that block, and getExtraData
 * returns 13 bytes from it. getMacAddress searches type 0xFE structures for a checksummed MAC, and
 * parseSn turns a 13-byte array into a serial. parseDevice hands this parser to
 * DeviceSnUtils.buildBleBeanV0, and the other readers return fixed values.
 */
package app.ble.parser;

import android.bluetooth.BluetoothDevice;

import com.galrador.common.bean.device.DeviceListItemBean;

import app.device.DeviceSnUtils;
import app.util.ByteUtils;
import app.util.Checksum;
import app.util.XlogLogger;

public class NewProtocolRecordParser implements BleRecordParser {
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
        if (scanRecord != null && scanRecord.length >= 31) {
            byte[] contentOld = new byte[18];
            // Gives indexes 14 to 26, the block minus its length byte and its last four bytes. The
            // result is null for null input or records under 31 bytes.
            System.arraycopy(scanRecord, 13, contentOld, 0, 18);
            byte[] extraData = new byte[13];
            System.arraycopy(contentOld, 1, extraData, 0, 13);
            return extraData;
        }
        return null;
    }

    @Override
    public DeviceListItemBean parseDevice(BluetoothDevice device, byte[] scanRecord) {
        return DeviceSnUtils.buildBleBeanV0(this, device, scanRecord);
    }

    @Override
    public int getStatus(int type, byte[] values) {
        return 0;
    }

    @Override
    public String getMacAddress(byte[] rawData) {
        String mac = null;
        int pos = 0;
        int len = ByteUtils.toUnsignedByte(rawData[pos]);
        while (len != 0) {
            if (pos + 1 >= rawData.length) {
                return null;
            }
            if (ByteUtils.toUnsignedByte(rawData[pos + 1]) == 254) {
                // The checksum covers the bytes from two past the length byte up to the
                // structure's last byte, which holds the expected value. For length 16 at position
                // 0, bytes 2 to 15 are checked against byte 16.
                byte[] data = new byte[len - 2];
                System.arraycopy(rawData, pos + 2, data, 0, data.length);
                byte crcCheck = rawData[pos + len];
                int crc = ByteUtils.toUnsignedByte(Checksum.calculate(data));
                int pcrc = ByteUtils.toUnsignedByte(crcCheck);
                if (crc == pcrc) {
                    byte[] newBytes = new byte[12];
                    // 12 bytes starting three past the length byte become 24 upper-case hex
                    // characters. When no 0xFE structure passes, the result is null.
                    System.arraycopy(rawData, pos + 3, newBytes, 0, newBytes.length);
                    String snStr = ByteUtils.toHexString(newBytes);
                    return snStr.toUpperCase();
                }
            }
            pos += len + 1;
            if (pos >= rawData.length) {
                return null;
            }
            len = ByteUtils.toUnsignedByte(rawData[pos]);
        }
        return mac;
    }

    @Override
    public boolean isNewProtocol(byte[] scanRecord) {
        if (scanRecord != null && scanRecord.length >= 31) {
            byte[] content = new byte[18];
            System.arraycopy(scanRecord, 13, content, 0, 18);
            byte[] checkedBytes = new byte[17];
            // A length byte of 17 makes the block exactly one structure running to index 30. The
            // checksum covers the length byte as well as the 16 data bytes.
            System.arraycopy(content, 0, checkedBytes, 0, 17);
            boolean crcBool = false;
            int crc = ByteUtils.toUnsignedByte(content[17]);
            boolean head = false;
            if (crc == ByteUtils.toUnsignedByte(Checksum.calculate(checkedBytes))) {
                crcBool = true;
            }
            if (content[0] == 17) {
                head = true;
            }
            if (crcBool && head) {
                XlogLogger.debug("isNewBleEco:" + ByteUtils.toHexString(scanRecord));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isCharging(byte[] scanRecord) {
        return false;
    }

    @Override
    public String parseSn(byte[] scanRecord) {
        // Reads indexes 0 to 12, the same 13 bytes getExtraData returns: nine characters taken
        // byte by byte, a two-byte letter code and a two-byte number.
        byte[] scanSnData = scanRecord;
        String snStr = "";
        for (int i = 0; i < 9; i++) {
            snStr = snStr + ((char) scanSnData[i]);
        }
        byte[] codeBytes = new byte[2];
        System.arraycopy(scanSnData, 9, codeBytes, 0, 2);

        // bits 0-4, 5-8 and 9-15 of the code each encode one serial number character
        int code = ByteUtils.bytesToInt(codeBytes);
        int letter1Index = code & 31;
        char letter1 = 'A';
        if (letter1Index > 9 && letter1Index <= 17) {
            letter1 = (char) (letter1Index + 55);
        } else if (letter1Index > 17 && letter1Index <= 22) {
            letter1 = (char) (letter1Index + 56);
        } else if (letter1Index > 22) {
            letter1 = (char) (letter1Index + 57);
        } else {
            letter1 = (char) (letter1Index + 48);
        }
        int letter2Index = (code >> 5) & 15;
        char letter2 = 'A';
        // Four bits give one hexadecimal digit, 0 to 9 then A to F.
        if (letter2Index <= 9) {
            letter2 = (char) (letter2Index + 48);
        } else {
            letter2 = (char) (letter2Index + 55);
        }
        int letter3Index = (code >> 9) & 127;
        char letter3 = 'A';
        // Same letter mapping as the year letter in LegacyRecordParser, so index 9 gives K.
        if (letter3Index >= 0 && letter3Index < 8) {
            letter3 = (char) (letter3Index + 65);
        }
        if (letter3Index >= 8 && letter3Index < 13) {
            letter3 = (char) (letter3Index + 66);
        }
        if (letter3Index >= 13) {
            letter3 = (char) (letter3Index + 67);
        }
        byte[] timeaByte = new byte[2];
        System.arraycopy(scanSnData, 11, timeaByte, 0, 2);
        int time = ByteUtils.bytesToInt(timeaByte);
        // The letters are appended in reverse of their bit order. The number is then zero-padded
        // to four digits, so 42 becomes 0042, and values from 1000 up are appended as they are.
        snStr = snStr + letter3 + letter2 + letter1;
        if (time < 10) {
            snStr = snStr + ("000" + time);
        } else if (time >= 10 && time < 100) {
            snStr = snStr + ("00" + time);
        } else if (time >= 100 && time < 1000) {
            snStr = snStr + ("0" + time);
        } else if (time >= 1000) {
            snStr = snStr + time;
        }
        return snStr;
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
