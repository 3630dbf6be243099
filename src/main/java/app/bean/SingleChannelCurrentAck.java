package app.bean;

/**
 * The device's reply to a single channel current query: channel id (byte 0) and current
 * (byte 1), both signed.
 */
public class SingleChannelCurrentAck {
    private byte channelId;
    private byte current;

    public void setChannelId(byte channelId) {
        this.channelId = channelId;
    }

    public void setCurrent(byte current) {
        this.current = current;
    }
}
