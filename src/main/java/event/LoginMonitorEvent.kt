package event

/** Posted on the EventBus when a monitor login (a scanned monitor-login code) went through; local device lists reload. */
class LoginMonitorEvent
