/*
 * Loads option items on the IO dispatcher as soon as the view model is created and exposes them as
 * LiveData. Selecting an item submits it and can request a one-shot dismiss. Both coroutines run
 * off the main thread, so they use postValue.
 */
package app.options

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.feed.options.CommentRepository
import app.model.OptionItem
import app.viewmodel.BaseViewModel
import app.viewmodel.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class OptionsViewModel(private val optionsInteractor: CommentRepository) : BaseViewModel() {

  private val mutableItems: MutableLiveData<List<OptionItem>> = MutableLiveData()

  val items: LiveData<List<OptionItem>>
    get() = mutableItems

  private val dismissEventSource: SingleLiveEvent<Unit> = SingleLiveEvent()

  val dismissEvent: SingleLiveEvent<Unit>
    get() = dismissEventSource

  init {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        // Each emitted list replaces the previous one; a failure is logged and keeps the last
        // posted list.
        optionsInteractor.loadOptions().collect { optionItemList ->
          mutableItems.postValue(optionItemList.items)
        }
      } catch (e: Exception) {
        Logger.error(e)
      }
    }
  }

  fun selectItem(item: OptionItem) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        optionsInteractor.submitOption(item)
      } catch (e: Exception) {
        Logger.error(e)
      } finally {
        // Inside finally, so a dismissing item closes the sheet even when submitOption throws.
        if (item.dismissOnSelect) {
          dismissEventSource.postValue(Unit)
        }
      }
    }
  }
}
