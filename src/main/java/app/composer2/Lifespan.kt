package app.composer2

/**
 * How long a new post stays up; mapped by name to PendingPostModel.Lifespan when the post is sent.
 */
enum class Lifespan { FOREVER, WEEK, DAY }

/** The lifespan under the names the share screen's view model and the composer use. */
typealias LifespanState = Lifespan
typealias ConversationInteractor = Lifespan
