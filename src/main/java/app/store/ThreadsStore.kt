package app.store

/** The threads kept on the device (ThreadDao). */
typealias ThreadsStore = thread.data.ThreadDao
