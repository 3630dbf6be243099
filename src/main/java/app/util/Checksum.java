package app.util;

/**
 * CRC-8 (polynomial 0x07, initial value 0) of the 0xAA frame head and of the advertisement
 * payloads: one byte over the given bytes.
 */
public class Checksum {

    public static byte calculate(byte[] data) {
        int crc = 0;
        if (data != null) {
            for (byte b : data) {
                crc ^= b & 0xff;
                for (int i = 0; i < 8; i++) {
                    crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xff : (crc << 1) & 0xff;
                }
            }
        }
        return (byte) crc;
    }

    /** The head checksum as an unsigned value (0..255). */
    public static int compute(byte[] head) {
        return calculate(head) & 0xff;
    }

    /** The head checksum byte that follows 0xAA, version and length in a frame. */
    public static byte createHeadSum(byte[] head) {
        return calculate(head);
    }
}
