package app.composer2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import sections.ListItem

/**
 * A list of picked things that a screen edits and observes: the people picked in the onboarding
 * people picker, the friend requests dismissed there, the media picked in the gallery. Two entries
 * are the same thing when their list ids match (rows), else when they are equal.
 */
class RequestInteractor<T> @JvmOverloads constructor(initial: List<T> = emptyList()) {

    private val state = MutableStateFlow(initial)

    private fun key(item: T): Any? = (item as? ListItem)?.id ?: item

    fun observe(): Flow<List<T>> = state

    fun items(): List<T> = state.value

    fun current(): List<T> = state.value

    fun selectedItems(): List<T> = state.value

    fun selectedCount(): Int = state.value.size

    /** How many entries there are (for the dismissed requests: how many were dismissed). */
    fun total(): Int = state.value.size

    fun add(item: T) {
        state.value = state.value + item
    }

    fun remove(item: T) {
        state.value = state.value - item
    }

    /** Adds a dismissed entry. */
    fun dismiss(item: T) = add(item)

    /** Puts [item] in place of the entry of the same thing that [replaceable] accepts, or adds it. */
    fun update(item: T, replaceable: (T) -> Boolean) {
        val list = state.value.toMutableList()
        val index = list.indexOfFirst { replaceable(it) && key(it) == key(item) }
        if (index >= 0) list[index] = item else list.add(item)
        state.value = list
    }

    /** Removes the entry of the same thing, or adds [item]; an entry that [fixed] accepts is never removed, and while one is there nothing is added. */
    fun toggle(item: T, fixed: (T) -> Boolean) {
        val list = state.value
        if (list.any { fixed(it) && key(it) == key(item) }) return
        val existing = list.filter { !fixed(it) && key(it) == key(item) }
        state.value = if (existing.isNotEmpty()) list - existing.toSet() else list + item
    }

    // The gallery's calls: the picks as a stream, replaced at once, emptied.
    fun changes(): Flow<List<T>> = state

    fun replaceAll(items: List<T>) {
        state.value = items
    }

    fun clear() {
        state.value = emptyList()
    }

    // The composer's calls: the picked media and links as properties, several added at once, a link preview added,
    // an entry toggled off or on.
    val items: List<T> get() = state.value

    val changes: Flow<List<T>> get() = state

    fun add(items: List<T>) {
        state.value = state.value + items
    }

    fun addUrl(item: T) = add(item)

    fun toggle(item: T) = toggle(item) { false }
}
