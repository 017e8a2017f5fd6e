/*
 * For each emitted value, animates the pinned indicator horizontally to the offset
 * getTranslationOf returns for it, over 150 ms.
 */
package telvirix.hello.ui.feed.newfeed

import binding.FeedBinding
import kotlinx.coroutines.flow.FlowCollector

class IndicatorCollector(
    private val binding: FeedBinding,
    private val fragment: MainFeedFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        binding.pinnedIndicator.animate()
            .translationX(
                fragment.getTranslationOf(value)
            )
            .setDuration(150)
    }
}
