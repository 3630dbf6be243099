package app.markers

/**
 * Posted on the EventBus when a smart panel's channel information has been updated from its reply.
 */
class ChannelInfoUpdateEvent
