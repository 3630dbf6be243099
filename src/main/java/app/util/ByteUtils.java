package app.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Byte helpers of the device protocols. Multi-byte numbers in the frames are little-endian
 * (low byte first); hex text is upper case.
 */
public class ByteUtils {

    public static byte[] concat(byte[] first, byte[] second) {
        if (first == null) return second == null ? new byte[0] : second.clone();
        if (second == null) return first.clone();
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /** The parts one after another; null parts are skipped. */
    public static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part == null ? 0 : part.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] part : parts) {
            if (part != null) {
                System.arraycopy(part, 0, result, pos, part.length);
                pos += part.length;
            }
        }
        return result;
    }

    public static byte[] concatBytes(byte[] first, byte[] second) {
        return concat(first, second);
    }

    /** length bytes of data from start. */
    public static byte[] subBytes(byte[] data, int start, int length) {
        byte[] result = new byte[length];
        System.arraycopy(data, start, result, 0, length);
        return result;
    }

    public static byte[] singleByteArray(int value) {
        return new byte[]{(byte) value};
    }

    public static byte[] singleByteArray(byte value) {
        return new byte[]{value};
    }

    // ---- numbers from bytes (little-endian) ----

    /** Up to the first four bytes, low byte first, as an int; 0 for null or empty. */
    public static int bytesToInt(byte[] bytes) {
        if (bytes == null) return 0;
        int value = 0;
        for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    public static int toInt(byte[] bytes) {
        return bytesToInt(bytes);
    }

    /** Up to the first eight bytes, low byte first, as an unsigned number. */
    public static long bytesToLong(byte[] bytes) {
        if (bytes == null) return 0;
        long value = 0;
        for (int i = Math.min(bytes.length, 8) - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    public static short bytesToShort(byte[] bytes) {
        return readShort(bytes, 0);
    }

    public static short readShort(byte[] bytes, int offset) {
        return (short) ((bytes[offset] & 0xff) | ((bytes[offset + 1] & 0xff) << 8));
    }

    public static float bytesToFloat(byte[] bytes) {
        return Float.intBitsToFloat(bytesToInt(bytes));
    }

    public static int toUnsignedInt(byte b) {
        return b & 0xff;
    }

    public static int toUnsignedByte(byte b) {
        return b & 0xff;
    }

    public static int unsignedByte(byte b) {
        return b & 0xff;
    }

    public static int getUnsignedByte(byte b) {
        return b & 0xff;
    }

    public static int byteToInt(byte b) {
        return b & 0xff;
    }

    // ---- bytes from numbers (little-endian) ----

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] toBytes32(int value) {
        return intToBytes(value);
    }

    public static byte[] indexToBytes(int index) {
        return intToBytes(index);
    }

    public static byte[] toBytes16(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static byte[] toTwoBytes(int value) {
        return toBytes16(value);
    }

    public static byte[] toOneByte(int value) {
        return new byte[]{(byte) value};
    }

    /** Year (two bytes), month (1-12), day, hour, minute, second. */
    public static byte[] dateToBytes(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return concat(toBytes16(calendar.get(Calendar.YEAR)), new byte[]{
                (byte) (calendar.get(Calendar.MONTH) + 1), (byte) calendar.get(Calendar.DAY_OF_MONTH),
                (byte) calendar.get(Calendar.HOUR_OF_DAY), (byte) calendar.get(Calendar.MINUTE),
                (byte) calendar.get(Calendar.SECOND)});
    }

    // ---- bits ----

    /** Bit index (0 = lowest) of b, as 0 or 1. */
    public static int getBit(byte b, int index) {
        return (b >> index) & 0x01;
    }

    public static int extractBit(byte b, int index) {
        return getBit(b, index);
    }

    /** bits[0] is the lowest bit; each entry counts as set when it is 1. */
    public static byte bitsToByte(byte[] bits) {
        int value = 0;
        for (int i = 0; i < bits.length && i < 8; i++) {
            value |= (bits[i] & 0x01) << i;
        }
        return (byte) value;
    }

    public static Byte packBits(byte[] bits) {
        return bitsToByte(bits);
    }

    /** Bit 0 of the first status byte: 1 when the grid is connected. */
    public static int getGridState(byte[] statusData) {
        if (statusData == null || statusData.length == 0) return 0;
        return getBit(statusData[0], 0);
    }

    // ---- text ----

    /** Upper-case hex, two digits a byte, with no separator. */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }

    public static String toHexString(byte b) {
        return String.format("%02X", b & 0xff);
    }

    public static String bytesToHex(byte[] bytes) {
        return toHexString(bytes);
    }

    public static String toCompactHex(byte[] bytes) {
        return toHexString(bytes);
    }

    /** Hex with a space between bytes, for logs. */
    public static String format(byte[] bytes) {
        if (bytes == null) return "null";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) builder.append(' ');
            builder.append(String.format("%02X", bytes[i] & 0xff));
        }
        return builder.toString();
    }

    /** One byte as two hex digits, for logs. */
    public static String format(byte b) {
        return String.format("%02X", b & 0xff);
    }

    public static String formatBytes(byte[] bytes) {
        return format(bytes);
    }

    public static String bytesToString(byte[] bytes) {
        return format(bytes);
    }

    public static String toLogString(byte[] bytes) {
        return format(bytes);
    }

    public static String toDisplayString(byte[] bytes) {
        return format(bytes);
    }

    /** Bytes in order as a dotted address, e.g. 192.168.4.1. */
    public static String bytesToIp(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) builder.append('.');
            builder.append(bytes[i] & 0xff);
        }
        return builder.toString();
    }

    public static String toAddressString(byte[] bytes) {
        return bytesToIp(bytes);
    }

    public static byte hexToByte(String hex) {
        return (byte) Integer.parseInt(hex.trim(), 16);
    }

    /** Hex text (two digits a byte) to bytes; null for null or odd-length text. */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) return null;
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    /** The CRC-16 of a frame, low byte first, as appended after it. */
    public static byte[] crcBytes(byte[] data) {
        return task.ByteArrayExtKt.crc16(data);
    }
}
