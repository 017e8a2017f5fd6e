package friendsheet

import blocking.ToggleBlockedUserModel

/** What a person sheet opened from a list is about. */
sealed class FriendSheetMode {
    /** The author of a comment (the comments screen's block action). */
    class Comment(val user: ToggleBlockedUserModel) : FriendSheetMode()
}
