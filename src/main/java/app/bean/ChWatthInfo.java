package app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-channel energy (AckParser.parseChWatthInfo): a header, then 12 items of value and tag.
 */
public class ChWatthInfo {
    // Lengths (assumed): a 4-byte header, 4-byte values, 1-byte tags
    private byte[] headerBytes = new byte[4];

    public byte[] getHeaderBytes() {
        return headerBytes;
    }
    private final List<ChWatthItem> items = new ArrayList<>();

    public List<ChWatthItem> getItems() {
        return items;
    }

    /** One channel's energy value and its tag. */
    public static class ChWatthItem {
        private byte[] valueBytes = new byte[4];
        private byte[] tagBytes = new byte[1];

        public byte[] getValueBytes() {
            return valueBytes;
        }

        public byte[] getTagBytes() {
            return tagBytes;
        }
    }
}
