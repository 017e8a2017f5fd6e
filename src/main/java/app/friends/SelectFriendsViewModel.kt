/*
 * Keeps the latest full friend list from the interactor and publishes either that list or a
 * name-filtered copy through one LiveData. Collection runs on the IO dispatcher, and the list is
 * shared under a lock with the filter jobs.
 */
package app.friends

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class SelectFriendsViewModel(
  private val interactor: FriendsInteractor
) : BaseViewModel() {

  private val mutableFriends = MutableLiveData<List<FriendItem>>()

  private val friends: LiveData<List<FriendItem>> = mutableFriends

  private val allFriends = ArrayList<FriendItem>()

  /**
   * Each filter call takes the next number, and a job posts only if no newer call has started, so
   * typing "a" then "ab" shows only the "ab" result.
   */
  private val filterGeneration = AtomicInteger()

  init {
    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
      val state = interactor.loadMembers()
      state.collect {
        synchronized(allFriends) {
          allFriends.clear()
          allFriends += it
        }
        // Posts the unfiltered list, which replaces any filtered view until the next filter call.
        mutableFriends.postValue(it)
      }
    }
  }

  fun getFriends(): LiveData<List<FriendItem>> = friends

  fun toggleSelection(id: Long) {
    interactor.getPresences().tryEmit(id)
  }

  fun filterFriends(text: String) {
    val generation = filterGeneration.incrementAndGet()
    viewModelScope.launch(Dispatchers.IO) {
      val filteredItems = ArrayList<FriendItem>()
      synchronized(allFriends) {
      for (itemIndex in allFriends.indices) {
        val itemName = allFriends[itemIndex].name
        if (itemName.contains(text, true)) {
          filteredItems.add(allFriends[itemIndex])
        }
      }
      if (generation == filterGeneration.get()) {
        mutableFriends.postValue(filteredItems)
      }
      }
    }
  }
}
