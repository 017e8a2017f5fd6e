package feed

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import telvirix.hello.R
import telvirix.hello.ui.feed.newfeed.MainFeedFragment

/** F1-F4 from the launcher: refresh, paging, the thread strip, first-run tooltips, the notification prompt, the messenger badge, a post's mention and link, a reaction changed, an upload retried. */
class FeedJobsTest : FeedScreens() {
    /** F1: pull to refresh shows a post written meanwhile. */
    @Test
    fun pullToRefresh_showsNewPosts() {
        val feed = feed()
        server.store.newPost(trip.id, bob.id).caption.add(mapOf("text" to "day 3"))
        val refresh = feed.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(await { "day 3" in texts(feed.requireView()) })
    }

    /** F1: the thread's first page, then the next one once the list nears its end. */
    @Test
    fun loadMore_atTheEnd() {
        val feed = feed { for (i in 3..30) server.store.newPost(trip.id, bob.id).caption.add(mapOf("text" to "day $i")) }
        val list = posts(feed)
        assertTrue(awaitAtEnd(list, "day 1"))
    }

    /** F1: the strip: a thread chosen shows its posts (and, private, its first-run tooltip once); "all threads" opens the list. */
    @Test
    fun threadStrip_chooseAThread_allThreads() {
        lateinit var camp: stubserver.Store.Thread
        val feed = feed { camp = camp() }
        val tooltip = main.findViewById<View>(R.id.tooltip)!!
        tapInStrip(feed, "Camp")
        assertTrue(awaitFine { "camp 1" in texts(posts(feed)) && tooltip.visibility == View.VISIBLE && texts(tooltip).any { "Camp" in it } })
        assertTrue(app.di3.AppContainer.preferences().tooltips().privateThreadTooltipShown)

        tapInStrip(feed, "allThreadsChip")
        idle()
        assertTrue(await { findIn(main.supportFragmentManager, allthreads.AllThreadsFragment::class.java) != null })
    }

    /** F1: the header overlay: a thread with a cover shows it with its title chip; the chip opens the thread's details. */
    @Test
    fun headerOverlay_opensTheThreadsDetails() {
        val feed = feed { camp().coverId = "cover" }
        tapInStrip(feed, "Camp")
        assertTrue(await { tapCompose(feed.requireView(), "sheetTitle") })
        idle()
        assertTrue(await { inSheet() is app.invite.ThreadSettingsFragment })
    }

    /** F1: the strip's "new thread" entry opens the new thread's details. */
    @Test
    fun threadStrip_newThread() {
        val feed = feed()
        await { strip(feed).findViewHolderForAdapterPosition(0) != null }
        (strip(feed).findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).let { views(it, TextView::class.java).first().performClick() }
        idle()
        assertTrue(await { inSheet() is thread.details.ThreadNameFragment })
    }

