/*
 * Stacks the picked GIF, 120 dp high, under a 32 dp remove icon in its top end corner. setPreview
 * loads the GIF by its url, clear empties the image, and the remove listener runs when the icon is
 * tapped.
 */
package telvirix.hello.ui.feed.newfeed.comments

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide

/** The picked GIF above the comment input, with a button that removes it. */
class GifPreviewPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val imageView = ImageView(context).apply { adjustViewBounds = true }
    private val removeButton = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_close_clear_cancel) }

    init {
        val height = (120 * resources.displayMetrics.density).toInt()
        // With adjustViewBounds set, the width follows the GIF's aspect ratio at the fixed height.
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, height))
        val button = (32 * resources.displayMetrics.density).toInt()
        addView(removeButton, LayoutParams(button, button, Gravity.TOP or Gravity.END))
    }

    fun setOnRemoveListener(listener: () -> Unit) = removeButton.setOnClickListener { listener() }

    fun setPreview(preview: GifPreviewState.Preview) {
        Glide.with(this).asGif().load(preview.url).into(imageView)
    }

    fun clear() {
        // Clearing through Glide cancels any load still running, so a late result cannot fill the
        // view after it was emptied.
        Glide.with(this).clear(imageView)
        imageView.setImageDrawable(null)
    }
}
