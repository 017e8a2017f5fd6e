package app.comments

/** The thread feed list's scroll listener: reports the last visible row and the scroll offset (adapters.FeedScrollHandler). */
typealias FeedItemDecoration = adapters.FeedScrollHandler
