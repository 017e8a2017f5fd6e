package vg

// The feed's row items under the names the home feed source uses.
typealias PostItem = postitems.PostItem
typealias HiddenPostItem = postitems.HiddenPostItem
typealias PendingPostItem = postitems.PendingPostItem
typealias ThreadHeaderItem = postitems.ThreadHeaderItem
typealias CtaItem = postitems.CtaItem
typealias LoadingThreadsState = postitems.LoadingThreadsState
