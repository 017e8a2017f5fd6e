package telvirix.hello.core.model.user

/**
 * A friend row. isFriend is set by the screen that loads the list (the server mapping leaves it
 * false); mutualWithMe tells whether the person is also a friend of the current user.
 */
data class FriendModel(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val name: String,
    val nickname: String?,
    val photoUrl: String?,
    val mutualFriendsCount: Int,
    val isOfficial: Boolean,
    val isFriend: Boolean,
    val relationStatus: PersonRelationStatus?
) {
    val mutualWithMe: Boolean
        get() = relationStatus == PersonRelationStatus.FRIEND
}
