package com.galrador.common.bean.core.upgrade.pack;

/**
 * One encrypted firmware file listed in an upgrade pack header, filled in place in this field
 * order: where it starts in the pack and how long it is (little-endian ints), its version, the
 * product type and detail it is for, and the address of the module it upgrades (a little-endian short, read so by the upgrade
 * screen; the entry is 16 bytes).
 */
public class EncFileItem {
    private byte[] offset = new byte[4];
    private byte[] length = new byte[4];
    private byte[] version = new byte[4];
    private byte[] product = new byte[1];
    private byte[] detail = new byte[1];
    private byte[] modAddr = new byte[2];

    public byte[] getOffset() {
        return offset;
    }

    public byte[] getLength() {
        return length;
    }

    public byte[] getVersion() {
        return version;
    }

    public byte[] getProduct() {
        return product;
    }

    public byte[] getDetail() {
        return detail;
    }

    public byte[] getModAddr() {
        return modAddr;
    }
}
