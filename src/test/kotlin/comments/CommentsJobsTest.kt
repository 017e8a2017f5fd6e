package comments

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import feed.FeedScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import telvirix.hello.R
import telvirix.hello.ui.feed.newfeed.comments.PostCommentsFragment

/** C1-C4: a post's comments from the feed's comment button: paging, replies, mentions, likes, the comment menus, a notification's comment. */
class CommentsJobsTest : FeedScreens() {
    private fun input(c: PostCommentsFragment) = views(c.requireView(), EditText::class.java).first()

    private fun send(c: PostCommentsFragment) {
        idle() // taps closer than 300 ms to the last one are dropped
        c.requireView().findViewById<View>(R.id.sendButton)!!.performClick()
    }

    private fun row(c: PostCommentsFragment, text: String, id: Int) = inRow(list(c.requireView()), text, id)

    private fun nice() = server.store.comments.values.first { it.caption[0]["text"] == "nice" }

    /** C1: 25 comments: the first page of 20, the rest once the list is scrolled to its end. */
    @Test
    fun comments_pageToTheEnd() {
        val c = comments({ for (i in 1..24) server.store.newComment(bobs.id, null, bob.id).caption.add(mapOf("text" to "c$i")) }) { bobs }
        val list = list(c.requireView())
        assertTrue(awaitAtEnd(list, "c24"))
    }

    /** C2: a comment's reply button: the reply starts with its author's mention and reaches the server as a reply to it. */
    @Test
    fun reply_toAComment() {
        val c = comments { bobs }
        row(c, "nice", R.id.replyButtonOverlay).performClick()
        assertTrue(await { c.requireView().findViewById<View>(R.id.replyTipPanel)!!.visibility == View.VISIBLE })
        assertEquals("@bob ", input(c).text.toString())
        input(c).append("thanks")
        send(c)
        assertTrue(await { server.store.comments.values.any { it.parentId == nice().id && it.caption.size == 2 } }) // (the stub stores it, then fills its caption)
        val reply = server.store.comments.values.single { it.parentId == nice().id }
        assertEquals(listOf<Any>(bob.id, " thanks"), listOf(reply.caption[0]["person_id"]!!, reply.caption[1]["text"]!!))
    }

    /** C2: "@b" typed offers Bob; picked, the comment mentions him. */
    @Test
    fun mention_typedAndPicked() {
        val c = comments { bobs }
        input(c).requestFocus()
        input(c).setText("hi ")
        input(c).setSelection(3)
        input(c).text.insert(3, "@b")
        val mentions = c.requireView().findViewById<RecyclerView>(R.id.commentsMentionsRecyclerView)!!
        assertTrue(await { texts(mentions).any { "@bob" in it } })
        views(mentions, TextView::class.java).first { "@bob" in it.text }.let { (it.parent as View).performClick() }
        assertEquals("hi @bob ", input(c).text.toString())
        send(c)
        assertTrue(await { server.store.comments.values.any { it.authorId == me } })
        assertEquals(bob.id, server.store.comments.values.single { it.authorId == me }.caption[1]["person_id"])
    }

    /** C2: the input's GIF button opens the GIF picker sheet; the GIF picked shows above the input and goes with the comment (its upload's address). */
    @Test
    fun gif_pickedAndSent() {
        val c = comments { bobs }
        c.requireView().findViewById<View>(resources.ViewIds.leftIcon)!!.performClick()
        idle()
        val grid = views(shown(app.composer.ComposerFragment::class.java).requireView(), RecyclerView::class.java).last()
        assertTrue(await { grid.childCount > 1 && grid.getChildAt(0) is android.widget.ImageView })
        grid.getChildAt(0).performClick()
        val preview = views(c.requireView(), telvirix.hello.ui.feed.newfeed.comments.GifPreviewPanel::class.java).single()
        assertTrue(await { preview.visibility == View.VISIBLE })
        send(c)
        assertTrue(await { server.store.comments.values.any { it.authorId == me } })
        val url = server.store.comments.values.single { it.authorId == me }.gifUrl!!
        assertEquals(server.baseUrl() + "hm/upload/", url.substringBeforeLast('/') + "/")
        assertTrue(server.store.uploads[url.substringAfterLast('/')]!!.name().startsWith("cat"))
    }

