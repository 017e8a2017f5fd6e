package telvirix.hello.core.ui.base.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A name, followed by the official badge when the person is official. */
class OfficialTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var iconEnabled = false

    fun setIconEnabled(enabled: Boolean) {
        iconEnabled = enabled
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (enabled) android.R.drawable.star_on else 0, 0)
    }

    /** The same switch as a Kotlin property (`titleView.isIconEnabled = ...`), beside setIconEnabled. */
    var isIconEnabled: Boolean
        @JvmName("iconEnabled") get() = iconEnabled
        @JvmName("iconEnabledProperty") set(value) = setIconEnabled(value)
}
