package telvirix.hello.core.ui.base.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import logging.Logger

/** An edit text whose context-menu actions (paste ...) log a failure instead of crashing. */
open class SafeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    override fun onTextContextMenuItem(id: Int): Boolean = try {
        super.onTextContextMenuItem(id)
    } catch (e: RuntimeException) {
        Logger.error(e)
        true
    }
}
