package telvirix.hello.ui.base.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A list's header: shows the header text it is given (HeaderDelegate). */
class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setHeader(header: CharSequence) {
        text = header
    }
}
