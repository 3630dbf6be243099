/*
 * Reads an older scan record format identified by two fixed bytes, with every field at an absolute
 * index rather than inside a walked structure. Byte 16 carries both the charging bit and the
 * battery level. parseSn builds the serial from bytes 7 to 15 in one of three ways, chosen by the
 * byte at index 7. parseDevice hands this parser to DeviceSnUtils.buildBleBeanV1, and the other
 * readers return fixed values.
 */
package app.ble.parser;

import android.bluetooth.BluetoothDevice;

import com.galrador.common.bean.device.DeviceListItemBean;

import app.device.DeviceSnUtils;
import app.util.ByteUtils;
import app.util.XlogLogger;

import java.io.UnsupportedEncodingException;

public class LegacyRecordParser implements BleRecordParser {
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
        return DeviceSnUtils.buildBleBeanV1(this, device, scanRecord);
    }

    @Override
    public int getStatus(int type, byte[] values) {
        return 0;
    }

    @Override
    public String getMacAddress(byte[] rawData) {
        return null;
    }

    @Override
    public boolean isNewProtocol(byte[] scanRecord) {
        byte[] bytes = new byte[2];
        // Matches only when bytes 5 and 6 are 0xA8 then 0xA4, compared through their hex text
        // without regard to case. A record under 7 bytes throws.
        System.arraycopy(scanRecord, 5, bytes, 0, 2);
        String strType = ByteUtils.toHexString(bytes);
        return strType.equalsIgnoreCase("a8a4");
    }

    @Override
    public boolean isCharging(byte[] scanRecord) {
        byte[] statusBits = new byte[1];
        System.arraycopy(scanRecord, 16, statusBits, 0, 1);
        // Bit 7 clear means charging: 0x45 gives true and 0xC5 gives false.
        return ((ByteUtils.bytesToInt(statusBits) >> 7) & 1) == 0;
    }

    @Override
    public String parseSn(byte[] scanRecord) {
        String strSn = "";
        String snStrBle = null;
        byte[] bytesSnModuleNo;
        byte[] bytesType = new byte[1];
        System.arraycopy(scanRecord, 7, bytesType, 0, 1);
        int type = ByteUtils.bytesToInt(bytesType);
        char year;
        char month;
        // Type 55 gives a serial starting with 30 and type 36 one starting with 14, both decoded
        // from packed bits. Any other type takes six ASCII bytes from index 10 instead.
        if (type != 55) {
            if (type == 36) {
                byte[] bitsSnPrefix = new byte[1];
                System.arraycopy(scanRecord, 8, bitsSnPrefix, 0, 1);
                byte[] bitsSnModel = new byte[1];
                System.arraycopy(scanRecord, 9, bitsSnModel, 0, 1);
                byte[] bitsSnMoth = new byte[2];
                System.arraycopy(scanRecord, 10, bitsSnMoth, 0, 2);
                year = (char) ByteUtils.bytesToInt(bitsSnPrefix);
                char snModel = (char) ByteUtils.bytesToInt(bitsSnModel);
                int snMoth = ByteUtils.bytesToInt(bitsSnMoth);
                // low 6 bits: year letter, skipping I and O
                int yearIndex = snMoth & 63;
                month = 'A';
                // Indexes 0 to 7 map to A to H, 8 to 12 map to J to N, and 13 upward start at P.
                // For example, index 9 gives 66 + 9 = 75, the letter K.
                if (yearIndex >= 0 && yearIndex < 8) {
                    month = (char) (65 + yearIndex);
                }
                if (yearIndex >= 8 && yearIndex < 13) {
                    month = (char) (66 + yearIndex);
                }
                if (yearIndex >= 13) {
                    month = (char) (67 + yearIndex);
                }
                // Bits 6 to 9 become a digit, with 10 shown as A and 11 as C. Bits 10 to 14 give
                // the day, padded to two digits, so 7 becomes 07.
                int mothIndex = snMoth >> 6 & 15;
                char moth = (char) (48 + mothIndex);
                if (10 == mothIndex) {
                    moth = 'A';
                }
                if (11 == mothIndex) {
                    moth = 'C';
                }
                int day = snMoth >> 10 & 31;
                String dayStrBle = "" + day;
                if (day < 10) {
                    dayStrBle = "0" + day;
                }
                bytesSnModuleNo = new byte[4];
                System.arraycopy(scanRecord, 12, bytesSnModuleNo, 0, 4);
                // When the letter held in month is D (index 3), the moth character is left out.
                // The four bytes at 12 to 15 are decoded with the platform default charset.
                // Example: bytes 8 and 9 reading X and Y, index 9, moth index 5, day 7 and module
                // text 1234 give 14XYK5071234.
                if (month == 'D') {
                    snStrBle = "" + "14" + year + snModel + month + dayStrBle + new String(bytesSnModuleNo);
                } else {
                    snStrBle = "" + "14" + year + snModel + month + moth + dayStrBle + new String(bytesSnModuleNo);
                }
                XlogLogger.debug("snStrBle:" + snStrBle + " year:" + month + " moth:" + moth + " day:" + dayStrBle);
                strSn = snStrBle;
            } else {
                byte[] codeBytes = new byte[6];
                // Fallback serial: six ASCII bytes at 10 to 15, with punctuation stripped.
                System.arraycopy(scanRecord, 10, codeBytes, 0, 6);
                String snStr = null;
                try {
                    snStr = new String(codeBytes, "ascii");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return DeviceSnUtils.stripPunctuation(new String(snStr));
            }
        } else {
            byte[] bitsSnPrefix = new byte[1];
            System.arraycopy(scanRecord, 8, bitsSnPrefix, 0, 1);
            byte[] bitsSnModel = new byte[1];
            System.arraycopy(scanRecord, 9, bitsSnModel, 0, 1);
            byte[] bitsSnMoth = new byte[2];
            System.arraycopy(scanRecord, 10, bitsSnMoth, 0, 2);
            year = (char) ByteUtils.bytesToInt(bitsSnPrefix);
            char snModel = (char) ByteUtils.bytesToInt(bitsSnModel);
            int snMoth = ByteUtils.bytesToInt(bitsSnMoth);
            // low 6 bits: year letter, skipping I and O
            int yearIndex = snMoth & 63;
            month = 'A';
            // Same decoding as the type 36 branch; only the prefix differs.
            if (yearIndex >= 0 && yearIndex < 8) {
                month = (char) (65 + yearIndex);
            }
            if (yearIndex >= 8 && yearIndex < 13) {
                month = (char) (66 + yearIndex);
            }
            if (yearIndex >= 13) {
                month = (char) (67 + yearIndex);
            }
            int mothIndex = snMoth >> 6 & 15;
            char moth = (char) (48 + mothIndex);
            if (10 == mothIndex) {
                moth = 'A';
            }
            if (11 == mothIndex) {
                moth = 'C';
            }
            int day = snMoth >> 10 & 31;
            String dayStrBle = "" + day;
            if (day < 10) {
                dayStrBle = "0" + day;
            }
            bytesSnModuleNo = new byte[4];
            System.arraycopy(scanRecord, 12, bytesSnModuleNo, 0, 4);
            if (month == 'D') {
                snStrBle = "" + "30" + year + snModel + month + dayStrBle + new String(bytesSnModuleNo);
            } else {
                snStrBle = "" + "30" + year + snModel + month + moth + dayStrBle + new String(bytesSnModuleNo);
            }

            XlogLogger.debug("snStrBle:" + snStrBle + " year:" + month + " moth:" + moth + " day:" + dayStrBle);
            strSn = snStrBle;
        }

        return strSn;
    }

    @Override
    public int getWorkMode(byte[] scanRecord) {
        return 0;
    }

    @Override
    public int getBatteryLevel(byte[] scanRecord) {
        byte[] bytesPower = new byte[1];
        System.arraycopy(scanRecord, 16, bytesPower, 0, 1);
        // Low seven bits of byte 16, capped at 100: 0xE4 (228) masks to 100, while 0xFF masks to
        // 127 and is capped to 100.
        int power = ByteUtils.bytesToInt(bytesPower) & 127;
        if (power > 100) {
            power = 100;
        }
        return power;
    }
}
