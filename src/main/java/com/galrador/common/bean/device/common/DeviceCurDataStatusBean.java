/*
 * Gathers one device's current status, split into sections: pd, inv, three bms_0..bms_2 packs,
 * bms_m, bms_s, ems, mppt, oil and extra info. Every getter except getExtraInfoBean creates an
 * empty section on first read and stores it. Callers can therefore chain calls such as
 * getEms().getChg_state() without null checks, but reading a section also fills in the field.
 * getBmsSize counts the packs that report charge, and it creates empty pack sections as a side
 * effect.
 */
package com.galrador.common.bean.device.common;

import com.galrador.common.bean.device.common.mppt.MpptInfoNormalBean;
import com.galrador.common.bean.device.oil.OilBean;

import java.io.Serializable;

public class DeviceCurDataStatusBean implements Serializable {

    private DeviceCurDataStatusPdBean pd;
    private DeviceCurDataStatusInvBean inv;
    private DeviceCurDataStatusBmsNewBean bms_0;
    private DeviceCurDataStatusBmsNewBeanOne bms_1;
    private DeviceCurDataStatusBmsNewBeanTwo bms_2;
    private DeviceCurDataStatusBmsBean bms_m;
    private DeviceCurDataStatusBmsBean bms_s;
    private DeviceCurDataStatusEmsBean ems;
    private MpptInfoNormalBean mppt;

    /**
     * Unlike the other sections, this one is not created lazily, so getExtraInfoBean returns null
     * until setExtraInfoBean is called.
     */
    private ExtraInfoBean extraInfoBean;

    private OilBean oil;

    /**
     * Counts the packs among bms_0..bms_2 whose getSoc() is above 0. Example: bms_0 has soc 50,
     * bms_1 has soc 0 and bms_2 was never set, so the result is 1. After the call, bms_1 and bms_2
     * both hold objects, because the getters created them.
     */
    public int getBmsSize() {
        int bmsSize = 0;
        if (getBms_0() != null && getBms_0().getSoc() > 0) {
            bmsSize++;
        }

        if (getBms_1() != null && getBms_1().getSoc() > 0) {
            bmsSize++;
        }

        if (getBms_2() != null && getBms_2().getSoc() > 0) {
            bmsSize++;
        }

        return bmsSize;
    }

    /**
     * A section is created at most once and then reused, so changes made to the returned object
     * persist in this bean. A later setBms_0(null) resets it to a fresh empty section on the next
     * read.
     */
    public DeviceCurDataStatusBmsNewBean getBms_0() {
        if (bms_0 == null) {
            this.bms_0 = new DeviceCurDataStatusBmsNewBean();
        }
        return bms_0;
    }

    public DeviceCurDataStatusBmsNewBeanOne getBms_1() {
        if (bms_1 == null) {
            this.bms_1 = new DeviceCurDataStatusBmsNewBeanOne();
        }
        return bms_1;
    }

    public DeviceCurDataStatusBmsNewBeanTwo getBms_2() {
        if (bms_2 == null) {
            this.bms_2 = new DeviceCurDataStatusBmsNewBeanTwo();
        }
        return bms_2;
    }

    public void setBms_0(DeviceCurDataStatusBmsNewBean bms_0) {
        this.bms_0 = bms_0;
    }

    public void setBms_1(DeviceCurDataStatusBmsNewBeanOne bms_1) {
        this.bms_1 = bms_1;
    }

    public void setBms_2(DeviceCurDataStatusBmsNewBeanTwo bms_2) {
        this.bms_2 = bms_2;
    }

    public ExtraInfoBean getExtraInfoBean() {
        return extraInfoBean;
    }

    public void setExtraInfoBean(ExtraInfoBean extraInfoBean) {
        this.extraInfoBean = extraInfoBean;
    }

    /**
     * bms_m and bms_s share one type but are separate objects, each created on its own first read.
     */
    public DeviceCurDataStatusBmsBean getBms_m() {
        if (bms_m == null) {
            this.bms_m = new DeviceCurDataStatusBmsBean();
        }

        return bms_m;
    }

    public void setBms_m(DeviceCurDataStatusBmsBean bms_m) {
        this.bms_m = bms_m;
    }

    public DeviceCurDataStatusBmsBean getBms_s() {
        if (bms_s == null) {
            this.bms_s = new DeviceCurDataStatusBmsBean();
        }

        return bms_s;
    }

    public void setBms_s(DeviceCurDataStatusBmsBean bms_s) {
        this.bms_s = bms_s;
    }

    public DeviceCurDataStatusEmsBean getEms() {
        if (ems == null) {
            this.ems = new DeviceCurDataStatusEmsBean();
        }
        return ems;
    }

    public void setEms(DeviceCurDataStatusEmsBean ems) {
        this.ems = ems;
    }

    public DeviceCurDataStatusInvBean getInv() {
        if (inv == null) {
            this.inv = new DeviceCurDataStatusInvBean();
        }
        return inv;
    }

    public void setInv(DeviceCurDataStatusInvBean inv) {
        this.inv = inv;
    }

    public MpptInfoNormalBean getMppt() {
        if (mppt == null) {
            this.mppt = new MpptInfoNormalBean();
        }
        return mppt;
    }

    public void setMppt(MpptInfoNormalBean mppt) {
        this.mppt = mppt;
    }


    public DeviceCurDataStatusPdBean getPd() {
        if (pd == null) {
            this.pd = new DeviceCurDataStatusPdBean();
        }
        return pd;
    }

    public void setPd(DeviceCurDataStatusPdBean pd) {
        this.pd = pd;
    }


    public OilBean getOil() {
        if (oil == null) {
            oil = new OilBean();
        }
        return oil;
    }

    public void setOil(OilBean oil) {
        this.oil = oil;
    }

    /**
     * Reads the fields directly instead of calling the getters, so sections never read print
     * "null". Only pd, inv, bms_m and oil are included.
     */
    @Override
    public String toString() {
        return "DeviceCurDataStatusBean{" +
                "pd=" + pd +
                ", inv=" + inv +
                ", bms_m=" + bms_m +
                ", oil=" + oil +
                '}';
    }
}
