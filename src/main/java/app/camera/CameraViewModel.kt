package app.camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.otaliastudios.cameraview.controls.Facing
import telvirix.hello.core.ui.base.customview.FlashButton

/** The camera screen's state: the flash mode, and whether the flash can be used (back camera only). */
class CameraViewModel : ViewModel() {
    private val flash = MutableLiveData(FlashButton.State.OFF)
    val flashState: LiveData<FlashButton.State> get() = flash

    private val flashAvailable = MutableLiveData(true)
    val flashVisible: LiveData<Boolean> get() = flashAvailable

    fun setFlash(state: FlashButton.State) {
        flash.value = state
    }

    /** The front camera has no flash: it is hidden and switched off there. */
    fun onFacingChanged(facing: Facing) {
        val back = facing == Facing.BACK
        flashAvailable.value = back
        if (!back) flash.value = FlashButton.State.OFF
    }
}

/** The camera view model under the name the camera screen uses. */
typealias ConversationInteractor = CameraViewModel
