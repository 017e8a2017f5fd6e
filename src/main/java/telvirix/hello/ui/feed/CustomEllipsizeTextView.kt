/*
 * Cuts a long text to six lines that end in "… " and the postfix. setText keeps the uncut text,
 * and onLayout swaps in the cut version once a postfix is set and the laid-out text runs past six
 * lines.
 */
package telvirix.hello.ui.feed

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A post text cut after a few lines, ending in "… postfix" (e.g. "more") when it is longer; with no
 * postfix the whole text shows.
 */
class CustomEllipsizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var postfix: String? = null
    private var full: CharSequence? = null
    private var cutting = false

    fun setPostfix(postfix: String?) {
        this.postfix = postfix
        requestLayout()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // onLayout sets the cut text while cutting is raised, so full still holds the uncut text
        // for later layouts and later postfix changes.
        if (!cutting) full = text
        super.setText(text, type)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val postfix = postfix ?: return
        val text = full ?: return
        val layout = layout ?: return
        if (cutting || layout.lineCount <= MAX_LINES) return
        val end = layout.getLineEnd(MAX_LINES - 1)
        // Leaves room for the two characters of "… " and for the postfix before the sixth line's
        // end. For example, with end 300 and "more", 294 characters are kept.
        val keep = (end - postfix.length - 2).coerceIn(0, text.length)
        cutting = true
        setText(SpannableStringBuilder(text.subSequence(0, keep)).append("… ").append(postfix))
        cutting = false
    }

    private companion object {
        const val MAX_LINES = 6
    }
}
