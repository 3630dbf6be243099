package com.galrador.jni.bean;

import java.util.Arrays;

/**
 * One module's entry of a device log-info reply, decoded by the native engine: the module id and
 * the bytes the device reported for it. Two items are equal when both match.
 */
public class LogModItem {
    private int modId;
    private byte[] info;

    public byte[] getInfo() {
        return info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LogModItem)) return false;
        LogModItem that = (LogModItem) o;
        return modId == that.modId && Arrays.equals(info, that.info);
    }

    @Override
    public int hashCode() {
        return 31 * modId + Arrays.hashCode(info);
    }

    @Override
    public String toString() {
        return "LogModItem{modId=" + modId + ", info=" + Arrays.toString(info) + '}';
    }
}
