package feed

/** The thread strip's scroll listener under the name the home feed uses. */
typealias ThreadsScrollListener = app.feed2.ThreadScrollListener
