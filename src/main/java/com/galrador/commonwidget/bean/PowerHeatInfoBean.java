package com.galrador.commonwidget.bean;

/**
 * The cloud's information on a PowerHeat found by the code scanned from it: its serial number and
 * its rated power (kW), which the bind sends to the system.
 */
public class PowerHeatInfoBean {
    private String sn;
    private float ratedPower;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public float getRatedPower() {
        return ratedPower;
    }

    public void setRatedPower(float ratedPower) {
        this.ratedPower = ratedPower;
    }

    @Override
    public String toString() {
        return "PowerHeatInfoBean{sn='" + sn + "', ratedPower=" + ratedPower + '}';
    }
}
