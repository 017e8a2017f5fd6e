/*
 * Fades the given TextView out through AnimationUtils2, passing 50 as the second argument.
 */
package telvirix.hello.ui.peoplepicker

import android.widget.TextView
import app.animation.AnimationUtils2

internal class TextFadeOutRunnable(private val textView: TextView) : Runnable {
    override fun run() {
        AnimationUtils2.fadeOut(textView, 50)
    }
}
