package app.feed

/** The feed a post menu was opened on; [screen] names it to the thread feed it opens. */
enum class FeedType(val screen: String) {
    MAIN_FEED("Home_feed_screen"),
    THREAD_FEED("Thread_feed_screen"),
    COMMENTS("Post_window_screen"),
}
