package telvirix.hello.core.ui.base.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.resources.StringResources

/** The permission screens' "allow access" button; the screens may relabel it (to open the settings). */
class AllowAccessButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {

    /** Back to its own label. */
    fun initialize() {
        setText(StringResources.ALLOW_ACCESS)
    }

    fun reset() = initialize()
}
