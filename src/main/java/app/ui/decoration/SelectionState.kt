package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loading.dpToPx
import app.resources.ResourceIdsC

/**
 * Spacing of a profile bundle's inner row: friends' avatars overlap (each after the first is
 * drawn [ResourceIdsC.avatarOverlap] over the one before it), shared threads sit side by side with
 * a gap. The row starts after a 16 dp inset either way.
 */
class SelectionState : RecyclerView.ItemDecoration() {

    enum class Kind { MyFriends, SharedThreads }

    var kind: Kind = Kind.MyFriends

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val start = view.dpToPx(16f).toInt()
        when (kind) {
            Kind.MyFriends -> outRect.left =
                if (position == 0) start else -view.resources.getDimensionPixelSize(ResourceIdsC.avatarOverlap)
            Kind.SharedThreads -> outRect.left = if (position == 0) start else view.dpToPx(8f).toInt()
        }
    }
}
