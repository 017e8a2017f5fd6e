package app.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingViewModel : BaseViewModel() {
    private companion object

    private val mutableLoading = MutableLiveData(false)

    val loading: LiveData<Boolean> = mutableLoading

    fun setBusy(busy: Boolean){
        if(loading.value != busy){
            mutableLoading.value = busy
        }
        // Cancels any pending delayed reset so that an earlier false call cannot turn the flag
        // back on after a newer call.
        refreshJob?.cancel()
        // When no longer busy, switch the flag back on after 2 seconds
        if(!busy)
        // Runs on Main because the LiveData value setter must be called on the main thread.
        refreshJob =  viewModelScope.launch(Dispatchers.Main){
            delay(2000)
            mutableLoading.value = true
        }
    }

    private var refreshJob: Job? = null

    /** Whether the main tabs' bottom bar shows (MainTabsFragment slides it in and out); shown at first. */
    private val mutableBottomNavigationVisible = MutableLiveData(true)

    fun bottomNavigationVisible(): LiveData<Boolean> = mutableBottomNavigationVisible

    fun setBottomNavigationVisible(visible: Boolean) {
        if (mutableBottomNavigationVisible.value != visible) mutableBottomNavigationVisible.value = visible
    }

}
