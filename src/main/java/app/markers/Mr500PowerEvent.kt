package app.markers

/**
 * Posted on the EventBus when an MR500's power values have been updated from its reply.
 */
class Mr500PowerEvent
