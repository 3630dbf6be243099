package app.util;

/**
 * Byte-array helpers. (Only the members the installer's start needs so far; the other callers'
 * members belong here too.)
 */
public class ByteUtils {

    /**
     * Upper-case hex, two digits a byte, no separator; "" for null.
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Hex for logs: bytes separated by spaces, with the length in front; "null" for null.
     */
    public static String toLogString(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[" + data.length + "]");
        for (byte b : data) {
            sb.append(' ').append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
