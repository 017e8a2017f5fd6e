package profile2

import app.profile.ProfileLiveModel
import comment.feed.CommentFeedItemWrapper
import feed.state.FeedState
import telvirix.hello.core.model.user.ProfileModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import reactions.ReactionEvent

internal open class OtherProfileViewModel {

    /**
     * Adapts an untyped upstream into ProfileModel values; every element must be a
     * ProfileLiveModel.
     */
    class ProfileModelFlow(private val upstream: Flow<Any?>) : Flow<ProfileModel> {
        override suspend fun collect(collector: FlowCollector<ProfileModel>) {
            upstream.collect(ProfileModelCollector(collector))
        }

        class ProfileModelCollector(private val downstream: FlowCollector<in ProfileModel>) :
            FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A null or any other type throws ClassCastException here, which ends collection
                // of this flow.
                val model = ProfileLiveModel.toModel(value as ProfileLiveModel)
                downstream.emit(model)
            }
        }
    }

    class ProfileFilteredFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(ProfileFilterCollector(collector))
        }

        class ProfileFilterCollector(private val downstream: FlowCollector<in Any?>) :
            FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Passes on only ReactionEvent values; null fails the type check and is dropped.
                if (value is ReactionEvent) {
                    downstream.emit(value)
                }
            }
        }
    }

    class ProfileEventFilteredFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(ProfileEventFilterCollector(collector))
        }

        class ProfileEventFilterCollector(private val downstream: FlowCollector<in Any?>) :
            FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                if (value is CommentFeedItemWrapper) {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * Expects upstream to pass only CommentFeedItemWrapper values; anything else makes the cast
     * below throw.
     */
    inner class ProfileEventCollector(private val outer: OtherProfileViewModel) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            emitEvent(value as CommentFeedItemWrapper)
        }

        private suspend fun emitEvent(event: CommentFeedItemWrapper) {
            // The new Content state is built from the items held by threadsState when this runs,
            // with the comment added through feedHelper.
            outer.threadsState.emit(
                FeedState.Content(
                    outer.feedHelper.addComment(
                        threads = outer.threadsState.value.items,
                        comment = event.comment
                    )
                )
            )
        }
    }

    class FeedExceptionHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(key) {
        /**
         * Failures are only logged and not rethrown, so the caller gets no other signal.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.logError(exception)
        }
    }
}
