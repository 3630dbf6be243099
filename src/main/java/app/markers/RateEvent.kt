package app.markers

/**
 * Posted on the EventBus to ask for the app-rating dialog; source tells which screen asked (e.g. "0401").
 */
class RateEvent(val source: String?)
