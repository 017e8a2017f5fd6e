package util

import android.util.Size
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.fragment.app.Fragment
import common.MediaSizes
import java.io.File

// The media editor's helpers: fades, the keyboard, the size of the edited file.

fun View.fadeIn(duration: Long = 200L): ViewPropertyAnimator {
    visibility = View.VISIBLE
    return animate().alpha(1f).setDuration(duration)
}

fun View.fadeOut(duration: Long = 200L): ViewPropertyAnimator = animate().alpha(0f).setDuration(duration)

fun Fragment.hideKeyboard() {
    val root = view ?: return
    root.context.getSystemService(android.view.inputmethod.InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(root.windowToken, 0)
}

/** A picture file's size as shown. */
fun File.imageSize(): Size = MediaSizes.image(this)

/** A video file's frame size as shown. */
fun File.videoSize(): Size = MediaSizes.video(this)
