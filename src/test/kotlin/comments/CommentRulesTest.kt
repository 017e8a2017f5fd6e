/*
 * Drives the comments screen set up by FeedScreens: a long press on a comment's text opens its
 * menu sheet, the expected row names are handed to sheet, a garbage collection is requested, and
 * one row is chosen. The result is then read from the reply tip panel, the input text or the
 * comment list. Bob's comment offers five rows, and its reply starts with "@bob "; a comment
 * written by me offers two rows, and its reply leaves the input empty.
 */
package comments

import android.view.View
import android.widget.EditText
import android.widget.TextView
import feed.FeedScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import telvirix.hello.R
import telvirix.hello.ui.feed.newfeed.comments.PostCommentsFragment

/** The comment menus' rows reach what they name, after a collection: someone else's comment is hidden or replied to with its author's mention, one's own replied to without. */
class CommentRulesTest : FeedScreens() {
    /**
     * Long-presses the first TextView whose text equals text exactly, so the comment's text must
     * not appear twice on screen.
     */
    private fun menu(c: PostCommentsFragment, text: String, vararg rows: String, row: String) {
        views(c.requireView(), TextView::class.java).first { it.text.toString() == text }.performLongClick()
        val sheet = sheet(*rows)
        System.gc() // the rows' callbacks live as long as the menu
        choose(sheet, row)
    }

    /**
     * Reply mode is judged only by whether the reply tip panel is visible, not by the input's
     * contents.
     */
    private fun replying(c: PostCommentsFragment) = c.requireView().findViewById<View>(R.id.replyTipPanel)!!.visibility == View.VISIBLE

    @Test
    fun foreignComment_replyMentionsItsAuthor_hideTakesItOff() {
        val c = comments { bobs }
        val foreign = arrayOf("option_reply", "option_open_profile", "option_hide_comment", "option_block_user", "option_report_comment")
        menu(c, "nice", *foreign, row = "option_reply")
        assertTrue(await { replying(c) })
        assertEquals("@bob ", views(c.requireView(), EditText::class.java).first().text.toString())
        menu(c, "nice", *foreign, row = "option_hide_comment")
        assertTrue(await { "nice" !in texts(list(c.requireView())) })
    }

    @Test
    fun ownComment_replyWithoutMention() {
        // The comment is stored with me as its author before the screen opens, and its caption is
        // filled in afterwards through the returned object.
        val c = comments({ server.store.newComment(bobs.id, null, me).caption.add(mapOf("text" to "mine")) }) { bobs }
        assertTrue(awaitAtEnd(list(c.requireView()), "mine"))
        menu(c, "mine", "option_reply", "option_delete", row = "option_reply")
        assertTrue(await { replying(c) })
        assertEquals("", views(c.requireView(), EditText::class.java).first().text.toString())
        assertEquals("own_reply_text", c.requireView().findViewById<TextView>(R.id.replyTipTextView)!!.text.toString())
    }
}
