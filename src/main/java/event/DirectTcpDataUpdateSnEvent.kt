package event

/**
 * Posted on the EventBus when the serial-number reply of a device on the direct TCP link (its
 * hotspot) was parsed (see app.direct.SnInfoParser); the hotspot setup screen checks the sn then.
 */
class DirectTcpDataUpdateSnEvent
