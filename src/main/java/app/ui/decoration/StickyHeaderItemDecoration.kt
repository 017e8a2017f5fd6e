package app.ui.decoration

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list whose section headers stay pinned at the top while their section scrolls under them. */
interface StickyHeaderDecoration {
    interface Callback {
        fun isHeader(position: Int): Boolean
        fun getHeaderPositionForItem(position: Int): Int
        fun getHeaderLayout(headerIndex: Int): Int
        fun bindHeader(header: View, headerIndex: Int)
    }
}

/** Draws the header of the first visible item's section over the top of the list; the next header pushes it up. */
class StickyHeaderItemDecoration(private val callback: StickyHeaderDecoration.Callback) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(top)
        if (position == RecyclerView.NO_POSITION) return
        val headerPosition = callback.getHeaderPositionForItem(position)
        if (!callback.isHeader(headerPosition)) return
        val header = LayoutInflater.from(parent.context).inflate(callback.getHeaderLayout(headerPosition), parent, false)
        callback.bindHeader(header, headerPosition)
        header.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED), 0, header.layoutParams.height)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        // The next section's header, when it reaches the pinned one, pushes it up.
        var offset = 0f
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition != headerPosition && childPosition != RecyclerView.NO_POSITION && callback.isHeader(childPosition)
                && child.top in 1 until header.height) {
                offset = (child.top - header.height).toFloat()
            }
        }
        canvas.save()
        canvas.translate(0f, offset)
        header.draw(canvas)
        canvas.restore()
    }
}