    /** F1: without the notification permission, the app explains first; "allow" asks the system, the feed loads either way. */
    @Test
    fun notificationPrompt_asksOnce() {
        feed(permission = false)
        val dialog = ShadowDialog.getLatestDialog()
        views(dialog.window!!.decorView, TextView::class.java).first { it.text.toString() == "notificationPermissionAllow" }.performClick()
        idle()
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).lastRequestedPermission?.requestedPermissions?.single())
        assertTrue(app.di3.AppContainer.preferences().notifications().permissionRequested)
    }

    /** F1: the messenger button is marked while a chat has a message not read. */
    @Test
    fun messengerButton_marksUnread() {
        val feed = feed { server.store.newMessage(server.store.newConversation(me, bob.id), bob.id, """{"type":"BLANK","id":1,"caption":[{"type":"TEXT","text":"hi"}],"created":0}""") }
        assertTrue(await { feed.requireView().findViewById<View>(R.id.messengerButton)!!.isActivated })
    }

    /** F2: a mention in a post opens the person; a link opens the browser. */
    @Test
    fun postCaption_mentionAndLink() {
        val feed = feed { bobs.caption.apply { clear(); add(mapOf("person_id" to me)); add(mapOf("text" to " see https://example.org/x")) } }
        val caption = inRow(feed.requireView(), "day 2", R.id.contentTextView).let { views(posts(feed), TextView::class.java).first { "example.org" in it.text } }
        val spans = (caption.text as Spanned).getSpans(0, caption.text.length, ClickableSpan::class.java)
        spans.first().onClick(caption)
        idle()
        assertTrue(await { findIn(main.supportFragmentManager, profile2.ProfileFragment2::class.java) != null })
        spans.last().onClick(caption)
        assertEquals("https://example.org/x", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString)
    }

    /** F2: a post's photo opens the media viewer. */
    @Test
    fun postMedia_opensTheViewer() {
        val feed = feed { bobs.media.add(mapOf("type" to "PHOTO", "url" to "https://example.org/p.jpg")) }
        await { (inRow(feed.requireView(), "day 1", R.id.mediaContainer) as ViewGroup).visibility == View.VISIBLE }
        views(inRow(feed.requireView(), "day 1", R.id.mediaContainer), View::class.java).first { it.hasOnClickListeners() }.performClick()
        assertTrue(await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == telvirix.hello.ui.media.view.MediaViewActivity::class.java.name })
    }

    /** F2 "show less" and "follow": FeedPostAdapter's names for the thread header's members and post buttons (ThreadHeaderDelegate's order): the thread's people picker; the composer, whose post lands in the thread. */
    @Test
    fun header_showLessAndFollow() {
        val feed = feed()
        await { feed.view?.findViewById<View>(R.id.membersView) != null }
        feed.requireView().findViewById<View>(R.id.membersView)!!.performClick()
        assertTrue(await { (inSheet() as? telvirix.hello.ui.peoplepicker.PeoplePickerFragment)?.view?.findViewById<View>(R.id.tabsTop) != null })
        views(feed.requireView(), View::class.java).first { it.id == R.id.postOverlay }.performClick()
        val composer = shown(app.composer2.PostCreateFragment::class.java)
        composer.requireView().findViewById<TextView>(R.id.textInput)!!.text = "day 3"
        idle()
        composer.requireView().findViewById<View>(R.id.postButton)!!.performClick()
        assertTrue(await { server.store.posts.values.any { it.threadId == trip.id && it.caption.firstOrNull()?.get("text") == "day 3" } })
    }

    /** F3: one's own reaction tapped: the confirm sheet; "change" opens the stickers, the new one replaces it on the server. */
    @Test
    fun reaction_changedThroughTheConfirmSheet() {
        val feed = feed { server.store.newReaction(bobs.id, me).emoji = "LOVE" }
        val panel = inRow(feed.requireView(), "day 1", R.id.postReactionPanelView) as ViewGroup
        panel.getChildAt(0).performClick()
        idle()
        views(ShadowDialog.getLatestDialog().window!!.decorView, TextView::class.java)[0].performClick()
        idle()
        val sheet = findIn(main.supportFragmentManager, stickers.StickerSheet::class.java)!!
        (sheet.requireView() as ViewGroup).getChildAt(2).performClick()
        assertTrue(await { server.store.reactions.values.single { it.contentId == bobs.id }.emoji == "HAHA" })
    }

    /** The composer from the feed's own post button (not the thread header's). */
    private fun composer(feed: MainFeedFragment): app.composer2.PostCreateFragment {
        val root = feed.requireView()
        views(root, View::class.java).first { it.id == R.id.postButton && it.parent == root }.performClick()
        idle()
        return findIn(main.supportFragmentManager, app.composer2.PostCreateFragment::class.java)!!
    }

    /** F4: a photo whose upload failed shows retry; retried once the file is there, it is posted; cancelled, the row goes. */
    @Test
    fun pendingPost_retryAndCancel() {
        val feed = feed()
        val photo = java.io.File("tmp_feed_${System.nanoTime()}.jpg").apply { deleteOnExit() }
        fun upload() {
            val composer = composer(feed)
            app.di3.AppContainer.getAppComponent().getEventBus().post(app.media.events.MediaSelectionEvent(
                telvirix.hello.core.util.event.media.MediaTarget.Post(trip.id),
                listOf(telvirix.hello.core.model.post.PendingModel.Media(telvirix.hello.core.model.post.MediaType.PHOTO, photo.path, 4, 3))))
            await { composer.requireView().findViewById<RecyclerView>(R.id.mediaList)!!.adapter!!.itemCount == 1 }
            composer.requireView().findViewById<TextView>(R.id.textInput)!!.text = "pic"
            idle()
            composer.requireView().findViewById<View>(R.id.postButton)!!.performClick()
        }
        upload()
        assertTrue(await { feed.view?.findViewById<View>(R.id.retryButton)?.visibility == View.VISIBLE })
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo)
        feed.requireView().findViewById<View>(R.id.retryButton)!!.performClick()
        assertTrue(await { server.store.posts.size == 3 })

        photo.delete()
        upload()
        assertTrue(await { feed.view?.findViewById<View>(R.id.retryButton)?.visibility == View.VISIBLE })
        feed.requireView().findViewById<View>(R.id.cancelButton)!!.performClick()
        assertTrue(await { feed.view?.findViewById<View>(R.id.cancelButton) == null })
    }

    /** F2, P1: a link typed in the composer gets its preview from the server; posted, it is the post's link. */
    @Test
    fun composer_linkPreviewPosted() {
        val feed = feed()
        val composer = composer(feed)
        composer.requireView().findViewById<TextView>(R.id.textInput)!!.text = "look https://example.org/a"
        val media = composer.requireView().findViewById<RecyclerView>(R.id.mediaList)!!
        assertTrue(await { media.adapter?.itemCount == 1 })
        composer.requireView().findViewById<View>(R.id.postButton)!!.performClick()
        assertTrue(await { server.store.posts.size == 3 })
        assertEquals("https://example.org/a", server.store.posts.values.last().media.single()["url"])
        assertTrue(await { views(posts(feed), TextView::class.java).any { "look" in it.text } })
    }
}
