package app.crop

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The crop frame laid over the picture: everything outside a centred square is dimmed, the square's
 * corners rounded by [radiusF] (a share of half its side: 1 a circle, 0 square corners).
 */
class RoundPictureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(153, 0, 0, 0) }
    private val frame = RectF()
    private val path = Path()
    private var animator: ValueAnimator? = null

    var radiusF: Float = DEFAULT_RADIUS_FACTOR
        set(value) {
            field = value
            invalidate()
        }

    /** Eases the corners to [factor] over [duration] ms after [delay] ms (0 and 0: at once). */
    fun animateRadius(factor: Float, duration: Int, delay: Int) {
        animator?.cancel()
        if (duration <= 0 && delay <= 0) {
            radiusF = factor
            return
        }
        animator = ValueAnimator.ofFloat(radiusF, factor).apply {
            this.duration = duration.toLong()
            startDelay = delay.toLong()
            addUpdateListener { radiusF = it.animatedValue as Float }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = minOf(width, height).toFloat()
        frame.set((width - side) / 2f, (height - side) / 2f, (width + side) / 2f, (height + side) / 2f)
        val radius = side / 2f * radiusF
        path.reset()
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        path.addRoundRect(frame, radius, radius, Path.Direction.CW)
        canvas.drawPath(path, dimPaint)
    }

    private companion object {
        const val DEFAULT_RADIUS_FACTOR = 0.8f
    }
}
