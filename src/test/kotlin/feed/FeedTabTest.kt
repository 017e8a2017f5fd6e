/*
 * Drives the whole app under Robolectric against a stub server. Each test seeds people, a thread
 * and posts in the server's store, signs Ann in through the profile model, launches from the
 * launcher, and taps views found by walking the view tree. Server replies arrive on other threads,
 * so checks go through waitFor, which alternates real sleeps with advancing the main looper. idle
 * only runs main-looper work due within two simulated seconds. Activities the app starts are
 * brought up in turn by launchNext. After each test, frames are resumed, the app's activities are
 * closed and the server is stopped.
 */
package feed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di3.AppContainer
import app.profile.ProfileLiveModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubhost.AppStart
import stubserver.Store
import stubserver.StubServer
import telvirix.hello.ui.base.customview.reaction.PostReactionPanelView
import telvirix.hello.ui.feed.newfeed.MainFeedFragment
import telvirix.hello.ui.feed.newfeed.comments.PostCommentsFragment
import telvirix.hello.ui.main.TrueActivity
import java.time.Duration

/** F1, the feed tab: a signed-in start shows the chosen thread's posts from the stub server, newest first; its post rows' jobs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
class FeedTabTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server and empty
     * store.
     */
    private val server = StubServer().apply { start(0); AppStart.pointAppAt(this) }

    @After
    fun stop() {
        // Undoes the frame pause set in comments_openAndAdd, so the pause does not outlast that
        // test.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false)
        AppStart.closeAll()
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Returns the last activity started after the launcher one, or the launcher activity if it
     * started none. signedInFeed asserts that this is TrueActivity.
     */
    private fun launch(): Activity {
        val shown = AppStart.launch()
        idle()
        return launchNext() ?: shown
    }

    /** Starts the activities started meanwhile, in turn; the last one, or null. */
    private fun launchNext(): Activity? = AppStart.follow { idle() }?.get()

    /**
     * Collects texts depth-first in child order; EditText counts because it is a TextView.
     * feedTab_showsTheChosenThreadsPosts reads "newest first" from this order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Idles until the app has what the server sent (its calls run on their own threads). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + mainscreen.MainScreens.PATIENCE_MILLIS
        // Each round sleeps 250 ms of real time so the server threads can answer, then runs 200 ms
        // of main-looper work. The loop gives up silently at the deadline, so callers assert
        // afterwards.
        while (!mainscreen.MainScreens.holds { done() } && System.currentTimeMillis() < end) { Thread.sleep(250); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
    }

    private fun caption(text: String) = mapOf<String, Any>("text" to text)

    /**
     * Searches depth-first through nested child fragment managers and returns the first match, or
     * null.
     */
    private fun <T> findIn(manager: FragmentManager, type: Class<T>): T? = manager.fragments.firstNotNullOfOrNull {
        if (type.isInstance(it)) type.cast(it) else findIn(it.childFragmentManager, type)
    }

    private fun <T : View> views(view: View, type: Class<T>): List<T> = (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList()

    /**
     * Resolves the id from its resource name at runtime, so the test needs no generated id
     * constant.
     */
    private fun viewsById(root: View, name: String) = views(root, View::class.java).filter {
        it.id != View.NO_ID && it.id == root.resources.getIdentifier(name, "id", root.context.packageName)
    }

    private lateinit var ann: Store.Person
    private lateinit var bob: Store.Person
    private lateinit var second: Store.Post

    /** Ann, signed in, opens the app on the thread Trip: Bob's post "first day", then hers "second day". */
    private fun signedInFeed(before: () -> Unit = {}): MainFeedFragment {
        ann = server.store.newPerson().apply { firstName = "Ann"; lastName = "Lee"; nickname = "ann" }
        bob = server.store.newPerson().apply { firstName = "Bob"; lastName = "Roe"; nickname = "bob" }
        val trip = server.store.newThread(ann.id).apply { title = "Trip"; members.add(bob.id); pinnedBy.add(ann.id) }
        server.store.newPost(trip.id, bob.id).caption.add(caption("first day"))
        second = server.store.newPost(trip.id, ann.id).apply { caption.add(caption("second day")) }

        // before runs once the posts exist but ahead of sign-in and launch, so anything it seeds
        // is part of the first load, as the reaction in reactors_listShown is.
        before()
        // The token the server accepts for Ann must match the one set in the session just below.
        server.sessions["ann-token"] = ann.id
        AppContainer.getAppComponent().getProfileLiveModel().apply {
            setSession(ann.id, "Ann", "Lee", "ann", "ann-token", null, null)
            setAuthState(ProfileLiveModel.AuthorizationState.AUTHORIZED)
        }
        // Picks Trip as the thread the feed opens on.
        AppContainer.getPreferencesApi().feedPreferences.setLastThreadId(trip.id)
        // the notification prompt was answered before: the feed loads at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val shown = launch()
        assertTrue(shown is TrueActivity)
        idle()
        // Waits for "first day", Bob's post, which is the older one.
        return findIn((shown as FragmentActivity).supportFragmentManager, MainFeedFragment::class.java)!!.also { f -> waitFor { "first day" in texts(f.requireView()) } }
    }

    @Test
    fun feedTab_showsTheChosenThreadsPosts() {
        val onScreen = texts(signedInFeed().requireView())
        val second = onScreen.indexOf("second day")
        val first = onScreen.indexOf("first day")
        assertTrue("the thread's posts are shown: $onScreen", second >= 0 && first >= 0)
        // Both indexes come from view-tree order, so the newer "second day" must come earlier.
        assertEquals("newest first", true, second < first)
    }

    /** C1, C2: a post's comment button opens its comments; a comment written there is sent and shown. */
    @Test
    fun comments_openAndAdd() {
        // the comments screen lays itself out again on each frame (its keyboard listener): frames follow the clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val feed = signedInFeed()
        // Added after the feed has loaded; the comments screen still gets it, because it loads
        // when opened.
        server.store.newComment(second.id, null, bob.id).caption.add(caption("nice"))
        viewsById(feed.requireView(), "addCommentTextView").first().performClick()
        idle()
        val screen = launchNext() as FragmentActivity
        val comments = findIn(screen.supportFragmentManager, PostCommentsFragment::class.java)!!
        val list = views(comments.requireView(), androidx.recyclerview.widget.RecyclerView::class.java).maxBy { it.adapter?.itemCount ?: 0 }
        // Once at least two rows exist, scrolling to the last one makes the list bind the row
        // holding "nice".
        waitFor { (list.adapter?.itemCount ?: 0) >= 2 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor { "nice" in texts(comments.requireView()) }
        assertTrue(texts(comments.requireView()).toString(), "nice" in texts(comments.requireView()))

        views(comments.requireView(), EditText::class.java).first().setText("so nice")
        idle() // taps closer than 300 ms to the last one are dropped
        viewsById(comments.requireView(), "sendButton").first().performClick()
        // Waits for both the server store and the list, since the send and the redraw finish
        // separately.
        waitFor { server.store.comments.values.any { it.authorId == ann.id } && "so nice" in texts(list) }
        // single also asserts that Ann sent exactly one comment.
        val sent = server.store.comments.values.single { it.authorId == ann.id }
        assertEquals(second.id, sent.postId)
        assertTrue(texts(list).toString(), "so nice" in texts(list))
    }

    private fun panel(feed: Fragment) = views(feed.requireView(), PostReactionPanelView::class.java).first()

    private fun counter(panel: View) = views(panel, telvirix.hello.ui.base.customview.reaction.ReactionCounterView::class.java).first()

    /** The screen opened shows name. */
    private fun <T : Fragment> opens(feed: Fragment, type: Class<T>, name: String) {
        idle()
        // launchNext returns null when the screen opens inside the current activity, so the feed's
        // own activity is searched instead.
        val screen = findIn(((launchNext() ?: feed.requireActivity()) as FragmentActivity).supportFragmentManager, type)!!
        waitFor { name in texts(screen.requireView()) }
        assertTrue(texts(screen.requireView()).toString(), name in texts(screen.requireView()))
    }

    /** F3: react button -> sticker sheet -> the post's reaction; tapped again: taken back. */
    @Test
    fun reaction_addedAndRemovedThroughTheRow() {
        val feed = signedInFeed()
        val panel = panel(feed)
        panel.getChildAt(1).performClick() // the react button's word, which does what the button does
        idle()
        (findIn(feed.parentFragmentManager, stickers.StickerSheet::class.java)!!.requireView() as ViewGroup).getChildAt(0).performClick()
        // The counter shows "1" once the server has stored the reaction and the row has redrawn.
        waitFor { "1" in texts(panel) }
        // Pairs let one assertion check the server's reactors and the counter text together.
        assertEquals(listOf(ann.id) to listOf("1"), server.store.reactions.values.map { it.userId } to texts(counter(panel)))
        idle()
        panel.getChildAt(0).performClick()
        idle()
        // In the dialog opened by tapping the reaction, the second text is the one this test uses
        // to take the reaction back.
        views(ShadowDialog.getLatestDialog().window!!.decorView, TextView::class.java)[1].performClick()
        waitFor { counter(panel).visibility == View.GONE }
        // Taken back means the server holds no reactions and the counter is hidden.
        assertEquals(0 to View.GONE, server.store.reactions.size to counter(panel).visibility)
    }

    /** F3: the reactions counter opens who reacted. */
    @Test
    fun reactors_listShown() {
        // Seeded before launch, so Bob's reaction is part of the first load and the counter is
        // shown.
        val feed = signedInFeed { server.store.newReaction(second.id, bob.id).emoji = "LOVE" }
        counter(panel(feed)).performClick()
        opens(feed, reactions2.ReactionsFragment::class.java, "Bob Roe")
    }

    /** X1: the messenger button opens the chat list: the user's chats from the server. */
    @Test
    fun messenger_listOpens() {
        val feed = signedInFeed()
        // Bob's message in his conversation with Ann, sent as the raw JSON body the stub store
        // keeps.
        server.store.newMessage(server.store.newConversation(ann.id, bob.id), bob.id, """{"type":"BLANK","id":1,"caption":[{"type":"TEXT","text":"hi"}],"created":0}""")
        viewsById(feed.requireView(), "messengerButton").first().performClick()
        opens(feed, app.messenger.conversation.ConversationsListFragment::class.java, "Bob Roe")
    }
}
