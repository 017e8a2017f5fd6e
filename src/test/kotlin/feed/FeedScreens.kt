package feed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.di3.AppContainer
import app.options.OptionsDialogFragment
import mainscreen.MainScreens
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import telvirix.hello.R
import telvirix.hello.ui.feed.newfeed.MainFeedFragment
import telvirix.hello.ui.feed.newfeed.comments.PostCommentsFragment

/** The feed and comments tests' user: Anna, signed in, on the thread Trip (Bob's post "day 1", then hers "day 2"); finds, taps and waits. */
abstract class FeedScreens : MainScreens() {
    protected lateinit var bob: Store.Person
    protected lateinit var trip: Store.Thread
    protected lateinit var bobs: Store.Post
    protected lateinit var mine: Store.Post
    protected lateinit var screen: FragmentActivity

    // frames follow the clock: a screen that lays out each frame (keyboard listeners) fails to settle instead of hanging
    @org.junit.Before
    fun pauseFrames() = org.robolectric.shadows.ShadowChoreographer.setPaused(true)

    /** Starts the app from the launcher on Trip; before runs once the server holds the thread and its posts. */
    protected fun feed(permission: Boolean = true, before: () -> Unit = {}): MainFeedFragment {
        me = server.store.newPerson().apply { firstName = "Anna"; lastName = "Berg"; nickname = "anna" }.id
        bob = server.store.newPerson().apply { firstName = "Bob"; lastName = "Roe"; nickname = "bob" }
        trip = server.store.newThread(me).apply { title = "Trip"; members.add(bob.id); pinnedBy.add(me) }
        bobs = server.store.newPost(trip.id, bob.id).apply { caption.add(mapOf("text" to "day 1")) }
        mine = server.store.newPost(trip.id, me).apply { caption.add(mapOf("text" to "day 2")) }
        before()
        server.sessions["live-token"] = me
        profile().setSession(me, "Anna", "Berg", "anna", "live-token", null, null)
        profile().setAuthState(app.profile.ProfileLiveModel.AuthorizationState.AUTHORIZED)
        AppContainer.getPreferencesApi().feedPreferences.setLastThreadId(trip.id)
        if (permission) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        stubhost.AppStart.launch()
        main = follow(null) as telvirix.hello.ui.main.TrueActivity
        tabs = last
        screen = main
        val feed = findIn(main.supportFragmentManager, MainFeedFragment::class.java)!!
        if (permission) await { texts(feed.requireView()).any { it.startsWith("day ") } } // without it, the feed loads once the prompt is answered
        return feed
    }

    protected fun texts(view: View) = views(view, TextView::class.java).map { it.text.toString() }

    protected fun <T : View> views(view: View, type: Class<T>): List<T> = (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList()

    /** The view with this id in the row that shows text. */
    protected fun inRow(root: View, text: String, id: Int): View =
        views(root, ViewGroup::class.java).first { g -> text in texts(g) && views(g, View::class.java).count { it.id == id } == 1 }.findViewById(id)!!

    /** The fragment of this type on the screen, once showing text. */
    protected fun <T : Fragment> shown(type: Class<T>, text: String? = null): T {
        await { findIn(screen.supportFragmentManager, type)?.view?.let { v -> texts(v).let { if (text == null) it.isNotEmpty() else text in it } } == true }
        return findIn(screen.supportFragmentManager, type)!!
    }

    /** The options sheet shown, with these rows. */
    protected fun sheet(vararg rows: String) = shown(OptionsDialogFragment::class.java).also { assertEquals(rows.toList(), texts(it.requireView())) }

    protected fun choose(sheet: Fragment, row: String) {
        views(sheet.requireView(), TextView::class.java).first { it.text.toString() == row }.let { (it.parent as View).performClick(); it.performClick() }
        idle()
    }

    /** The activity the app started, shown. */
    protected fun next(): FragmentActivity {
        await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return follow(main) as FragmentActivity
    }

    protected fun posts(feed: MainFeedFragment) = feed.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!

    protected fun strip(feed: MainFeedFragment) = feed.requireView().findViewById<RecyclerView>(R.id.threadsRecyclerView)!!

    /** Taps the strip's entry showing title, once it shows. */
    protected fun tapInStrip(feed: MainFeedFragment, title: String) {
        await { texts(strip(feed)).contains(title) }
        views(strip(feed), TextView::class.java).first { it.text.toString() == title }.performClick()
    }

    /** Camp: a private thread of Anna's, pinned, with her post "camp 1". */
    protected fun camp() = server.store.newThread(me).apply {
        title = "Camp"; locked = true; pinnedBy.add(me)
        server.store.newPost(id, me).caption.add(mapOf("text" to "camp 1"))
    }

    /** Runs the screen in steps of 20 ms (its delayed posts then run after the list work they wait for) until done, or for the steps given. */
    protected fun awaitFine(steps: Int = Int.MAX_VALUE, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + PATIENCE_MILLIS
        for (i in 0 until steps) if (done() || System.currentTimeMillis() > end) break else { Thread.sleep(20); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
        return done()
    }

    /** Taps the Compose node showing text under root (its click action); false while none shows it. */
    protected fun tapCompose(root: View, text: String): Boolean {
        val node = views(root, View::class.java).filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .firstOrNull { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text == text } == true } ?: return false
        node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        return true
    }

    /** Waits until the list, scrolled to its last row, shows the text (a row may fill the list). */
    protected fun awaitAtEnd(list: RecyclerView, text: String) = await { list.scrollToPosition(list.adapter!!.itemCount - 1); text in texts(list) }

    /** The list showing the most rows. */
    protected fun list(root: View) = views(root, RecyclerView::class.java).maxBy { it.adapter?.itemCount ?: 0 }

    /** C1's way in: the post's comment button opens its comments (with Bob's "nice"). */
    protected fun comments(before: () -> Unit = {}, post: () -> Store.Post): PostCommentsFragment {
        val feed = feed()
        server.store.newComment(post().id, null, bob.id).caption.add(mapOf("text" to "nice"))
        before()
        inRow(feed.requireView(), post().caption[0]["text"] as String, R.id.addCommentTextView).performClick()
        screen = next()
        val comments = shown(PostCommentsFragment::class.java)
        val list = list(comments.requireView())
        await { list.adapter!!.itemCount >= 2 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        return shown(PostCommentsFragment::class.java, "nice")
    }
}
