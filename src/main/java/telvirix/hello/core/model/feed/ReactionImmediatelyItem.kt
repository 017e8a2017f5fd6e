package telvirix.hello.core.model.feed

/** A reaction shown at once, before the server confirms it; a null reaction clears the user's own. */
data class ReactionImmediatelyItem(
    val entityId: Long,
    val type: Type,
    val reaction: Pair<String, Int>?
) {
    enum class Type {
        POST,
        COMMENT
    }
}
