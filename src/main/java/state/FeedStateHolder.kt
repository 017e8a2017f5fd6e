package state

/** The feed state holder telvirix AppModule provides (no member is called yet). */
interface FeedStateHolder
