package postitems

import telvirix.hello.core.model.feed.ReactionSummaryModel

/** The reactions of a row as its panel shows them: the total, the user's own, the counts per reaction, and whether the post may be shared. */
data class Reactions(
    val count: Int,
    val mine: Map<String, Int>,
    val counts: Map<String, Int>,
    val canShare: Boolean,
) {
    companion object {
        @JvmStatic
        fun from(summary: ReactionSummaryModel, canShare: Boolean) = Reactions(summary.count, summary.mine, summary.reactions, canShare)
    }
}
