package picker

import app.people.ProcessingState
import sections.ListItem
import telvirix.hello.core.model.contacts.PhoneContact
import telvirix.hello.core.model.user.NuxUserModel

/**
 * A person in the onboarding picker with the state of the request for them: a user of the app
 * (global: a friend request) or a phone contact (an invitation by text message).
 */
data class ProcessingItem(
    val userId: Long,
    val title: String,
    val subtitle: String?,
    val defaultSubtitle: String?,
    val avatarUrl: String?,
    val isGlobal: Boolean,
    val isIconEnabled: Boolean,
    val state: ProcessingState,
    val phone: String? = null
) : ListItem {
    override val id: Long? get() = userId

    companion object {
        @JvmStatic
        fun fromUser(user: NuxUserModel, state: ProcessingState) = ProcessingItem(
            user.id, user.name, user.subtitle, user.subtitle, user.picture.thumbnailUrl,
            isGlobal = true, isIconEnabled = user.isOfficial, state = state
        )

        @JvmStatic
        fun fromContact(contact: PhoneContact, state: ProcessingState) = ProcessingItem(
            contact.id.toLong(), contact.name, contact.phone.firstOrNull(), contact.phone.firstOrNull(), contact.photoUri,
            isGlobal = false, isIconEnabled = false, state = state, phone = contact.phone.firstOrNull()
        )
    }
}
