package postitems

/** The thread a pending post goes to, as its row shows it. */
data class ThreadInfo(val id: Long, val title: String?, val isLocked: Boolean)
