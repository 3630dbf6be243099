// Stand-in for the Matter SDK's chip.devicecontroller.DiscoveredDevice (connectedhomeip, not served by
// any registry): a commissionable device found by discovery.
package chip.devicecontroller;

public class DiscoveredDevice {
    public long discriminator;
    public String ipAddress;
    public int port;
}
