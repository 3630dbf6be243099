package app.socket;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One frame of the Wi-Fi module's upgrade socket: a command id and its payload.
 * <p>
 * Frame layout (no file of the project names it; kept here in one place):
 * {@code HEAD(0xAA) | command(1) | payload length(2, little endian) | payload | sum(1)}, where sum
 * is the low byte of the sum of every byte before it.
 */
public class SocketMessage {

    public static final int FRAME_HEAD = 0xAA;
    /** Head, command and the two length bytes. */
    private static final int HEADER_SIZE = 4;

    private final int command;
    private final byte[] data;

    public SocketMessage(int command, byte[] data) {
        this.command = command;
        this.data = data == null ? new byte[0] : data;
    }

    public int getCommand() {
        return command;
    }

    public byte[] getData() {
        return data;
    }

    /** The frame's bytes as they go on the wire. */
    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream(HEADER_SIZE + data.length + 1);
        out.write(FRAME_HEAD);
        out.write(command);
        out.write(data.length & 0xFF);
        out.write((data.length >> 8) & 0xFF);
        out.write(data, 0, data.length);
        byte[] frame = out.toByteArray();
        byte[] withSum = Arrays.copyOf(frame, frame.length + 1);
        withSum[frame.length] = sum(frame, frame.length);
        return withSum;
    }

    /**
     * Cuts the whole frames off the front of {@code buffer}; the bytes of an unfinished frame stay
     * in it for the next read. Bytes before a head and frames with a wrong sum are dropped.
     */
    public static List<SocketMessage> parse(ByteArrayOutputStream buffer) {
        List<SocketMessage> messages = new ArrayList<>();
        byte[] bytes = buffer.toByteArray();
        int pos = 0;
        while (pos < bytes.length) {
            if ((bytes[pos] & 0xFF) != FRAME_HEAD) {
                pos++;
                continue;
            }
            if (bytes.length - pos < HEADER_SIZE + 1) {
                break;
            }
            int len = (bytes[pos + 2] & 0xFF) | ((bytes[pos + 3] & 0xFF) << 8);
            int frameLen = HEADER_SIZE + len + 1;
            if (bytes.length - pos < frameLen) {
                break;
            }
            byte[] frame = Arrays.copyOfRange(bytes, pos, pos + frameLen);
            if (sum(frame, frameLen - 1) == frame[frameLen - 1]) {
                messages.add(new SocketMessage(frame[1] & 0xFF,
                        Arrays.copyOfRange(frame, HEADER_SIZE, HEADER_SIZE + len)));
                pos += frameLen;
            } else {
                pos++;
            }
        }
        buffer.reset();
        buffer.write(bytes, pos, bytes.length - pos);
        return messages;
    }

    private static byte sum(byte[] bytes, int len) {
        int s = 0;
        for (int i = 0; i < len; i++) {
            s += bytes[i] & 0xFF;
        }
        return (byte) s;
    }
}
