package app.shell

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Makes words of a text view's text tappable: each (word, action) pair runs its action on a tap of that word. */
object TextLinkHelper {

    @JvmStatic
    fun setLinkedText(view: TextView, screenName: String, vararg links: Pair<String, Function0<*>>) {
        val text = SpannableString(view.text)
        for ((word, action) in links) {
            val start = text.indexOf(word)
            if (start < 0) continue
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) { action() }
            }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = text
        view.movementMethod = LinkMovementMethod.getInstance()
        view.contentDescription = screenName
    }
}
