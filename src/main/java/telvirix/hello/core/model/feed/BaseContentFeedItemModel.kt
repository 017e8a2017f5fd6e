package telvirix.hello.core.model.feed

/** A feed item with content of its own; slice holds the items loaded under it (replies), if any. */
abstract class BaseContentFeedItemModel : BaseFeedItemModel() {
    abstract val id: Long
    abstract val guid: String
    abstract val slice: List<BaseFeedItemModel>?
}
