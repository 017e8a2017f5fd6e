/*
 * Drives a GIF picker: it loads the tags, marks the first one as selected, and streams pages from
 * interactor.loadGifs into state. Queries from search, selectTag and requestSelectedTagSearch all
 * go into one shared flow, which is debounced before QueryCollector records the query and passes
 * it to the interactor. StateCollector publishes each page and caches small pages by tag id. The
 * two collectors share searchedQuery, which decides whether a page is cached.
 */
package app.composer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.viewmodel.LiveDataExt
import gif.model.GifItem
import gif.model.GifTag
import gif.picker.GifPickerInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import reactions2.ActivityPage

class GifPickerViewModel(
  private val interactor: GifPickerInteractor,
) : BaseViewModel() {

  /**
   * Filled only by StateCollector and read by selectTag, so returning to a tag shows its last
   * cached page.
   */
  private val statesByTag = hashMapOf<Long, ActivityPage<Any>>()

  /**
   * Last query passed to the interactor.
   */
  private var searchedQuery: String? = null

  private val stateMutable = MutableLiveData<ActivityPage<Any>>()
  val state: LiveData<ActivityPage<Any>> = stateMutable

  private val tagsMutable = MutableLiveData<List<GifTag>>()
  val tags: LiveData<List<GifTag>> = tagsMutable

  /**
   * replay = 1 keeps the latest query for a subscriber that arrives after it was emitted.
   */
  private val events = MutableSharedFlow<String>(replay = 1)

  init {
    viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
      val tagItems = interactor.loadTags()
      tagsMutable.value = tagItems.mapIndexed { index, item ->
        GifTag(name = item, selected = index == 0)
      }
      // An empty tag list throws here and ends this coroutine. The first tag is the selected one.
      searchedQuery = tagItems.first()
      interactor.loadGifs(tagItems.first()).collect(StateCollector())
    }
    viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
      // Only the last query in a burst passes: emitting "c", "ca" and "cat" within 300 ms searches
      // only "cat".
      events.debounce(300).collect(QueryCollector())
    }
  }

  fun refresh() {
    viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
      interactor.refresh()
    }
  }

  fun requestSelectedTagSearch() {
    val tags = tags.value ?: return
    // With no tag selected the first tag is used, and an empty list throws here.
    val selectedTag = tags.firstOrNull { it.selected } ?: tags.first()
    viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
      events.emit(selectedTag.name)
    }
  }

  fun selectTag(tag: GifTag) {
    val oldTags = LiveDataExt.requireValue(this.tags)
    tagsMutable.value = oldTags.map { item ->
      item.copy(selected = item.id == tag.id)
    }
    // Shows the cached page for the tag at once, or an empty page until new results arrive.
    stateMutable.value = statesByTag[tag.id] ?: ActivityPage(emptyList())
    viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
      events.emit(tag.name)
    }
  }

  fun search(query: String) {
    viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
      events.emit(query)
    }
  }

  fun onGifSelected(item: GifItem) {
    viewModelScope.launch {
      interactor.selectedGifs.emit(item)
    }
  }

  private inner class StateCollector : FlowCollector<ActivityPage<Any>> {

    override suspend fun emit(value: ActivityPage<Any>) {
      stateMutable.value = value
      // Remember the state for the selected tag while it holds at most 21 items
      if (value.items.size <= 21) {
        val tagsItem = tags.value
        if (tagsItem != null) {
          // The page is cached under the selected tag only when that tag is the one searched.
          val selectedTag = tagsItem.firstOrNull { it.selected } ?: tagsItem.first()
          // With "dogs" selected and "cats" searched, the page is shown but not cached.
          if (selectedTag.name == searchedQuery) {
            statesByTag[selectedTag.id] = value
          }
        }
      }
    }
  }

  private inner class QueryCollector : FlowCollector<String> {

    override suspend fun emit(value: String) {
      searchedQuery = value
      interactor.search(value)
    }
  }
}
