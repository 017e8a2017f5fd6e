/*
 * Turns post, comment, feed and report actions into named events on the shared AnalyticsTracker.
 * log builds each event from a name and key-value pairs. Every Boolean argument is sent as an Int
 * through flag, so all yes/no parameters take the same numeric form.
 */
package analytics2

/** Post, comment and share events, in the style of the other trackers. */
class PostAnalytics(private val analytics: AnalyticsTracker) {

    private fun log(name: String, vararg params: Pair<String, Any>) =
        analytics.logEvent(AnalyticsEvent(name, mapOf(*params)))

    /**
     * Lets each call read as flag() while the work is done by BooleanUtils.toInt.
     */
    private fun Boolean.flag() = BooleanUtils.toInt(this)

    /**
     * Video file names are joined with commas into one parameter, so ["a.mp4", "b.mp4"] becomes
     * "a.mp4,b.mp4".
     */
    fun trackPendingPost(threadType: String, mediaCount: Int, photoCount: Int, videoCount: Int, gifCount: Int,
                         threadPosition: Int, urlHost: String, videoFiles: List<String>) =
        log("Post_create", "Thread_type" to threadType, "Media_count" to mediaCount, "Photo_count" to photoCount,
            "Video_count" to videoCount, "Gif_count" to gifCount, "Thread_position" to threadPosition,
            "Url_host" to urlHost, "Video_files" to videoFiles.joinToString(","))

    fun trackCreated(ageLimit: Int, urlHost: String) = log("Post_created", "Age_limit" to ageLimit, "Url_host" to urlHost)

    fun trackOpen() = log("Post_window_screen_open")

    /**
     * Each open event sends both origin flags side by side.
     */
    fun onPostOpened(fromFeed: Boolean, fromPush: Boolean) = log("Post_open", "From_feed" to fromFeed.flag(), "From_push" to fromPush.flag())

    fun track(sourceScreen: String) = log("Post_screen_view", "Source_screen" to sourceScreen)

    fun trackCommentMenu() = log("Comment_menu_open")

    fun trackPostOptions(sourceScreen: String) = log("Post_options_open", "Source_screen" to sourceScreen)

    fun trackShare() = log("Post_share")

    fun trackShareScreenOpened() = log("Post_share_screen_open")

    fun trackSelection() = log("Post_thread_select")

    fun trackPin(pinned: Boolean, fromFeed: Boolean) = log("Thread_pin_change", "Pinned" to pinned.flag(), "From_feed" to fromFeed.flag())

    fun trackRefresh(fromFeed: Boolean, fromAI: Boolean) = log("Feed_refresh", "From_feed" to fromFeed.flag(), "From_ai" to fromAI.flag())

    fun reportPost(reported: Boolean, isSuccessful: Boolean) = log("Post_report", "Reported" to reported.flag(), "Success" to isSuccessful.flag())

    fun reportComment(reported: Boolean, isSuccessful: Boolean) = log("Comment_report", "Reported" to reported.flag(), "Success" to isSuccessful.flag())

    /**
     * Type, category and feedIndex are sent unchanged, and blockUser is sent as an Int through
     * flag.
     */
    fun trackReport(type: String, feedIndex: Int, blockUser: Boolean, category: String) =
        log("Report_sent", "Type" to type, "Feed_index" to feedIndex, "Block_user" to blockUser.flag(), "Category" to category)
}
