/*
 * A plain holder whose fields are all kept as text, so rssi and channel stay unparsed strings; the
 * parser fills it through the setters and callers read it back through the getters.
 */
package com.galrador.common.third.powerheat.fishleap;

/** One access point of the Wi-Fi module's +QWSCAN reply. */
public class ScanResultData {
    private String ssid;
    private String psk;
    private String rssi;
    private String bssid;
    /**
     * Compare channel numbers only after parsing them, because as strings "11" sorts before "6".
     */
    private String channel;

    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public void setPsk(String psk) { this.psk = psk; }
    public String getRssi() { return rssi; }
    public void setRssi(String rssi) { this.rssi = rssi; }
    public String getBssid() { return bssid; }
    public void setBssid(String bssid) { this.bssid = bssid; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
}
