package app.bean;

/**
 * One timer record as the device reports it (AckParser.getAckChargeTimeReadObj); the list of
 * records is kept as JSON in MMKV, one per index. State 1 records carry duration, status, type
 * and 2 channel flags; others 10 channel flags.
 */
public class ChargeTimeAck {
    private int index;
    private int duration;
    private int status;
    private int type;
    private boolean[] channelFlags;
    private ChargeInfo chargeInfo;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChannelFlags(boolean[] channelFlags) {
        this.channelFlags = channelFlags;
    }

    public void setChargeInfo(ChargeInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }
}
