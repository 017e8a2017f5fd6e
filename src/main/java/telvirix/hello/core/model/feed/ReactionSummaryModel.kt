package telvirix.hello.core.model.feed

/** Reactions on a piece of content: counts per reaction, and the current user's own ones. */
data class ReactionSummaryModel(
    val count: Int = 0,
    val mine: Map<String, Int> = emptyMap(),
    val reactions: Map<String, Int> = emptyMap()
)
