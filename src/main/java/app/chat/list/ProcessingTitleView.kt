/*
 * Builds a horizontal row in code: a one-line two-color text view, then a 16dp star badge. Callers
 * set the text and toggle the badge, and they reach the inner text view through getTextView to
 * drive its colors.
 */
package app.chat.list

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import telvirix.hello.core.ui.base.customview.MixColoredTextView

/** A people row's name in two colors (the send progress runs across it), followed by the official badge. */
class ProcessingTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val textView = MixColoredTextView(context).apply { maxLines = 1 }
    private val badge = ImageView(context).apply { setImageResource(android.R.drawable.star_on) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The badge size goes from dp to px. For example, 16 × density 2.625 is 42 px, used for
        // both width and height.
        val size = (16 * resources.displayMetrics.density).toInt()
        addView(badge, LayoutParams(size, size))
        // Hidden until setIconEnabled(true). GONE takes no space, so the text ends the row.
        badge.visibility = GONE
    }

    /**
     * Exposes the inner view so callers can drive its two colors and progress directly.
     */
    fun getTextView(): MixColoredTextView = textView

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setIconEnabled(enabled: Boolean) {
        badge.visibility = if (enabled) VISIBLE else GONE
    }
}
