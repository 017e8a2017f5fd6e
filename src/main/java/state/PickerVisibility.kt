package state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the people picker (the friends tab's sheet) is on screen; it says so on enter and leave. */
class PickerVisibility {
    private val visible = MutableStateFlow(false)

    val isVisible: StateFlow<Boolean> get() = visible

    fun setVisible(isVisible: Boolean) {
        visible.value = isVisible
    }
}
