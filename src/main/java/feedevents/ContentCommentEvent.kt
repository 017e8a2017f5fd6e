package feedevents

import telvirix.hello.core.model.feed.PostFeedItemModel

/** Sent on the EventBus when a push says someone commented a post: the post as the server now has it. */
class ContentCommentEvent(val post: PostFeedItemModel)
