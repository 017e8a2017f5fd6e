package items

// The feed's row items under the names the comments view model uses.
typealias PostItem = postitems.PostItem
typealias CommentItem = postitems.CommentItem
typealias MoreCommentsItem = postitems.MoreCommentsItem
typealias ThreadLinkItem = feedevents.ThreadLinkItem
