package app.bean;

import com.galrador.jni.bean.RtcHalData;

/**
 * The detail of a timer record: two flag bits, the mode (upper six bits of the detail byte)
 * with its decoded mode value (one of modeFlags, modeBits, timeSlot by mode), and the start and end
 * times.
 */
public class ChargeDetail {
    private int flagA;
    private int flagB;
    private int mode;
    private ChargeModeFlags modeFlags;
    private ChargeModeBits modeBits;
    private ChargeTimeSlot timeSlot;
    private RtcHalData startRtc;
    private RtcHalData endRtc;

    public void setFlagA(int flagA) {
        this.flagA = flagA;
    }

    public void setFlagB(int flagB) {
        this.flagB = flagB;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setModeFlags(ChargeModeFlags modeFlags) {
        this.modeFlags = modeFlags;
    }

    public void setModeBits(ChargeModeBits modeBits) {
        this.modeBits = modeBits;
    }

    public void setTimeSlot(ChargeTimeSlot timeSlot) {
        this.timeSlot = timeSlot;
    }

    public void setStartRtc(RtcHalData startRtc) {
        this.startRtc = startRtc;
    }

    public void setEndRtc(RtcHalData endRtc) {
        this.endRtc = endRtc;
    }
}
