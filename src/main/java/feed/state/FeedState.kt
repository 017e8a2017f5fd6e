package feed.state

import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.feed.CtaModel

/**
 * What a feed shows. The states a screen draws the same way share a branch: Content is a form of
 * Loaded, Idle one of Loading, Failed and Error of Empty, so a when over Loaded, Loading and Empty
 * covers them all.
 */
sealed class FeedState {
    abstract val items: List<BaseFeedItemModel>

    /** The last call to action in the items, if any. */
    val cta: CtaModel?
        get() = items.filterIsInstance<CtaModel>().lastOrNull()

    open class Loaded(override val items: List<BaseFeedItemModel>) : FeedState()

    class Content(items: List<BaseFeedItemModel>) : Loaded(items)

    open class Loading : FeedState() {
        override val items: List<BaseFeedItemModel>
            get() = emptyList()
    }

    object Idle : Loading()

    open class Empty : FeedState() {
        override val items: List<BaseFeedItemModel>
            get() = emptyList()

        /** FeedState.Empty used as a value. */
        companion object : Empty()
    }

    object Failed : Empty()

    object Error : Empty()
}
