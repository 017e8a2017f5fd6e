package app.feed

/** The post comments repository under the name the comments graph imports. */
typealias CommentsRepository = feed.CommentsRepository
