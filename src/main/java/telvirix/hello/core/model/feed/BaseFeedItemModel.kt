package telvirix.hello.core.model.feed

/** Anything a feed list holds. */
abstract class BaseFeedItemModel {
    abstract val type: FeedItemType
}
