package app.shell

import android.widget.TextView

/** The terms texts' links (privacy, terms, guidelines): each word of the text opens what its action does. */
object TermsLinks {
    fun interface Linker {
        fun link(view: TextView, screenName: String, vararg links: Pair<String, Function0<*>>)
    }

    @JvmField
    val DEFAULT: Linker = Linker { view, screenName, links -> TextLinkHelper.setLinkedText(view, screenName, *links) }
}
