package app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The CNTL reply AckParser.parseCntlBody fills in place: header, version, sn, model, state, power,
 * time, limit, mode, flag and region, two load channels, then offset and time zone.
 */
public class CntlBean {
    // Lengths (assumed): the SN 16 bytes as in the SN info, the version 4 parts as
    // MasterVersionBean, flags and states 1 byte, amounts 2 or 4
    private byte[] headerBytes = new byte[1];
    private byte[] versionBytes = new byte[4];
    private byte[] snBytes = new byte[16];
    private byte[] modelBytes = new byte[1];
    private byte[] stateBytes = new byte[1];
    private byte[] powerBytes = new byte[2];
    private byte[] timeBytes = new byte[4];
    private byte[] limitBytes = new byte[2];
    private byte[] modeBytes = new byte[1];
    private byte[] flagBytes = new byte[1];
    private byte[] regionBytes = new byte[1];
    private byte[] offsetBytes = new byte[2];
    private byte[] timeZoneBytes = new byte[4];

    public byte[] getHeaderBytes() {
        return headerBytes;
    }

    public byte[] getVersionBytes() {
        return versionBytes;
    }

    public byte[] getSnBytes() {
        return snBytes;
    }

    public byte[] getModelBytes() {
        return modelBytes;
    }

    public byte[] getStateBytes() {
        return stateBytes;
    }

    public byte[] getPowerBytes() {
        return powerBytes;
    }

    public byte[] getTimeBytes() {
        return timeBytes;
    }

    public byte[] getLimitBytes() {
        return limitBytes;
    }

    public byte[] getModeBytes() {
        return modeBytes;
    }

    public byte[] getFlagBytes() {
        return flagBytes;
    }

    public byte[] getRegionBytes() {
        return regionBytes;
    }

    public byte[] getOffsetBytes() {
        return offsetBytes;
    }

    public byte[] getTimeZoneBytes() {
        return timeZoneBytes;
    }
    private final List<CntlChannel> channelList = new ArrayList<>();

    public List<CntlChannel> getChannelList() {
        return channelList;
    }
}
