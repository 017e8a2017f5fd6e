package adapter

import java.lang.ref.WeakReference

/** Tells the activity list's section decoration which rows start a section (the day headers), without holding the adapter. */
class SectionProvider(private val adapter: WeakReference<ActivityAdapter>) {
    fun isSectionStart(position: Int): Boolean = adapter.get()?.isHeader(position) ?: false
}
