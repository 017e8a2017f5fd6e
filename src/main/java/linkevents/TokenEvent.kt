package linkevents

/** Posted on the event bus when a dynamic link with an invitation token reaches the login screen. */
data class TokenEvent(val token: String)
