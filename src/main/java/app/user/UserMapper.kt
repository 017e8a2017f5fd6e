package app.user

import app.people.ProcessingState
import picker.ProcessingItem
import sections.ListItem
import telvirix.hello.core.model.user.NuxUserModel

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
