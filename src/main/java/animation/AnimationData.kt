package animation

import kotlin.jvm.internal.DefaultConstructorMarker
import java.io.Serializable

/**
 * Where a post's comments screen goes once it is open, as the tap or the notification that opened it
 * asks: a comment to scroll to (or open, reply to, show the media of), a reaction to show, the new post
 * or comment of the user.
 */
sealed class AnimationData : Serializable {
    object None : AnimationData() { private fun readResolve(): Any = None }

    /** Opens the comment (and the keyboard when focus is set). */
    data class OpenComment(val uuid: String, val focus: Boolean) : AnimationData() {
        /** Kotlin default-argument form: bit 2 of the mask leaves focus off. */
        constructor(uuid: String, focus: Boolean, mask: Int, marker: DefaultConstructorMarker?) : this(uuid, if (mask and 2 != 0) false else focus)
    }

    data class OpenMedia(val uuid: String) : AnimationData()

    data class Reply(val uuid: String) : AnimationData()

    /** Scrolls to the comment; an instant scroll is not highlighted. */
    data class CommentScrollEvent(val comment: Long, val isInstant: Boolean) : AnimationData()

    /** Shows the post with the reaction someone gave it. */
    data class FeedScrollEvent(val reaction: String?) : AnimationData()

    /** Shows the comment with the reaction someone gave it. */
    data class EventReplyPreview(val comment: Long, val reaction: String?) : AnimationData()

    /** Opens the comment the user was mentioned in. */
    data class EventTaggedChat(val comment: Long) : AnimationData()

    /** Scrolls to the comment the user just wrote. */
    data class EventLocalComment(val comment: Long) : AnimationData()

    /** Scrolls to the end, where the user's new comment is. */
    object EventLocalPost : AnimationData() { private fun readResolve(): Any = EventLocalPost }
}
