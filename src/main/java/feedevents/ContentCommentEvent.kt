package feedevents

import telvirix.hello.core.model.feed.PostFeedItemModel

/** A comment was made on the post (a push said so; the post as loaded again). Posted on the event bus. */
data class ContentCommentEvent(val post: PostFeedItemModel)
