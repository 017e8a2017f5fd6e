/*
 * Clips the frame and its children to a rounded rectangle by giving it an outline provider and
 * turning on outline clipping.
 */
package telvirix.hello.core.ui.base.customview

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/** A frame whose content is clipped to rounded corners (16dp). */
class RoundedFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        // The 16dp radius is converted to pixels once, using the display density; at density 2 it
        // is 32px.
        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline uses the view's current size, so the corners follow any resize.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Without this, the outline shapes only the shadow and not what is drawn.
        clipToOutline = true
    }
}
