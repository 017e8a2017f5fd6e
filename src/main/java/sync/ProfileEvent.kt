package sync

/** A person's profile changed (the feed event under the name the conversation screen listens for). */
typealias ProfileEvent = feedevents.ProfileUpdatedEvent
