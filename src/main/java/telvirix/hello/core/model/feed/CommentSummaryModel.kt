package telvirix.hello.core.model.feed

/** How many comments a post has and the few shown under it. */
data class CommentSummaryModel(
    val count: Int = 0,
    val comments: List<CommentPreviewModel> = emptyList()
)
