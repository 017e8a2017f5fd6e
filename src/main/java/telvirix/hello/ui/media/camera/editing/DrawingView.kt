/*
 * A freehand drawing surface that records touch strokes and redraws all of them on every frame. A
 * touch down starts a stroke in a flat buffer of x,y floats. Later moves add a point only after
 * the finger travels MOVE_THRESHOLD pixels on either axis. Up or cancel pushes the buffer, with
 * the current color and width, onto the strokes stack and swaps in a new buffer. onDraw replays
 * every committed stroke, then the one in progress, through SmoothPathUtils.buildSmoothPath into
 * one reused Path and Paint. undo and clear also drop the points in progress.
 */
package telvirix.hello.ui.media.camera.editing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.loading.dpToPx
import app.resources.R
import imageutil.SmoothPathUtils
import java.util.Stack
import kotlin.math.abs

class DrawingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint: Paint = Paint()
    private var path: Path = Path()
    private var drawColor = 0
    private var drawWidth = 0f
    /**
     * Committed strokes are drawn oldest first, so later strokes paint over earlier ones.
     */
    private val strokes = Stack<Entry>()
    /**
     * The current stroke is stored as x,y pairs, with x at an even index and y right after it.
     * pointCount counts floats, not points, so 8192 floats hold 4096 points.
     */
    private var points = FloatArray(8192)
    private var pointCount = 0
    private var lastX = 0f
    private var lastY = 0f

    var onDrawStartCallback: () -> Unit = {}
    var onDrawEndCallback: () -> Unit = {}

    // The editor's call forms of the two callbacks.
    @JvmName("listenDrawStart")
    fun setOnDrawStartCallback(callback: () -> Unit) {
        // JvmName is required because each var's generated setter has the same JVM name and
        // signature as these functions.
        onDrawStartCallback = callback
    }

    @JvmName("listenDrawEnd")
    fun setOnDrawEndCallback(callback: () -> Unit) {
        onDrawEndCallback = callback
    }

    /**
     * A committed stroke keeps the buffer array itself. That array stays unchanged because
     * finishStroke hands the view a fresh one afterwards. equals and hashCode are written by hand
     * because a data class would compare arrays by reference. They compare the whole array,
     * including the unused tail past pointsCount.
     */
    private data class Entry(
        val points: FloatArray,
        val pointsCount: Int,
        val color: Int,
        val width: Float
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Entry
            if (!points.contentEquals(other.points)) return false
            if (pointsCount != other.pointsCount) return false
            if (color != other.color) return false
            return width == other.width
        }

        override fun hashCode(): Int {
            var result = points.contentHashCode()
            result = 31 * result + pointsCount
            result = 31 * result + color
            result = 31 * result + width.hashCode()
            return result
        }
    }

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        drawColor = ContextCompat.getColor(context, R.color.black)
        paint.color = drawColor
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        // The default brush is black and 10dp wide, converted to pixels by dpToPx.
        drawWidth = dpToPx(10f)
        paint.strokeWidth = drawWidth
    }

    private fun drawStroke(strokePoints: FloatArray, count: Int, color: Int, width: Float, canvas: Canvas) {
        path.reset()
        SmoothPathUtils.buildSmoothPath(path, strokePoints, count)
        // The Paint is shared by all strokes, so color and width are set again for each one. New
        // strokes take their values from drawColor and drawWidth, not from the paint.
        paint.color = color
        paint.strokeWidth = width
        canvas.drawPath(path, paint)
    }

    private fun ensureCapacity() {
        // Points are always written in pairs and the size stays a multiple of 8192. pointCount is
        // therefore even, and checking for a full buffer before two writes never overruns. For
        // example, at pointCount 8192 the buffer grows to 16384 floats with the old contents
        // copied over.
        if (pointCount == points.size) {
            val expanded = FloatArray(points.size + 8192)
            System.arraycopy(points, 0, expanded, 0, points.size)
            points = expanded
        }
    }

    private fun addPointIfMoved(x: Float, y: Float) {
        val dx = abs(x - lastX)
        val dy = abs(y - lastY)
        // Reaching 4 px on either axis is enough. From (10,10), a move to (12,13) is dropped and a
        // move to (12,14) is kept, and the kept point becomes the new reference.
        if (dx >= MOVE_THRESHOLD || dy >= MOVE_THRESHOLD) {
            lastX = x
            lastY = y
            ensureCapacity()
            points[pointCount++] = x
            points[pointCount++] = y
        }
    }

    private fun startStroke(x: Float, y: Float) {
        // The start callback fires before the first point is recorded.
        onDrawStartCallback()
        lastX = x
        lastY = y
        ensureCapacity()
        points[pointCount++] = x
        points[pointCount++] = y
    }

    private fun finishStroke() {
        // Even a tap is committed, as a one-point stroke of two floats.
        strokes.push(Entry(points, pointCount, drawColor, drawWidth))
        resetCurrentPoints()
        onDrawEndCallback()
    }

    private fun resetCurrentPoints() {
        points = FloatArray(8192)
        pointCount = 0
    }

    fun clear() {
        strokes.clear()
        resetCurrentPoints()
        invalidate()
    }

    fun undo() {
        if (strokes.isNotEmpty()) {
            strokes.pop()
            // This also throws away the stroke currently being drawn.
            resetCurrentPoints()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        strokes.forEach { stroke ->
            if (stroke.pointsCount > 0) {
                drawStroke(stroke.points, stroke.pointsCount, stroke.color, stroke.width, canvas)
            }
        }
        if (pointCount > 0) {
            // The stroke in progress is drawn last with the current color and width. A color
            // change in mid-stroke therefore recolors the whole current stroke, while committed
            // strokes keep the values they recorded.
            drawStroke(points, pointCount, drawColor, drawWidth, canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startStroke(x, y)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                addPointIfMoved(x, y)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                finishStroke()
                invalidate()
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true
    }

    fun setDrawColor(color: Int) {
        // Affects the stroke in progress and later strokes only; committed entries keep their own
        // color.
        paint.color = color
        drawColor = color
    }

    fun setDrawWidth(width: Float) {
        paint.strokeWidth = width
        drawWidth = width
    }

    companion object {
        private const val MOVE_THRESHOLD = 4f
    }
}
