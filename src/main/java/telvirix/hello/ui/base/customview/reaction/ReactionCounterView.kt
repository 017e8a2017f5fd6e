package telvirix.hello.ui.base.customview.reaction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.sticker.StickersRepository
import postitems.Reactions
import telvirix.hello.core.model.feed.ReactionSummaryModel

/** The reactions of a post or comment: the icons of the (up to three) most given reactions and the total; hidden without reactions. */
class ReactionCounterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val icons = List(MAX_ICONS) { ImageView(context) }
    private val countText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = (16 * resources.displayMetrics.density).toInt()
        icons.forEach { addView(it, LayoutParams(size, size)) }
        addView(countText)
        visibility = GONE
    }

    /** Binds a summary; a payload only marks what changed (the whole counter is redrawn either way). */
    fun bind(summary: ReactionSummaryModel, payload: Any?) = show(summary.count, summary.reactions)

    fun setReactions(reactions: Reactions, payload: Any?) = show(reactions.count, reactions.counts)

    private fun show(count: Int, counts: Map<String, Int>) {
        val top = counts.entries.filter { it.value > 0 }.sortedByDescending { it.value }.mapNotNull { StickersRepository.find(it.key) }.take(MAX_ICONS)
        icons.forEachIndexed { index, icon ->
            val sticker = top.getOrNull(index)
            icon.visibility = if (sticker == null) GONE else VISIBLE
            if (sticker != null) icon.setImageResource(sticker.icon)
        }
        countText.text = count.toString()
        visibility = if (count > 0) VISIBLE else GONE
    }

    private companion object {
        const val MAX_ICONS = 3
    }
}
