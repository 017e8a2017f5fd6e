/*
 * Exposes pages of mention items to the UI and forwards search text to the gateway. Creation
 * starts two IO coroutines: one posts each page the gateway's load flow emits into the LiveData,
 * the other waits for 300 ms of quiet after a query before passing the latest one to update.
 */
package app.mentions.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import di.gateway.Gateway
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import reactions2.ActivityPage

class MentionsViewModel(
    private val mentionsInteractor: Gateway
) : BaseViewModel() {

    private val mutableMentions = MutableLiveData<ActivityPage<MentionItem>>()
    val mentions: LiveData<ActivityPage<MentionItem>> = mutableMentions

    /**
     * Replay of one keeps the latest query, so the debounced collector still receives it if it
     * subscribes after an emit.
     */
    private val queryFlow = MutableSharedFlow<String?>(replay = 1)

    init {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mentionsInteractor.load().collect {
                mutableMentions.postValue(it)
            }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            queryFlow.debounce(300).collect { q ->
                mentionsInteractor.update(q)
            }
        }
    }

    fun resetMentions() {
        // Clears only what the UI sees; the gateway is untouched, so the next load emission
        // replaces this empty page.
        mutableMentions.postValue(ActivityPage(emptyList()))
    }

    fun refreshMentions() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mentionsInteractor.save()
        }
    }

    fun searchMentions(query: String?) {
        // Emit is a suspending call, so it has to run inside a coroutine.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { queryFlow.emit(query) }
    }
}
