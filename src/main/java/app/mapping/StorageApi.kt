package app.mapping

/** The people source the post-detail component is built with (its mention suggestions): a UserApi. */
interface StorageApi
