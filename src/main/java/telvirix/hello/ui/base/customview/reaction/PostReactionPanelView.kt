package telvirix.hello.ui.base.customview.reaction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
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

    private var onLike: (() -> Unit)? = null
    private var onEmojiMenu: (() -> Unit)? = null
    private var onReactions: (() -> Unit)? = null
    private var onShare: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(reactionButton, LayoutParams(size, size))
        addView(counterView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        shareButton.setImageResource(ResourceIds.shareButtonIcon)
        addView(shareButton, LayoutParams(size, size))
        reactionButton.setOnClickListener { onLike?.invoke() }
        reactionButton.setOnLongClickListener { onEmojiMenu?.invoke(); true }
        counterView.setOnClickListener { onReactions?.invoke() }
        shareButton.setOnClickListener { onShare?.invoke() }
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
