package telvirix.hello.core.model.feed

import telvirix.hello.core.model.common.CtaDirectionType

/** A call to action in a feed; anchor and direction say where more items load when it is used. */
data class CtaModel(
    val ctaType: CtaType,
    val anchor: String? = null,
    val direction: CtaDirectionType? = null
) : BaseFeedItemModel() {
    override val type: FeedItemType
        get() = FeedItemType.CTA
}
