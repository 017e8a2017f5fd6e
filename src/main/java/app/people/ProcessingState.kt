package app.people

/**
 * Where a person's request (invite, friend request, thread invite) stands in a list: nothing yet, waiting
 * for an answer, counting down before it is sent (it can still be undone), being sent, done, or failed.
 */
sealed class ProcessingState {
    object Default : ProcessingState()
    object Idle : ProcessingState()
    object Pending : ProcessingState()
    object Send : ProcessingState()
    object Starting : ProcessingState()
    object Processing : ProcessingState()
    object Cancelling : ProcessingState()
    object Cancelled : ProcessingState()
    object Sent : ProcessingState()
    object Done : ProcessingState()
    object Success : ProcessingState()
    object Completed : ProcessingState()
    object Skipped : ProcessingState()
    object Failed : ProcessingState()

    /** A person dropped from a list (not shown any more). */
    object Removed : ProcessingState()

    /** A person added to the thread. */
    object Added : ProcessingState()

    /**
     * Ready to be sent: the store's name for the undo countdown (the rows call it Countdown); value is when the
     * countdown began (epoch ms). Ready(value) makes a Countdown.
     */
    interface Ready {
        val value: Long

        companion object {
            operator fun invoke(value: Long): ProcessingState = Countdown(value)
        }
    }

    /** The undo countdown, begun at the given time (epoch ms). */
    data class Countdown(private val startedAt: Long) : ProcessingState(), Ready {
        override val value: Long get() = startedAt
        fun timeStamp(): Long = startedAt
    }

    /** Being sent since startedAt (epoch ms); its progress is drawn from that. */
    data class Sending(val startedAt: Long) : ProcessingState()
}
