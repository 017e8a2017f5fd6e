package providers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The app's strings and drawables, for classes that hold no context of their own. */
open class ResourceProvider(context: Context) {

    private val context = context.applicationContext

    fun getString(id: Int): String = context.getString(id)

    fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    fun getQuantityString(id: Int, quantity: Int, vararg args: Any?): String =
        context.resources.getQuantityString(id, quantity, *args)

    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    // The same calls under the names their callers use.
    fun string(id: Int): String = getString(id)
    fun format(id: Int, vararg args: Any?): String = getString(id, *args)
    fun getFormattedString(id: Int, vararg args: Any?): String = getString(id, *args)
}
