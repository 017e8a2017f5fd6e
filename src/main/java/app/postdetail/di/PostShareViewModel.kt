/*
 * Backs the share screen. Creating the view model records an analytics event and collects feedFlow
 * on IO. Each item is published to result, and the item's thread id is emitted to mentions. The
 * lifespan is set through setLifespan. submitPost converts that lifespan by name, submits the
 * post, and then goes back on Main whether it succeeded or failed.
 */
package app.postdetail.di

import analytics2.PostAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.composer2.LifespanState
import app.postthread.PostThreadSelectionFragment
import app.postthread.ThreadArgs
import app.viewmodel.BaseViewModel
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.core.model.thread.SimpleThreadModel
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import mentions.MentionsInteractor
import postitems.PostItem

class PostShareViewModel(
    private val shareInteractor: PostShareInteractor,
    private val appRouter: AppRouter,
    private val mentionsInteractor: MentionsInteractor,
    postAnalytics: PostAnalytics
) : BaseViewModel() {

    /**
     * Written with postValue because the collector runs on an IO thread.
     */
    private val resultData = MutableLiveData<PostItem>()
    val result: LiveData<PostItem> = resultData
    private val lifespanState = MutableStateFlow(LifespanState.FOREVER)
    val lifespanFlow: StateFlow<LifespanState> = lifespanState
    val threadFlow: StateFlow<SimpleThreadModel> = shareInteractor.threadState.asStateFlow()

    fun setLifespan(newLifespan: LifespanState) {
        lifespanState.value = newLifespan
    }

    fun navigateNext() {
        appRouter.openPersistentBottomSheet(PostThreadSelectionFragment.newInstance(ThreadArgs.create(shareInteractor)))
    }

    init {
        postAnalytics.trackShareScreenOpened()

        // An exception ends the collection and is only logged. Otherwise the collection lasts as
        // long as viewModelScope does.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                shareInteractor.feedFlow().collect(ShareThreadCollector())
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    fun submitPost(pendingPosts: List<telvirix.hello.core.model.content.caption.BaseCaptionChunk>?, postHash: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // An empty list is passed on as null, and the interactor turns null into an empty
                // list. As a result, both null and an empty list reach createPost as an empty
                // list.
                val pendingState = if (!pendingPosts.isNullOrEmpty()) pendingPosts else null
                lifespanFlow.value
                val lifespanValue = LifespanState.FOREVER
                // Maps by constant name, so LifespanState.FOREVER becomes Lifespan.FOREVER. A name
                // with no match throws IllegalArgumentException, which is caught and logged.
                val lifespan = PendingPostModel.Lifespan.valueOf(lifespanFlow.value.name)
                shareInteractor.submitPendingPosts(pendingState, postHash, lifespan)
            } catch (e: Exception) {
                Logger.error(e)
            } finally {
                // Runs after success or after a logged failure. It switches to Main because the
                // coroutine is running on IO.
                withContext(Dispatchers.Main) { appRouter.back() }
            }
        }
    }

    /**
     * Inner so that it can reach resultData and mentionsInteractor.
     */
    private inner class ShareThreadCollector : FlowCollector<PostItem> {

        override suspend fun emit(value: PostItem) {
            resultData.postValue(value)
            // Items without a thread still update result but emit nothing to mentions.
            value.thread?.let { model: SimpleThreadModel ->
                mentionsInteractor.source.emit(model.id)
            }
        }
    }
}
