package app.bean;

import com.galrador.jni.bean.RtcHalData;

/**
 * The charge part of a timer record: two flag bits, the state byte, the record time, its
 * detail and its flag bytes.
 */
public class ChargeInfo {
    private int flagA;
    private int flagB;
    private int chargeState;
    private RtcHalData rtc;
    private ChargeDetail detail;
    private ChargeFlags flags;

    public void setFlagA(int flagA) {
        this.flagA = flagA;
    }

    public void setFlagB(int flagB) {
        this.flagB = flagB;
    }

    public void setChargeState(int chargeState) {
        this.chargeState = chargeState;
    }

    public void setRtc(RtcHalData rtc) {
        this.rtc = rtc;
    }

    public void setDetail(ChargeDetail detail) {
        this.detail = detail;
    }

    public void setFlags(ChargeFlags flags) {
        this.flags = flags;
    }
}
