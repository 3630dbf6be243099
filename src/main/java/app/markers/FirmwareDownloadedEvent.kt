package app.markers

/**
 * Posted on the EventBus when an upgrade's firmware file has been downloaded.
 */
class FirmwareDownloadedEvent
