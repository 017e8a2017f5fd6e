package app.shell

import android.widget.TextView

/** The terms texts' links (privacy, terms, guidelines): each word of the text opens what its action does. */
object TermsLinks {
    /** The actions are functions (Function0); Java's raw-typed lambdas reach it as plain objects. */
    fun interface Linker {
        fun link(view: TextView, screenName: String, vararg links: Pair<String, Any>)
    }

    @JvmField
    val DEFAULT: Linker = Linker { view, screenName, links ->
        TextLinkHelper.setLinkedText(view, screenName, *links.map { (word, action) -> word to action as Function0<*> }.toTypedArray())
    }
}
