package linkevents

/** Posted on the event bus when a dynamic link carries a "vt" parameter for a signed-out user. */
data class VtParameterEvent(val vt: String)
