package feedevents

import telvirix.hello.core.model.feed.PostFeedItemModel

/** A post as the server has it now (after a reaction was confirmed). Posted on the event bus. */
data class PostEvent(val post: PostFeedItemModel)
