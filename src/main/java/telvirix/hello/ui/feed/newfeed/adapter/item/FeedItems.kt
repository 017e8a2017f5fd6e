package telvirix.hello.ui.feed.newfeed.adapter.item

// The feed's row items under the names the feed screens use.
typealias PostItem = postitems.PostItem
typealias HiddenPostItem = postitems.HiddenPostItem
typealias PendingPostItem = postitems.PendingPostItem
typealias ThreadHeaderItem = postitems.ThreadHeaderItem
typealias LoadingThreadsState = postitems.LoadingThreadsState
typealias CommentItem = postitems.CommentItem
typealias MoreCommentsItem = postitems.MoreCommentsItem

/** The comments screen's loading rows: the post as a shimmer row, its comments as a placeholder. */
typealias PostSkeletonItem = postitems.LoadingThreadsState
typealias CommentsSkeletonItem = postitems.PlaceholderItem
