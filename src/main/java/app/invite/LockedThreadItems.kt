package app.invite

import app.people.PeopleRowDelegates

/** The locked-thread list's own rows: its messages (nobody found, no contacts, failed to load, the invitations header). */
object LockedThreadItems {
    fun Delegate() = PeopleRowDelegates.MessageDelegate()
}
