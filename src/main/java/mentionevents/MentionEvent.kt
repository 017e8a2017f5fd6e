package mentionevents

/** The follow event under the name the post feed listens for. */
typealias MentionEvent = userevents.MentionEvent
