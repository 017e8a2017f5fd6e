package telvirix.hello.core.ui.base.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * A label drawn in two colors: its text color up to a boundary and the secondary color after it. The
 * boundary sits at secondaryColorPercent of the width (100: all in the text color).
 */
class MixColoredTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var secondaryColor: Int = 0x80000000.toInt()
    private var percent = 100f

    fun setSecondaryColorPercent(percent: Float) {
        this.percent = percent.coerceIn(0f, 100f)
        invalidate()
    }

    /**
     * Moves the boundary to percent of width, counted from offsetX within the view; the result is kept
     * between minPercent and maxPercent.
     */
    fun applyMix(percent: Int, width: Int, offsetX: Float, maxPercent: Int, minPercent: Float) {
        val shown = if (width <= 0) 100f else (percent * width / 100f - offsetX + x) * 100f / width
        setSecondaryColorPercent(shown.coerceIn(minPercent, maxPercent.toFloat()))
    }

    /** The people rows' name for [applyMix]: the boundary follows a progress bar's percent. */
    fun applyProgress(percent: Int, width: Int, offsetX: Float, maxPercent: Int, minPercent: Float = 0f) =
        applyMix(percent, width, offsetX, maxPercent, minPercent)

    override fun onDraw(canvas: Canvas) {
        val edge = width * percent / 100f
        paint.shader = if (percent >= 100f || width == 0) null else LinearGradient(
            edge, 0f, edge + 1f, 0f, intArrayOf(currentTextColor, secondaryColor), null, Shader.TileMode.CLAMP,
        )
        super.onDraw(canvas)
    }

    companion object {
        /** Kotlin default-argument form: bit 16 of the mask leaves minPercent at 0. */
        @JvmStatic
        fun `applyMix$default`(view: MixColoredTextView, percent: Int, width: Int, offsetX: Float, maxPercent: Int, minPercent: Float, mask: Int, marker: DefaultConstructorMarker?) =
            view.applyMix(percent, width, offsetX, maxPercent, if (mask and 16 != 0) 0f else minPercent)
    }
}
