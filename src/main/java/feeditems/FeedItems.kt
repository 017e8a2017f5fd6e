package feeditems

// The feed's row items under the names the thread feed store and the comments screen use.
typealias PostItem = postitems.PostItem
typealias HiddenPostItem = postitems.HiddenPostItem
typealias PendingPostItem = postitems.PendingPostItem
typealias ThreadHeaderItem = postitems.ThreadHeaderItem
typealias CtaItem = postitems.CtaItem
typealias LoadingThreadsState = postitems.LoadingThreadsState
typealias CommentItem = postitems.CommentItem
typealias MoreCommentsItem = postitems.MoreCommentsItem
