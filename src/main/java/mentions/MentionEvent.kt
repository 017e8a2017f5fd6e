package mentions

/** The follow event under the name the settings screen listens for. */
typealias MentionEvent = userevents.MentionEvent
