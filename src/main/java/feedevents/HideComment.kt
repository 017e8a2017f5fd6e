package feedevents

/** The comments screen's post is gone or hidden: the feeds drop it (the hidden-post event under the comments screen's name). */
typealias HideComment = PostHiddenEvent
