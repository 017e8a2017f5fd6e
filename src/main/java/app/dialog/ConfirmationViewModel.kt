/*
 * Holds the confirmation items and a one-shot close event for the dialog. On creation it collects
 * the handler's event stream on the IO dispatcher and posts each emission's items. select hands an
 * item to the handler and posts the close event whether handling succeeds or throws.
 */
package app.dialog

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog2.ActionHandler
import app.viewmodel.BaseViewModel
import app.viewmodel.SingleLiveEvent
import confirmation.ActionEvent
import kotlinx.coroutines.launch
import listitem.ListItem
import logging.Logger

class ConfirmationViewModel(
    private val confirmationInteractor: ActionHandler
) : BaseViewModel() {

    private val mutableItems = MutableLiveData<List<ListItem>>()
    val items = mutableItems as LiveData<List<ListItem>>
    val events = SingleLiveEvent<Unit>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // An exception ends this collection for the rest of the view model's life, and the
                // list then keeps its last posted items.
                confirmationInteractor.observeEvents().collect {
                    mutableItems.postValue(it.items)
                }
            } catch (e: Exception) {
                Logger.log(e)
            }
        }
    }

    fun select(item: ActionEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                confirmationInteractor.handle(item)
            } catch (e: Exception) {
                Logger.log(e)
            } finally {
                // Posting in finally means the dialog closes even when handle fails.
                events.postValue(Unit)
            }
        }
    }
}
