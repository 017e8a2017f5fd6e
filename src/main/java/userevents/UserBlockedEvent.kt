package userevents

/** The block event under the name the comments screen listens for. */
typealias UserBlockedEvent = feedevents.UserBlockedEvent
