package cache

import telvirix.hello.core.model.feed.ReactionImmediatelyItem

/**
 * Reactions shown before the server confirms them, by content id: the reaction shown now, and the
 * user's own reaction from before the change (to restore it if the request fails).
 */
class ReactionsCache {
    private class Entry(val type: ReactionImmediatelyItem.Type, val reaction: Pair<String, Int>?)

    private val shown = HashMap<Long, Entry>()
    private val mine = HashMap<Long, Entry>()

    @Synchronized
    fun contains(id: Long): Boolean = shown.containsKey(id)

    /** The reaction shown now for [id]. */
    @Synchronized
    operator fun get(id: Long): Pair<String, Int>? = shown[id]?.reaction

    @Synchronized
    fun put(id: Long, type: ReactionImmediatelyItem.Type, reaction: Pair<String, Int>?) {
        shown[id] = Entry(type, reaction)
    }

    @Synchronized
    fun hasMine(id: Long): Boolean = mine.containsKey(id)

    @Synchronized
    fun putMine(id: Long, type: ReactionImmediatelyItem.Type, reaction: Pair<String, Int>?) {
        mine[id] = Entry(type, reaction)
    }

    /** The user's reaction from before the change, if one was kept. */
    @Synchronized
    fun take(id: Long): Pair<String, Int>? = mine[id]?.reaction

    /** Forgets the reaction kept from before the change. */
    @Synchronized
    fun clear(id: Long) {
        mine.remove(id)
    }

    /** Forgets the reaction shown. */
    @Synchronized
    fun remove(id: Long) {
        shown.remove(id)
    }
}
