package telvirix.hello.ui.base.customview.reaction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.ResourceIds
import telvirix.hello.core.model.feed.ReactionSummaryModel

/**
 * A post's reaction bar: the react button (a tap likes or asks about the own reaction, a long press
 * picks a reaction), the reactions counter (who reacted) and the share button when sharing is allowed.
 */
class PostReactionPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val reactionButton = ReactionButton(context)
    private val counterView = ReactionCounterView(context)
    private val shareButton = ImageView(context)
    // the words of the two icon buttons, beside them
    private val reactionWord = word(telvirix.hello.R.string.reactionButton)
    private val shareWord = word(telvirix.hello.R.string.shareButton)

    private var onLike: (() -> Unit)? = null
    private var onEmojiMenu: (() -> Unit)? = null
    private var onReactions: (() -> Unit)? = null
    private var onShare: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(reactionButton, LayoutParams(size, size))
        addView(reactionWord)
        addView(counterView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        shareButton.setImageResource(ResourceIds.shareButtonIcon)
        addView(shareButton, LayoutParams(size, size))
        addView(shareWord)
        reactionButton.setOnClickListener { onLike?.invoke() }
        reactionButton.setOnLongClickListener { onEmojiMenu?.invoke(); true }
        counterView.setOnClickListener { onReactions?.invoke() }
        shareButton.setOnClickListener { onShare?.invoke() }
        // a tap on a word does what a tap on its icon does
        reactionWord.setOnClickListener { reactionButton.performClick() }
        reactionWord.setOnLongClickListener { reactionButton.performLongClick() }
        shareWord.setOnClickListener { shareButton.performClick() }
    }

    fun setLikeClickListener(listener: () -> Unit) {
        onLike = listener
    }

    fun setEmojiMenuClickListener(listener: () -> Unit) {
        onEmojiMenu = listener
    }

    fun setReactionsClickListener(listener: () -> Unit) {
        onReactions = listener
    }

    fun setShareClickListener(listener: () -> Unit) {
        onShare = listener
    }

    /** Sharing shows only where it is allowed. */
    fun setRestrictions(canShare: Boolean) {
        shareButton.visibility = if (canShare) VISIBLE else GONE
        shareWord.visibility = shareButton.visibility
    }

    private fun word(text: Int) = TextView(context).apply {
        setText(text)
        setPadding((4 * resources.displayMetrics.density).toInt(), 0, (8 * resources.displayMetrics.density).toInt(), 0)
    }

    fun bindReactions(summary: ReactionSummaryModel, payload: Any?) {
        reactionButton.setMineReactions(summary.mine)
        counterView.bind(summary, payload)
    }

    /** Clears what a recycled row showed. */
    fun reset() {
        reactionButton.setMineReactions(null)
        counterView.visibility = GONE
    }
}
