/*
 * Drives the feed strip. On creation it starts the interactor's load and collects its item stream,
 * putting a new-thread entry before and a footer after each emitted list before publishing it.
 * Taps are routed by item kind to thread selection, the new-thread sheet or the all-threads
 * screen. An auto-scroll flag is re-armed on each emission and cleared once the selected feed is
 * found, and it decides whether onItemsChanged posts a scroll position. Several members repeat
 * others under the names the home feed uses.
 */
package telvirix.hello.ui.feed.newfeed

import allthreads.AllThreadsFragment
import allthreads.AppComponent
import analytics2.PickerAnalytics
import app.thread2.ConversationInteractor
import app.viewmodel.BaseViewModel
import app.viewmodel.SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import preferences.FeedPreferences
import sections.ListItem
import thread.details.ThreadDetailsScreens

class FeedViewModel(
    private val interactor: ConversationInteractor,
    private val appRouter: AppRouter,
    private val feedPreferences: FeedPreferences,
    private val pickerAnalytics: PickerAnalytics
) : BaseViewModel() {
    private val mutableItems = MutableLiveData<List<ListItem>>()
    val items: LiveData<List<ListItem>> = mutableItems

    private val scrollController = SingleLiveEvent<Int>()
    val scrollTarget: LiveData<Int> = scrollController

    // Set again on every new list of items, cleared once the selected feed has been scrolled to
    private var autoScrollEnabled = true

    init {
        // Loading starts before collection begins. Both run in the view model scope, so they end
        // when the view model is cleared.
        interactor.load(viewModelScope, exceptionHandler)
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            interactor.observeItems().collect(FeedItemsCollector(this@FeedViewModel))
        }
    }

    fun handleAction(model: NewFeedItems) {
        when (model) {
            is NewFeedItems.FeedItem -> {
                viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                    interactor.selectThread(model.thread.id)
                }
            }
            is NewFeedItems.NewFeedThreadItem -> {
                pickerAnalytics.trackNewThreadClick()
                appRouter.openPersistentBottomSheet(ThreadDetailsScreens.create())
            }
            is NewFeedItems.Footer -> {
                appRouter.openNext(AllThreadsFragment.newInstance(AppComponent.FACTORY.component))
            }
        }
    }

    fun onItemsChanged(items: List<ListItem>) {
        // After each emission, only the first list that contains the selected feed causes a
        // scroll. Later calls do nothing until new items arrive.
        if (autoScrollEnabled) {
            scrollToSelected(items)
        }
    }

    fun scrollToSelected(items: List<ListItem>) {
        // Positions include the header entry. With [new-thread, feed 5, feed 9, footer] and
        // selected id 9, the target is 2. With no match the flag stays set and nothing is posted.
        val targetIndex = items.indexOfFirst {
            it is NewFeedItems.FeedItem && it.thread.id == feedPreferences.selectedFeedId
        }
        if (targetIndex != -1) {
            autoScrollEnabled = false
            scrollController.setValue(targetIndex)
        }
    }

    fun selectFeed(id: Long) {
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            interactor.selectThread(id)
        }
    }

    /** The strip's entries under the name the home feed uses. */
    val threads: LiveData<List<ListItem>> get() = items

    /** The strip position to scroll to, under the name the home feed uses. */
    val selectedPosition: LiveData<Int> get() = scrollTarget

    fun select(model: NewFeedItems) = handleAction(model)

    fun selectThread(id: Long) = selectFeed(id)

    /** Keeps the strip in the order it is shown in. */
    fun saveOrder(items: List<ListItem>) = interactor.saveOrder(items.filterIsInstance<NewFeedItems.FeedItem>().map { it.thread.id })

    /** Loads the pinned threads again. */
    fun refresh(items: List<ListItem>) {
        // saveOrder keeps only feed items, so the header and footer are dropped and only thread
        // ids are stored before the reload starts.
        saveOrder(items)
        interactor.load(viewModelScope, exceptionHandler)
    }

    // Publishes the feed items framed by the new-thread item on top and the footer at the bottom
    private class FeedItemsCollector(private val viewModel: FeedViewModel) : FlowCollector<List<ListItem>> {
        override suspend fun emit(value: List<ListItem>) {
            // Re-arming here lets the next onItemsChanged scroll to the selected feed within this
            // new list.
            viewModel.autoScrollEnabled = true
            val withHeader = listOf(NewFeedItems.NewFeedThreadItem) + value
            val withFooter = withHeader + listOf(NewFeedItems.Footer)
            viewModel.mutableItems.value = withFooter
        }
    }
}
