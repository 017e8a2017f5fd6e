package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.SectionProvider

/** Sets each section of a list apart: space above every section start but the first. */
class SectionDecoration(private val sections: SectionProvider) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0 && sections.isSectionStart(position)) {
            outRect.top = (16 * view.resources.displayMetrics.density).toInt()
        }
    }
}
