package events

/**
 * Posted on EventBus when a device's network mode was changed (for one, its Ethernet switched
 * between DHCP and a static address), so the network home reads the device's config again when it
 * comes back to the front.
 */
class NetModeChangeEvent
