package friendargs

import app.dialog.FriendSheetRequest
import friendsheet.FriendSheetMode

/** The arguments of a person sheet: the request it shows. */
class FriendSheetArgs private constructor(val request: FriendSheetRequest) {
    companion object {
        /** A comment author's sheet asks to block them. */
        @JvmStatic
        fun create(mode: FriendSheetMode) = FriendSheetArgs(
            when (mode) {
                is FriendSheetMode.Comment -> FriendSheetRequest.Block(mode.user)
            }
        )
    }
}
