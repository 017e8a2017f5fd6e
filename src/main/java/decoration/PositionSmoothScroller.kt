package decoration

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** A smooth scroll that brings its target position to the top of the list. */
class PositionSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference() = SNAP_TO_START
}
