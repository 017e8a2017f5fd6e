/*
 * Tints a row of dot views so they follow the horizontal scroll of a RecyclerView of sticker
 * pages. setRecyclerView paints the starting state and registers a scroll listener. That listener
 * turns each scroll offset into a page index and a fraction, which pass through the static
 * updateIndicator to updateDotTints. Each call retints only the dots for the current page and the
 * next one. The listener is removed when the view leaves the window.
 */
package telvirix.hello.ui.stickerpicker

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DividerGridBinding
import app.loading.getColor
import app.resources.LayoutIds
import app.resources.ResourceIdsB

class StickerPageIndicator(
    context: Context,
    attr: AttributeSet?,
) : LinearLayout(context, attr) {

    /**
     * Kept only so that onDetachedFromWindow can remove the listener from the same RecyclerView.
     */
    private var recyclerView: RecyclerView? = null

    private val binding: DividerGridBinding

    init {
        View.inflate(context, LayoutIds.stickerPageIndicator, this)
        binding = app.binding.DividerGridBinding.bind(this)
        orientation = HORIZONTAL
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)
            // Page index and the fraction scrolled towards the following page
            val pageLength = recyclerView.computeHorizontalScrollExtent()
            val totalLength = recyclerView.computeHorizontalScrollOffset()
            // Example: an extent of 1000 and an offset of 2300 give page 2 with progress 0.3.
            val currentPage = totalLength / pageLength
            val progress = (totalLength % pageLength).toFloat() / pageLength
            updateIndicator(this@StickerPageIndicator, currentPage, progress)
        }
    }

    companion object {
        @JvmStatic
        fun updateIndicator(
            indicator: StickerPageIndicator,
            currentPage: Int,
            progressFromNextPage: Float,
        ) {
            indicator.updateDotTints(currentPage, progressFromNextPage)
        }
    }

    private fun updateDotTints(currentPage: Int, progressFromNextPage: Float) {
        val currentIndicatorChild = getChildAt(currentPage)
        val nextIndicatorChild = getChildAt(currentPage + 1)

        // Page 0 is tinted on its image, as an ImageView with the first-dot colour, and later
        // pages on their background. Below 0.5 progress the current dot keeps its highlighted
        // colour.
        if (currentPage == 0) {
            val firstImageView = currentIndicatorChild as ImageView
            val firstTintColor = getColor(
                this,
                if (progressFromNextPage < 0.5f) ResourceIdsB.colorDotFirst else ResourceIdsB.colorDotUnselected
            )
            firstImageView.imageTintList = ColorStateList.valueOf(firstTintColor)
        } else {
            val previousTintColor = getColor(
                this,
                if (progressFromNextPage < 0.5f) ResourceIdsB.colorDotSelected else ResourceIdsB.colorDotUnselected
            )
            currentIndicatorChild.backgroundTintList =
                ColorStateList.valueOf(previousTintColor)
        }

        // At exactly 0.5 neither branch picks the selected colour, so both dots are unselected for
        // that frame; at 0.7 the next dot is selected.
        val nextTintColor = getColor(
            this,
            if (progressFromNextPage > 0.5f) ResourceIdsB.colorDotSelected else ResourceIdsB.colorDotUnselected
        )
        // The safe call skips the last page, where getChildAt returns null because there is no
        // following dot.
        nextIndicatorChild?.backgroundTintList = ColorStateList.valueOf(nextTintColor)
    }

    /**
     * The adapter must already be set on recyclerView before this call.
     */
    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.adapter?.let {
            // Progress 0 gives dot 0 the first-dot tint and dot 1 the unselected tint; a null
            // adapter throws before any listener is added.
            updateIndicator(this, 0, 0f)
            recyclerView.addOnScrollListener(scrollListener)
        } ?: throw IllegalStateException("Adapter must not be null")
    }

    override fun onDetachedFromWindow() {
        recyclerView?.removeOnScrollListener(scrollListener)
        super.onDetachedFromWindow()
    }
}