    /** C3: a comment's reaction button -> the sticker sheet -> the comment's reaction on the server, and the server's copy of the comment on its row. */
    @Test
    fun like_aComment() {
        val c = comments { bobs }
        row(c, "nice", R.id.reactionButtonOverlay).performClick()
        idle()
        val sheet = findIn(screen.supportFragmentManager, stickers.StickerSheet::class.java)!!
        (sheet.requireView() as android.view.ViewGroup).getChildAt(0).performClick()
        assertTrue(await { server.store.reactions.values.any { it.contentId == nice().id && it.userId == me } })
        assertTrue(await { row(c, "nice", R.id.reactionButton).isActivated })
    }

    /** C1: a post deleted on the server while the feed shows it: its comments screen closes. */
    @Test
    fun deletedPost_commentsClose() {
        val feed = feed()
        server.store.posts.remove(bobs.id)
        inRow(feed.requireView(), "day 1", R.id.addCommentTextView).performClick()
        screen = next()
        assertTrue(await { screen.isFinishing })
    }

    /** The comments screen settles: its keyboard listener, setting the margin the input's space already has, asks for no new layout. */
    @Test
    fun comments_settle() {
        val c = comments { bobs }
        assertTrue(awaitFine { !c.requireView().isLayoutRequested })
    }

    /** C3: one's own comment's menu: reply, delete; delete removes it on the server and from the list. */
    @Test
    fun ownComment_delete() {
        val c = comments({ server.store.newComment(bobs.id, null, me).caption.add(mapOf("text" to "mine")) }) { bobs }
        assertTrue(awaitAtEnd(list(c.requireView()), "mine"))
        views(c.requireView(), TextView::class.java).first { it.text.toString() == "mine" }.performLongClick()
        choose(sheet("option_reply", "option_delete"), "option_delete")
        assertTrue(await { server.store.comments.values.none { it.authorId == me } })
        assertTrue(await { "mine" !in texts(list(c.requireView())) })
    }

    /** C3: someone else's comment's menu -> report -> a category: the report reaches the server. */
    @Test
    fun foreignComment_report() {
        val c = comments { bobs }
        views(c.requireView(), TextView::class.java).first { it.text.toString() == "nice" }.performLongClick()
        choose(sheet("option_reply", "option_open_profile", "option_hide_comment", "option_block_user", "option_report_comment"), "option_report_comment")
        screen = next()
        choose(shown(reportcategory.ReportCategoryFragment::class.java, "SPAM"), "SPAM")
        val report = findIn(screen.supportFragmentManager, sk.ReportFragment::class.java)!!.requireView()
        report.findViewById<View>(app.resources.ResourceIds2.checkBoxOverlay)!!.performClick()
        idle()
        report.findViewById<View>(app.resources.ViewIds.toolbarOptionButton)!!.performClick()
        assertTrue(await { bob.id in server.store.settings(me).blocked })
    }

    /** C4: the activity tab's entry for Bob's reaction to a comment opens the post's comments at that comment. */
    @Test
    fun notification_opensTheCommentsAtTheReactedComment() {
        val feed = feed { for (i in 1..18) server.store.newComment(mine.id, null, me).caption.add(mapOf("text" to "c$i")) }
        val reaction = server.store.newReaction(server.store.comments.values.last().id, bob.id).apply { emoji = "LOVE" }
        server.store.activities[me] = mutableListOf(mutableMapOf("id" to 1, "type" to "CONTENT_REACTION", "objId" to "${reaction.id}",
            "subtype" to "COMMENT", "title" to "Bob reacted", "body" to "", "created" to java.time.Instant.now().toString(), "read" to false))
        tap(R.id.activityButton)
        val activity = { inTab(R.id.activityTabContainer).requireView().findViewById<RecyclerView>(R.id.recyclerView)!! } // as the tab shows it
        await { activity().findViewHolderForAdapterPosition(1) != null }
        activity().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen = next()
        val c = shown(PostCommentsFragment::class.java)
        assertTrue(await { "c18" in texts(list(c.requireView())) })
    }
}
