package friends

import sections.ListItem
import telvirix.hello.core.model.thread.MemberModel
import telvirix.hello.core.model.user.FriendModel
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.ProfileModel

/**
 * One person in a friends list: the friends bundle of a profile, the friends of a profile and the
 * chat friend picker. [label] is the full name, [name] the nickname shown as "@name", [count] the
 * mutual friends count, [iconEnabled] the official badge.
 */
data class FriendItem(
    override val id: Long,
    val name: String,
    val label: String,
    val imageUrl: String?,
    val iconEnabled: Boolean,
    val count: Int?,
    val status: FriendItemStatus,
    val isOnline: Boolean = false,
) : ListItem {

    enum class FriendItemStatus {
        FRIEND,
        NOT_FRIEND,
        SENT
    }

    companion object {
        private fun statusOf(relation: PersonRelationStatus?): FriendItemStatus = when (relation) {
            PersonRelationStatus.FRIEND, PersonRelationStatus.MYSELF -> FriendItemStatus.FRIEND
            PersonRelationStatus.WAITING -> FriendItemStatus.SENT
            else -> FriendItemStatus.NOT_FRIEND
        }

        /** A friend of a profile, with the status the list computed for it. */
        @JvmStatic
        fun fromFriend(model: FriendModel, status: FriendItemStatus) = FriendItem(
            id = model.id,
            name = model.nickname.orEmpty(),
            label = model.name,
            imageUrl = model.photoUrl,
            iconEnabled = model.isOfficial,
            count = model.mutualFriendsCount,
            status = status
        )

        /**
         * A friend shown in the bundle of [currentProfile]: on one's own profile every listed
         * person is a friend, elsewhere the person's relation to the current user decides.
         */
        @JvmStatic
        fun fromModel(model: FriendModel, currentProfile: ProfileModel) = fromFriend(
            model,
            if (currentProfile.relationStatus == PersonRelationStatus.MYSELF) FriendItemStatus.FRIEND
            else statusOf(model.relationStatus)
        )

        /** A member of the friends thread, online or not. */
        @JvmStatic
        fun create(member: MemberModel, isPresent: Boolean) = FriendItem(
            id = member.id,
            name = member.nickname.orEmpty(),
            label = member.name,
            imageUrl = member.picture?.thumbnailUrl,
            iconEnabled = member.isOfficial,
            count = member.mutualFriendsCount,
            status = statusOf(member.status),
            isOnline = isPresent
        )
    }
}
