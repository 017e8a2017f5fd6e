package telvirix.hello.core.model.user

/** Who may add the user to threads and who may find and befriend them. SNOOZE is an expiring setting. */
data class PersonPrivacySettingsModel(
    val addToThread: AddToThreadType,
    val searchAndFriending: SearchAndFriendingType
) {
    enum class AddToThreadType {
        FRIENDS,
        FRIENDS_OF_FRIENDS,
        NO_ONE,
        SNOOZE
    }

    enum class SearchAndFriendingType {
        ANYONE,
        FRIENDS_OF_FRIENDS,
        NO_ONE,
        SNOOZE
    }
}
