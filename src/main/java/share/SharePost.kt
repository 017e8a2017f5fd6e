package share

import app.postdetail.di.PostDetailComponent
import telvirix.hello.core.model.feed.PostFeedItemModel

/** The reshare screen (PostShareFragment) under the name the thread feed uses. */
typealias SharePostFragment = app.postdetail.di.PostShareFragment

/** The reshare screen's arguments: the share component of the post. */
object SharePostArgs {
    @JvmStatic
    fun create(post: PostFeedItemModel): PostDetailComponent = PostDetailComponent.create(post)
}
