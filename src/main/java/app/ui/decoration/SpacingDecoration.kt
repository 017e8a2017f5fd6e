/*
 * Adds a left gap of spacing pixels to every staggered-grid item outside the first span.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The cast requires StaggeredGridLayoutManager. With spacing 8, for example, span 0 gets
        // no offset and spans 1 and 2 get a left offset of 8.
        val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        if (params.spanIndex > 0)
            outRect.set(spacing, 0, 0, 0)
    }
}
