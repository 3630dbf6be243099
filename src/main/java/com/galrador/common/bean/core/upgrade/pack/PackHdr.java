package com.galrador.common.bean.core.upgrade.pack;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of a firmware upgrade pack, filled in place in this field order: signature, app
 * version, pack version and the number of files (a little-endian short), followed by one
 * {@link EncFileItem} per file.
 */
public class PackHdr {
    private byte[] sig = new byte[4];
    private byte[] appVersion = new byte[4];
    private byte[] packVersion = new byte[4];
    private byte[] fileCount = new byte[2];
    private final List<EncFileItem> encFileItem = new ArrayList<>();

    public byte[] getSig() {
        return sig;
    }

    public byte[] getAppVersion() {
        return appVersion;
    }

    public byte[] getPackVersion() {
        return packVersion;
    }

    public byte[] getFileCount() {
        return fileCount;
    }

    public List<EncFileItem> getEncFileItem() {
        return encFileItem;
    }
}
