/*
 * Holds the raw byte fields of a serial number record with fixed default widths: chkVal 4,
 * productType 1, reserved 1, productDetail 1, model 1, sn 16 and cpuId 12 bytes. The getParse*
 * methods turn these bytes into a serial string, model and product type ints, and an uppercase hex
 * cpu id. getWifiModel combines product type and model into one number. The setters replace arrays
 * without checking length, so the widths above hold only until a setter is called.
 */
package com.galrador.common.bean.device.common;

import app.device.DeviceContext;

import app.util.ByteUtils;

import app.device.DeviceSnUtils;

import java.util.Arrays;

public class DirectBmsSnInfoT {
    private byte[] chkVal = new byte[4];
    private byte[] productType = new byte[1];
    private byte[] reserved = new byte[1];
    private byte[] productDetail = new byte[1];
    private byte[] model = new byte[1];
    private byte[] sn = new byte[16];
    private byte[] cpuId = new byte[12];

    public byte[] getCpuId() {
        return cpuId;
    }

    public byte[] getChkVal() {
        return chkVal;
    }

    public void setChkVal(byte[] chkVal) {
        this.chkVal = chkVal;
    }

    public void setCpuId(byte[] cpuId) {
        this.cpuId = cpuId;
    }


    @Override
    public String toString() {
        return "DirectSnInfoT{" +
                "chkVal=" + Arrays.toString(chkVal) +
                ", productType=" + Arrays.toString(productType) +
                ", reserved=" + Arrays.toString(reserved) +
                ", productDetail=" + Arrays.toString(productDetail) +
                ", model=" + Arrays.toString(model) +
                ", sn=" + Arrays.toString(sn) +
                ", cpuId=" + Arrays.toString(cpuId) +
                '}';
    }

    public byte[] getModel() {
        return model;
    }

    public void setModel(byte[] model) {
        this.model = model;
    }

    public byte[] getSn() {
        return sn;
    }

    public void setSn(byte[] sn) {
        this.sn = sn;
    }


    public byte[] getProductType() {
        return productType;
    }

    public void setProductType(byte[] productType) {
        this.productType = productType;
    }

    public byte[] getReserved() {
        return reserved;
    }

    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public byte[] getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(byte[] productDetail) {
        this.productDetail = productDetail;
    }


    /**
     * Encodes with the platform default charset, so the new array length equals the encoded length
     * rather than the default 16 bytes.
     */
    public void setParseSn(String value) {
        this.sn = value.getBytes();
    }

    public void setParseModel(int value) {
        this.model = ByteUtils.intToBytes(value);
    }

    /**
     * How the string is built depends on DeviceContext's request type. For type 4 the bytes are
     * decoded with the platform default charset as they are. Otherwise they are decoded as ASCII
     * and passed through DeviceSnUtils.stripPunctuation. Any exception, such as a null sn, returns
     * the literal "sn is error" instead of throwing.
     */
    public String getParseSn() {
        try {
            if (DeviceContext.getInstance().getRequestType() == 4) {
                return new String(sn);
            } else {
                String snString = new String(sn, "ascii");
                return  DeviceSnUtils.stripPunctuation(new String(snString));
            }
        } catch (Exception e) {
            return "sn is error";
        }
    }

    /**
     * 机型
     */
    public int getParseModel() {
        // Any exception from ByteUtils.bytesToInt makes this return 0, and getParseProductType
        // handles failure the same way.
        try {
            return ByteUtils.bytesToInt(model);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取产品型号
     */

    public int getParseProductType() {
        try {
            return ByteUtils.bytesToInt(productType);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getParseCpuId() {
        return ByteUtils.bytesToHex(cpuId).toUpperCase();
    }

    /**
     * Shifts the product type left by 8 bits and ORs the model into the low bits. Example: product
     * type 1 and model 2 give 0x0102, which is 258. The int is returned boxed as an Object.
     */
    public Object getWifiModel() {
        return (getParseProductType() << 8) | getParseModel();
    }
}
