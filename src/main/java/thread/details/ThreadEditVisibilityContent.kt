/*
 * Shows the thread details tooltip for the edit screen inside an animated-visibility scope. Its
 * top padding comes from the width held in a shared MutableState<Size>, and its start padding is a
 * fixed 30dp.
 */
package thread.details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/** Tooltip content for thread editing, offset from the measured size and never above zero */
class ThreadEditVisibilityContent(
    private val state: MutableState<Size>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) = drawVisibilityContent(p1)

    @Composable
    private fun drawVisibilityContent(visibilityScope: AnimatedVisibilityScope) {
        // Reading state.value during composition makes this content recompose when the stored size
        // changes.
        val density = LocalDensity.current
        // Converts the stored width from pixels to dp at the current density, subtracts 16dp and
        // clamps at 0dp. For example, at density 3 a width of 90px gives 30dp - 16dp = 14dp, while
        // 30px gives 10dp - 16dp = -6dp, which becomes 0dp.
        val size = (with(density) { state.value.width.toDp() } - 16.dp).run {
            if (this < 0.dp) 0.dp
            else this
        }
        showThreadDetailsTooltip(
            Modifier
                .padding(start = 30.dp, top = size)
        )
    }
}
