package app.markers

/**
 * Posted on the EventBus when the battery packs' serial numbers of a direct-connected device have been read.
 */
class BmsSnParseCompleteEvent
