package telvirix.hello.core.util.event.media

import java.io.Serializable

/** What picked or edited media is for: a post (in a thread, or from the camera), a thread cover, the profile picture, the sign-up picture, a chat, feedback. */
sealed class MediaTarget : Serializable {
    data class Post(val threadId: Long) : MediaTarget()
    data class CameraPost(val threadId: Long) : MediaTarget()
    /** A new thread has no id yet (null). */
    data class Thread(val threadId: Long?) : MediaTarget()
    object Profile : MediaTarget() { private fun readResolve(): Any = Profile }
    object SignUp : MediaTarget() { private fun readResolve(): Any = SignUp }
    object Chat : MediaTarget() { private fun readResolve(): Any = Chat }
    object Feedback : MediaTarget() { private fun readResolve(): Any = Feedback }

    /** Posts take several pieces of media; the other targets one picture. */
    fun isMultiple(): Boolean = this is Post || this is CameraPost

    fun isSingle(): Boolean = !isMultiple()
}
