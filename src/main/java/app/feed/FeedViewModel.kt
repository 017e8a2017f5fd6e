package app.feed

/** The reactions view model under the name the thread feed screen asks for it by. */
typealias FeedViewModel = app.reactions.ReactionsViewModel
