/*
 * Sets the title view from the observed post. The own-title string is used when the post's id
 * equals the fragment's post id; otherwise the post's name is used. The post's official flag is
 * also set.
 */
package telvirix.hello.ui.feed.newfeed.comments

import app.binding.PostCommentsBinding
import postitems.PostItem
import app.resources.StringResources

internal class TitleBinder(
    private val binding: PostCommentsBinding,
    private val fragment: PostCommentsFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any value that is not a PostItem makes this cast throw.
        val post = p1 as PostItem
        binding.titleView.setTitle(
            if (post.post.id == PostCommentsFragment.postIdOf(fragment)) {
                fragment.getString(
                    StringResources.ownTitle
                )
            } else {
                post.post.name
            }
        )
        binding.titleView.setOfficial(post.post.isOfficial)
    }
}
