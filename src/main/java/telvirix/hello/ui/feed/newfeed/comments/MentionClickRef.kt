/*
 * Passes each clicked mention item straight to the fragment's insertMention, with no filtering.
 */
package telvirix.hello.ui.feed.newfeed.comments

import app.mentions.ui.MentionItem

internal class MentionClickRef(
    private val fragment: PostCommentsFragment
) : (MentionItem) -> Unit {
    override fun invoke(p1: MentionItem) {
        fragment.insertMention(p1)
    }
}
