/*
 * Holds the thread chosen for sharing in a state flow and relays feed reads and post creation to
 * PostFeedViewModel. feedFlow turns each feed model into a PostItem. submitPendingPosts creates
 * the post in whichever thread is current at the moment of the call.
 */
package app.postdetail.di

import app.feed.PostFeedViewModel
import app.postthread.ThreadModelSource
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.core.model.thread.SimpleThreadModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import postitems.PostItem

class PostShareInteractor(
    initialThread: SimpleThreadModel, private val postRepository: PostFeedViewModel
) : ThreadModelSource {

    /**
     * Public and mutable here; PostShareViewModel exposes it read-only through asStateFlow.
     * setThread simply replaces the value.
     */
    override val threadState: MutableStateFlow<SimpleThreadModel> = MutableStateFlow(initialThread)

    override suspend fun setThread(model: SimpleThreadModel) {
        threadState.value = model
    }

    fun feedFlow(): Flow<PostItem> {
        val posts = postRepository.postFlow
        // The flow is cold, so each collect subscribes to postFlow anew, and every model is
        // converted with false as the second argument.
        return object : Flow<PostItem> {

            override suspend fun collect(collector: FlowCollector<PostItem>) {
                posts.collect(object : FlowCollector<PostFeedItemModel> {

                    override suspend fun emit(value: PostFeedItemModel) {
                        collector.emit(PostItem.fromFeedItem(value, false))
                    }
                })
            }
        }
    }

    suspend fun submitPendingPosts(
        pendingPosts: List<telvirix.hello.core.model.content.caption.BaseCaptionChunk>?, postHash: Int,
        lifespan: PendingPostModel.Lifespan
    ) {
        // A null list becomes an empty one, and the thread id is read when the call runs, not when
        // the interactor was built.
        postRepository.createPost(threadState.value.id, pendingPosts.orEmpty(), postHash, lifespan)
    }
}
