package telvirix.hello.core.ui.navigation

/** The main screen's tabs. */
enum class NavigationTab {
    FEED, FRIENDS, CAMERA, ACTIVITY, PROFILE
}
