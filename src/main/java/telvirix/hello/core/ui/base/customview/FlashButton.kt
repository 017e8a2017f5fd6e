/*
 * Shows the camera flash mode as an icon and cycles it on tap. state holds the mode, setState
 * keeps the icon in step with it, and the click handler moves to the next mode and then tells the
 * listener.
 */
package telvirix.hello.core.ui.base.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.resources.ResourceIds

/** The camera's flash switch: each tap moves AUTO -> ON -> OFF -> AUTO and tells the listener. */
class FlashButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    enum class State { AUTO, ON, OFF }

    private var state = State.OFF
    private var listener: ((State) -> Unit)? = null

    init {
        setState(State.OFF)
        setOnClickListener {
            // Adding one to the ordinal and wrapping at the enum size sets the order: from OFF, (2
            // + 1) % 3 = 0, giving AUTO. Reordering the enum changes the cycle.
            val next = State.values()[(state.ordinal + 1) % State.values().size]
            setState(next)
            // Only taps notify the listener; calling setState directly changes the icon silently.
            listener?.invoke(next)
        }
    }

    fun setFlashListener(listener: (State) -> Unit) {
        this.listener = listener
    }

    fun setState(state: State) {
        this.state = state
        setImageResource(
            when (state) {
                State.AUTO -> ResourceIds.flashAutoIcon
                State.ON -> ResourceIds.flashOnIcon
                State.OFF -> ResourceIds.flashOffIcon
            }
        )
    }
}
