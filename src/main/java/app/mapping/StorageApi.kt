package app.mapping

/** The mention suggestions' people source under the name the post-detail component is built with. */
interface StorageApi : UserApi
