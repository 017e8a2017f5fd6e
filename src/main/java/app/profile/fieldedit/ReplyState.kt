package app.profile.fieldedit

import androidx.lifecycle.MutableLiveData

/**
 * A one-field profile editor's view model: whether the text differs from the saved value, saving
 * it, and the state that turns true once the save has finished (the screen then closes).
 */
interface ReplyState {
    fun isChanged(text: String): Boolean

    fun save(text: String)

    val loadingState: MutableLiveData<Boolean>
}
