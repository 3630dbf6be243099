package com.galrador.jni.bean;

import java.util.Arrays;

/**
 * One frame decoded by the native engine (TreatyEngine.getData, getOdmData, aesDecryptFrame).
 * The engine fills the fields by name: each header field as the bytes it holds in the frame,
 * pdata the payload, ldata the bytes left after the last whole frame (null if none).
 */
public class FrameInfo {
    private byte[] version;
    private byte[] seq;
    private byte[] src;
    private byte[] dst;
    private byte[] d_src;
    private byte[] d_dst;
    private byte[] cmd_func;
    private byte[] cmd_id;
    private byte[] link_id;
    private byte[] frame_type;
    private byte[] is_ack;
    private byte[] need_ack;
    private byte[] product_id;
    private byte[] pdata;
    private byte[] ldata;

    public FrameInfo() {
    }

    public byte[] getVersion() { return version; }
    public void setVersion(byte[] version) { this.version = version; }
    public byte[] getSeq() { return seq; }
    public void setSeq(byte[] seq) { this.seq = seq; }
    public byte[] getSrc() { return src; }
    public void setSrc(byte[] src) { this.src = src; }
    public byte[] getDst() { return dst; }
    public void setDst(byte[] dst) { this.dst = dst; }
    public byte[] getD_src() { return d_src; }
    public void setD_src(byte[] d_src) { this.d_src = d_src; }
    public byte[] getD_dst() { return d_dst; }
    public void setD_dst(byte[] d_dst) { this.d_dst = d_dst; }
    public byte[] getCmd_func() { return cmd_func; }
    public void setCmd_func(byte[] cmd_func) { this.cmd_func = cmd_func; }
    public byte[] getCmd_id() { return cmd_id; }
    public void setCmd_id(byte[] cmd_id) { this.cmd_id = cmd_id; }
    public byte[] getLink_id() { return link_id; }
    public void setLink_id(byte[] link_id) { this.link_id = link_id; }
    public byte[] getFrame_type() { return frame_type; }
    public void setFrame_type(byte[] frame_type) { this.frame_type = frame_type; }
    public byte[] getIs_ack() { return is_ack; }
    public void setIs_ack(byte[] is_ack) { this.is_ack = is_ack; }
    public byte[] getNeed_ack() { return need_ack; }
    public void setNeed_ack(byte[] need_ack) { this.need_ack = need_ack; }
    public byte[] getProduct_id() { return product_id; }
    public void setProduct_id(byte[] product_id) { this.product_id = product_id; }
    public byte[] getPdata() { return pdata; }
    public void setPdata(byte[] pdata) { this.pdata = pdata; }
    public byte[] getLdata() { return ldata; }
    public void setLdata(byte[] ldata) { this.ldata = ldata; }

    @Override
    public String toString() {
        return "FrameInfo{src=" + Arrays.toString(src) + ", dst=" + Arrays.toString(dst)
                + ", cmd_func=" + Arrays.toString(cmd_func) + ", cmd_id=" + Arrays.toString(cmd_id)
                + ", link_id=" + Arrays.toString(link_id) + ", frame_type=" + Arrays.toString(frame_type)
                + ", pdata=" + (pdata == null ? 0 : pdata.length) + ", ldata=" + (ldata == null ? 0 : ldata.length) + "}";
    }
}
