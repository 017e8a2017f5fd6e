package telvirix.hello.ui.feed.newfeed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable

/** The home feed's overlay: the thread cover and its title chip fade in and out as isSheetVisible changes. */
@Composable
fun FeedScaffoldRenderer(fragment: MainFeedFragment) {
    AnimatedVisibility(
        visible = fragment.threadsViewModel.isSheetVisible(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        FeedContentRenderer(fragment)
    }
}
