package app.onboarding.profile

import java.io.File

/**
 * The picture step's state: nothing picked yet (Reset), a picked photo (Picked, no file = none),
 * "not now" (Removed), or the state the gallery was opened from (Forwarded).
 * The view model knows the same states as ServiceModule: ReplyState, Photo, Dismissed, Wrapped.
 */
sealed class PictureState {
    object Reset : PictureState()

    class Picked(val file: File? = null) : PictureState()

    object Removed : PictureState()

    class Forwarded(val state: PictureState) : PictureState() {
        val service: PictureState get() = state
    }

    companion object {
        val ReplyState: PictureState get() = Reset
        val Dismissed: PictureState get() = Removed
        fun Photo(file: File?) = Picked(file)
        fun Wrapped(service: PictureState) = Forwarded(service)
    }
}

/** The picture step's state under the name the view model uses. */
typealias ServiceModule = PictureState
