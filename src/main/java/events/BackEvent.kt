package events

/** Sent on the EventBus to leave the current screen (the all-threads screen goes back on it). */
class BackEvent
