package feedevents

import telvirix.hello.core.model.feed.PostFeedItemModel

/** A post was opened (marked read). Posted on the event bus. */
data class PostOpenedEvent(val post: PostFeedItemModel)
