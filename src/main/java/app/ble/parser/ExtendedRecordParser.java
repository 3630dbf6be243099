/*
 * Reads scan records whose manufacturer-specific structures end in a checksum byte, with device
 * fields at fixed offsets from the length byte of the first such structure. Each reader walks the
 * length-prefixed advertising structures until it meets type 0xFF, then reads bits from the byte
 * 21, 22 or 23 places further on. Bit 7 of byte 21 feeds isCharging and its low seven bits feed
 * getBatteryLevel, while byte 23 holds the token and lock bits. isNewProtocol requires two
 * checksummed manufacturer structures, and getMacAddress reads the one after the first valid one.
 * getStatus picks one of three readers by product type.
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

public class ExtendedRecordParser implements BleRecordParser {
    public static final String TAG = "ExtendedRecordParser";

    @Override
    public boolean isFrameValid(byte[] scanRecord) {
        int pos = 0;
        int len = ByteUtils.toUnsignedByte(scanRecord[pos]);
        int isToken = 0;
        while (len != 0 && pos + 1 < scanRecord.length) {
            if (ByteUtils.toUnsignedByte(scanRecord[pos + 1]) == 255) {
                // Bit 2 of the byte 23 past the length byte decides the result: 0x04 gives true
                // and 0x03 gives false. Only the first manufacturer structure is examined.
                isToken = (ByteUtils.toUnsignedByte(scanRecord[pos + 23]) >> 2) & 1;
                return isToken == 1;
            }
            pos += len + 1;
            if (pos >= scanRecord.length) {
                return false;
            }
            len = ByteUtils.toUnsignedByte(scanRecord[pos]);
        }
        return false;
    }

    @Override
    public boolean isLocked(byte[] scanRecord) {
        int pos = 0;
        int len = ByteUtils.toUnsignedByte(scanRecord[pos]);
        while (len != 0 && pos + 1 < scanRecord.length) {
            if (ByteUtils.toUnsignedByte(scanRecord[pos + 1]) == 255) {
                // The low two bits form a state, and every state except 1 counts as locked: 0x01
                // gives false, while 0x00, 0x02 and 0x03 give true. Without a manufacturer
                // structure the result is false.
                int status = ByteUtils.toUnsignedByte(scanRecord[pos + 23]) & 3;
                return status != 1;
            }
            pos += len + 1;
            if (pos >= scanRecord.length) {
                return false;
            }
            len = ByteUtils.toUnsignedByte(scanRecord[pos]);
        }
        return false;
    }

    @Override
    public byte[] getExtraData(byte[] scanRecord) {
        return null;
    }

    @Override
    public DeviceListItemBean parseDevice(BluetoothDevice device, byte[] scanRecord) {
        return DeviceSnUtils.buildBleBeanV2(this, device, scanRecord);
    }

    @Override
    public int getStatus(int type, byte[] values) {
        // Product types matched by none of the checks leave the status at 0, and the checks run in
        // this order, so the first matching one wins.
        int status = 0;
        if (DeviceSnUtils.isProduct40(type)) {
            status = readPowerByte(values);
        } else if (DeviceSnUtils.isProduct48(type)) {
            status = readPowerByte(values);
        } else if (DeviceSnUtils.isProductGroupK1(type)) {
            status = readPowerByte(values);
        } else if (DeviceSnUtils.isProduct60(type)) {
            status = readModeByte(values);
        } else if (DeviceSnUtils.isProduct25(type)) {
            status = readLevelByte(values);
        } else if (DeviceSnUtils.isProduct35(type)) {
            status = readLevelByte(values);
        } else if (DeviceSnUtils.isProduct36(type)) {
            status = readLevelByte(values);
        }
        return status;
    }

    @Override
    public String getMacAddress(byte[] rawData) {
        try {
            int pos = 0;
            int len = ByteUtils.toUnsignedByte(rawData[pos]);
            boolean macPackage = false;
            while (len != 0) {
                // A record that ends before a type byte, or that has no further manufacturer
                // structure, gives null rather than an error. Index errors in the copy are caught
                // and also give null.
                if (pos + 1 >= rawData.length) {
                    return null;
                }
                if (ByteUtils.toUnsignedByte(rawData[pos + 1]) == 255) {
                    // the MAC is in the structure following the first one with a valid checksum
                    if (macPackage) {
                        // Once an earlier structure has passed its checksum, this one is taken
                        // without its own check: 12 bytes from four past the type byte become 24
                        // upper-case hex characters.
                        byte[] newBytes = new byte[12];
                        System.arraycopy(rawData, pos + 5, newBytes, 0, newBytes.length);
                        String snStr = ByteUtils.toHexString(newBytes);
                        return snStr.toUpperCase();
                    }
                    // Only reached while no checksum has passed yet, so the first valid
                    // manufacturer structure sets the flag and later failures cannot clear it.
                    macPackage = checkSegmentCrc(rawData, pos, len, macPackage);
                }
                pos += len + 1;
                if (pos >= rawData.length) {
                    return null;
                }
                len = ByteUtils.toUnsignedByte(rawData[pos]);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    @Override
    public boolean isNewProtocol(byte[] scanRecord) {
        int pos = 0;
        int len = ByteUtils.toUnsignedByte(scanRecord[pos]);
        boolean emptyPkg = false;
        boolean token = false;
        while (len != 0) {
            if (pos + 1 >= scanRecord.length) {
                return false;
            }
            if (ByteUtils.toUnsignedByte(scanRecord[pos + 1]) == 255) {
                // The first manufacturer structure with a valid checksum sets emptyPkg. Every
                // later one is checked into token, which each new structure overwrites. With three
                // such structures whose checksums read pass, fail, pass, the result turns true at
                // the third.
                if (!emptyPkg) {
                    emptyPkg = checkSegmentCrc(scanRecord, pos, len, emptyPkg);
                } else {
                    token = checkSegmentCrc(scanRecord, pos, len, token);
                }
            }
            if (emptyPkg && token) {
                return true;
            }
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
        int pos = 0;
        int len = ByteUtils.toUnsignedByte(scanRecord[pos]);
        int isCharging = 0;
        while (len != 0 && pos + 1 < scanRecord.length) {
            if (ByteUtils.toUnsignedByte(scanRecord[pos + 1]) == 255) {
                // Bit 7 set means not charging: a byte of 0x85 returns false and 0x05 returns
                // true. Without a manufacturer structure the result is false.
                isCharging = (ByteUtils.toUnsignedByte(scanRecord[pos + 21]) >> 7) & 1;
                return isCharging != 1;
            }
            pos += len + 1;
            if (pos >= scanRecord.length) {
                return false;
            }
            len = ByteUtils.toUnsignedByte(scanRecord[pos]);
        }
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
                    // Same layout as CrcRecordParser: 16 ASCII bytes from four past the type byte,
                    // with punctuation removed. A short structure throws, and the catch returns
                    // null.
                    System.arraycopy(scanRecord, pos + 5, codeBytes, 0, 16);
                    String snStr = "";
                    try {
                        snStr = new String(codeBytes, "ascii");
                    } catch (UnsupportedEncodingException e) {
                        ToastUtils.showLong("BLE SN IS ERROR");
                    }
                    return DeviceSnUtils.stripPunctuation(new String(snStr));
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
                // Returns the raw byte 22 past the length byte of the first manufacturer
                // structure, or 1 when none is found.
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
    public int getBatteryLevel(byte[] scanRecord) {
        int pos = 0;
        int len = ByteUtils.toUnsignedByte(scanRecord[pos]);
        while (len != 0) {
            if (pos + 1 >= scanRecord.length) {
                return 0;
            }
            if (ByteUtils.toUnsignedByte(scanRecord[pos + 1]) == 255) {
                int powerByte = ByteUtils.toUnsignedByte(scanRecord[pos + 21]);
                // The low seven bits give the level, capped at 100: 0x85 gives 5, and 0xFF gives
                // 127, which is returned as 100. The top bit is the flag that isCharging reads.
                int power = powerByte & 127;
                if (power > 100) {
                    return 100;
                }
                return power;
            }
            pos += len + 1;
            if (pos >= scanRecord.length) {
                return 0;
            }

            len = ByteUtils.toUnsignedByte(scanRecord[pos]);
        }
        return 0;
    }

    /**
     * Returns the whole byte 21 past the length byte, charging bit included, so values run from 0
     * to 255. The result is 0 when no manufacturer structure exists.
     */
    public final int readPowerByte(byte[] rawData) {
        int pos = 0;
        int len = ByteUtils.toUnsignedByte(rawData[pos]);
        while (len != 0) {
            if (pos + 1 >= rawData.length) {
                return 0;
            }
            if (ByteUtils.toUnsignedByte(rawData[pos + 1]) == 255) {
                return ByteUtils.toUnsignedByte(rawData[pos + 21]);
            }
            pos += len + 1;
            if (pos >= rawData.length) {
                return 0;
            }
            len = ByteUtils.toUnsignedByte(rawData[pos]);
        }
        return 0;
    }

    public final int readLevelByte(byte[] rawData) {
        int status;
        int pos = 0;
        int len = ByteUtils.toUnsignedByte(rawData[pos]);
        while (len != 0) {
            if (pos + 1 >= rawData.length) {
                return 1;
            }
            if (ByteUtils.toUnsignedByte(rawData[pos + 1]) == 255) {
                // Low seven bits of byte 22, capped at 3, so 0x02 gives 2 and 0x85 gives 3. The
                // result is 1 when no manufacturer structure is found.
                status = ByteUtils.toUnsignedByte(rawData[pos + 22]) & 127;
                if (status > 3) {
                    return 3;
                }
                return status;
            }
            pos += len + 1;
            if (pos >= rawData.length) {
                return 1;
            }
            len = ByteUtils.toUnsignedByte(rawData[pos]);
        }
        return 1;
    }

    // the last byte of the structure is the checksum of its payload starting at offset + 4
    public final boolean checkSegmentCrc(byte[] data, int offset, int packageLen, boolean crc) {
        // Lengths under 4 fail at once. With offset 0 and length 10, the payload is bytes 4 to 9
        // and the checksum is byte 10; any out-of-range index is caught and counted as a mismatch.
        if (packageLen < 4) {
            return false;
        }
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

    public final int readModeByte(byte[] rawData) {
        // Reads absolute index 24 without walking the structures, as a signed Java byte, so
        // results range from -128 to 127.
        return rawData[24];
    }
}
