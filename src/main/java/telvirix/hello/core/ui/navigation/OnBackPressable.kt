package telvirix.hello.core.ui.navigation

/** A screen that handles back itself: true when it consumed the back press. */
interface OnBackPressable {
    fun onBackPressed(): Boolean
}
