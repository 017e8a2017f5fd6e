package app.user

import app.people.ProcessingState
import picker.ProcessingItem
import sections.ListItem
import telvirix.hello.core.model.user.NuxUserModel

/** A person the lite profile acts on from a picker (add as friend), as the invite picker takes it. */
typealias UserAction = user.UserModel

/** The contacts-permission row of a picker; [granted] = the user has let the app read contacts. */
data class PermissionRequest(val granted: Boolean = false) : ListItem {
    override val id: Long? get() = null
    fun isGranted(): Boolean = granted
}

/** Shown when the phone has no contacts to list. */
object NoContacts : ListItem {
    override val id: Long? get() = null
}

/** Shown when a search finds nobody. */
object SearchEmpty : ListItem {
    override val id: Long? get() = null
}

/** Maps the picker's people to rows and back. */
object UserMapper {
    fun interface Mapper<A, B> {
        fun map(value: A): B
    }

    /** A person who invited the user: a row to add them. */
    @JvmField
    val invitation = Mapper<NuxUserModel, ListItem> { ProcessingItem.fromUser(it, ProcessingState.Send) }

    @JvmStatic
    fun toUser(item: ProcessingItem) = user.UserModel(item.userId, item.userId, isConnected = false, isPending = false)
}
