package com.galrador.jni.bean;

import java.util.Arrays;

/**
 * One frame decoded by the native engine (libnative-lib). The engine fills the fields directly:
 * version, addresses (src, dst and, for V3 frames, d_src, d_dst), command (cmd_func = command
 * set, cmd_id), seq, the encrypted-frame fields frame_type and link_id, the body (pdata) and the
 * trailing bytes of an incomplete frame that followed it (ldata, null when none).
 */
public class FrameInfo {
    private byte[] version;
    private byte[] src;
    private byte[] dst;
    private byte[] d_src;
    private byte[] d_dst;
    private byte[] cmd_func;
    private byte[] cmd_id;
    private byte[] seq;
    private byte[] frame_type;
    private byte[] link_id;
    private byte[] pdata;
    private byte[] ldata;

    public byte[] getVersion() {
        return version;
    }

    public byte[] getSrc() {
        return src;
    }

    public byte[] getDst() {
        return dst;
    }

    public byte[] getD_src() {
        return d_src;
    }

    public byte[] getD_dst() {
        return d_dst;
    }

    public byte[] getCmd_func() {
        return cmd_func;
    }

    public byte[] getCmd_id() {
        return cmd_id;
    }

    public byte[] getSeq() {
        return seq;
    }

    public byte[] getFrame_type() {
        return frame_type;
    }

    public byte[] getLink_id() {
        return link_id;
    }

    public byte[] getPdata() {
        return pdata;
    }

    public byte[] getLdata() {
        return ldata;
    }

    public void setVersion(byte[] version) {
        this.version = version;
    }

    public void setSrc(byte[] src) {
        this.src = src;
    }

    public void setDst(byte[] dst) {
        this.dst = dst;
    }

    public void setCmd_func(byte[] cmd_func) {
        this.cmd_func = cmd_func;
    }

    public void setCmd_id(byte[] cmd_id) {
        this.cmd_id = cmd_id;
    }

    public void setSeq(byte[] seq) {
        this.seq = seq;
    }

    public void setFrame_type(byte[] frame_type) {
        this.frame_type = frame_type;
    }

    public void setLink_id(byte[] link_id) {
        this.link_id = link_id;
    }

    public void setPdata(byte[] pdata) {
        this.pdata = pdata;
    }

    public void setLdata(byte[] ldata) {
        this.ldata = ldata;
    }

    @Override
    public String toString() {
        return "FrameInfo{version=" + Arrays.toString(version) + ", src=" + Arrays.toString(src)
                + ", dst=" + Arrays.toString(dst) + ", cmd_func=" + Arrays.toString(cmd_func)
                + ", cmd_id=" + Arrays.toString(cmd_id) + ", frame_type=" + Arrays.toString(frame_type)
                + ", link_id=" + Arrays.toString(link_id) + ", pdata=" + Arrays.toString(pdata)
                + ", ldata=" + Arrays.toString(ldata) + '}';
    }
}
