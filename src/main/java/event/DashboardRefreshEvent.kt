package event

/** Posted on the EventBus when the device lists (dashboard) are to be refreshed, e.g. after Bluetooth came back. */
class DashboardRefreshEvent
