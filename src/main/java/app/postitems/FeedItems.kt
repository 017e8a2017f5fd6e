package app.postitems

// The feed's row items under the names the thread feed screen and the leave dialog use.
typealias PostItem = postitems.PostItem
typealias ThreadHeaderItem = postitems.ThreadHeaderItem
