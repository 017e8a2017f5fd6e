package telvirix.hello.core.model.user

/** The mutual friends of a profile: the count as the server gives it and the friends it lists. */
data class FriendsSummaryModel(
    val count: Int,
    val friends: List<FriendModel>
)
