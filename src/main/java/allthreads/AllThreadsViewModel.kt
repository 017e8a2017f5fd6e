/*
 * Loads the thread list from the repository and splits it into pinned and unpinned sections. It
 * publishes the sections through LiveData that starts with a single loading item. It exposes the
 * open and pin toggle callbacks the screen's adapter invokes. A second coroutine turns every
 * BackEvent from the event bus into a back navigation. Failures in the load and pin coroutines go
 * to one handler, which logs the error and leaves the screen.
 */
package allthreads

import analytics2.FeedAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.listitems.LoadingItem
import app.resources.ResourceIds
import app.resources.StringResources
import app.thread2.ThreadRepository
import app.viewmodel.BaseViewModel
import postitems.PostListItem
import postitems.ThreadListItem
import feed.comment.SectionHeader
import events.BackEvent
import events.EventBus
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import logging.Logger
import app.pritenex.AppComponentApi
import app.pritenex.PriteNexFragment
import app.thread.details.FilterSheet

class AllThreadsViewModel(
    private val appRouter: AppRouter,
    private val pinnedThreadsRepository: ThreadRepository,
    threadAndFeedAnalytics: FeedAnalytics,
    private val eventBus: EventBus
) : BaseViewModel() {

    /**
     * Starts as a one item list holding LoadingItem, so a placeholder shows until the first
     * sections are built.
     */
    private val mutableThreads = MutableLiveData<List<PostListItem>>(listOf(LoadingItem))
    val threads: LiveData<List<PostListItem>> = mutableThreads

    val openThreadAction: (ThreadListItem) -> Unit = {
        appRouter.openNext(
            PriteNexFragment.FACTORY.newInstance(
                AppComponentApi.ComponentFactory.create(
                    it.model.id
                ),
                "All_threads_screen"
            )
        )
    }

    /**
     * Inverts the item's current pinned flag on the IO dispatcher. Nothing here touches
     * mutableThreads; the list changes only through the collector in init.
     */
    val pinToggleAction: (ThreadListItem) -> Unit = {

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            if (it.pinned) {

                pinnedThreadsRepository.unpinThread2(it.model.id)

            } else {

                pinnedThreadsRepository.pinThread2(it.model.id)

            }

        }

    }

    /**
     * Declared above the init block because property initializers and init run in source order,
     * and init reads this handler.
     */
    override val exceptionHandler: CoroutineExceptionHandler = ThreadsErrorHandler()

    init {
        threadAndFeedAnalytics.trackAllThreadsScreenOpen()
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            // Only the call that obtains the flow runs on IO. Collection stays on Main, which is
            // where setting LiveData.value is allowed.
            withContext(Dispatchers.IO) { pinnedThreadsRepository.refreshThreads() }.collect { threadModelList ->
                mutableThreads.value = buildSections(threadModelList)
            }
        }
        // Launched without the error handler, unlike the loading coroutine.
        viewModelScope.launch {
            eventBus.events
                .filterIsInstance<BackEvent>()
                .collect {
                    appRouter.back()
                }
        }
    }

    // Pinned threads come first, then the rest, each group under its own header.
    private fun buildSections(threadModelList: List<ThreadModel>): List<PostListItem> {
        // Keys are true and false; a key is absent when its group is empty, so that section's
        // header is skipped.
        val threadsByVisibility = threadModelList.groupBy { it.pinned }
        val sections = mutableListOf<PostListItem>()
        threadsByVisibility[true]?.let { pinned ->
            sections += SectionHeader(
                ResourceIds.pinnedThreadsSection,
                StringResources.pinnedThreadsLabel
            )
            // The third argument is true only when more than one thread is pinned: one pinned
            // thread gives false, three give true.
            sections += pinned.map { ThreadListItem(it, true, pinned.size > 1) }
        }
        threadsByVisibility[false]?.let { unpinned ->
            sections += SectionHeader(
                ResourceIds.unpinnedThreadsSection,
                StringResources.unpinnedThreadsLabel
            )
            sections += unpinned.map { ThreadListItem(it, false) }
        }
        // Example: input [A pinned, B, C] gives [pinned header, A, unpinned header, B, C]. An
        // empty input gives an empty list, which replaces the loading item.
        return sections
    }

    fun openFilterSheet() {
        appRouter.openPersistentBottomSheet(
            FilterSheet.newInstance()
        )
    }


    private inner class ThreadsErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        /**
         * Handles any uncaught failure from the loading or pin coroutines; after logging, it
         * navigates back, so the user leaves this screen.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(exception)
            appRouter.back()
        }

    }

}
