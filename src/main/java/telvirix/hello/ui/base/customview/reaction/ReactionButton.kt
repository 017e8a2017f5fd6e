package telvirix.hello.ui.base.customview.reaction

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.resources.ResourceIds
import app.sticker.StickersRepository

/** The react button: shows the user's own reaction (its sticker icon), or the plain like icon when there is none. */
class ReactionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        setMineReactions(null)
    }

    fun setMineReactions(mine: Map<String, Int>?) {
        val own = mine?.keys?.firstNotNullOfOrNull { StickersRepository.find(it) }
        setImageResource(own?.icon ?: ResourceIds.reactionButtonIcon)
        isActivated = own != null
    }

    fun setReactions(mine: Map<String, Int>?) = setMineReactions(mine)
}
