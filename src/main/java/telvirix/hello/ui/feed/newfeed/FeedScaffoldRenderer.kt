package telvirix.hello.ui.feed.newfeed

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt

class FeedScaffoldRenderer(
    private val fragment: MainFeedFragment
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // When the flags mark the inputs unchanged and the composer can skip, the previous output
        // is kept and nothing below runs.
        if ((flags and 0x0B) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    715797674,
                    flags,
                    -1,
                    "telvirix.hello.ui.feed.newfeed.MainFeedFragment.onViewCreated.<anonymous>.<anonymous>.<anonymous> (MainFeedFragment.kt:243)"
                )
            }
            // The sheet content fades in and out as isSheetVisible changes. The lambda key matches
            // the trace key used inside FeedContentRenderer.
            AnimatedVisibilityKt.AnimatedVisibility(
                fragment.threadsViewModel.isSheetVisible(),
                null,
                EnterExitTransitionKt.fadeIn(null, 0.0f, 3, null),
                EnterExitTransitionKt.fadeOut(null, 0.0f, 3, null),
                null,
                ComposableLambdaKt.composableLambda(
                    composer,
                    1254594770,
                    true,
                    FeedContentRenderer(fragment)
                ),
                composer,
                200064,
                18
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

}
