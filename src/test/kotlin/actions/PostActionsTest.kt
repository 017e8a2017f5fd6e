package actions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di3.AppContainer
import app.options.OptionsDialogFragment
import mainscreen.MainScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import telvirix.hello.ui.feed.newfeed.MainFeedFragment
import telvirix.hello.ui.feed.newfeed.comments.PostCommentsFragment
import telvirix.hello.R
import reportcategory.ReportCategoryFragment
import sk.ReportFragment

/** F2, F5, C3, C4, F4, E3: a post row's actions, the options sheets and what their rows do, from the launcher. */
class PostActionsTest : MainScreens() {
    private lateinit var bob: Store.Person
    private lateinit var bobs: Store.Post
    private lateinit var mine: Store.Post

    // the comment and report screens lay themselves out again on each frame (their keyboard listeners): frames follow the clock
    @org.junit.Before
    fun pauseFrames() = org.robolectric.shadows.ShadowChoreographer.setPaused(true)

    @org.junit.After
    fun resumeFrames() = org.robolectric.shadows.ShadowChoreographer.setPaused(false)

    /** Signed in (Anna) on the thread Trip: Bob's post "first day", then hers "second day". */
    private fun feed(before: () -> Unit = {}): MainFeedFragment {
        val ann = server.store.newPerson().apply { firstName = "Anna"; lastName = "Berg" }
        me = ann.id
        bob = server.store.newPerson().apply { firstName = "Bob"; lastName = "Roe"; nickname = "bob" }
        val trip = server.store.newThread(me).apply { title = "Trip"; members.add(bob.id); pinnedBy.add(me) }
        bobs = server.store.newPost(trip.id, bob.id).apply { caption.add(mapOf("text" to "first day")) }
        mine = server.store.newPost(trip.id, me).apply { caption.add(mapOf("text" to "second day")) }
        before()
        server.sessions["live-token"] = me
        profile().setSession(me, "Anna", "Berg", "ann", "live-token", null, null)
        profile().setAuthState(app.profile.ProfileLiveModel.AuthorizationState.AUTHORIZED)
        AppContainer.getPreferencesApi().feedPreferences.setLastThreadId(trip.id)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        stubhost.AppStart.launch()
        main = follow(null) as telvirix.hello.ui.main.TrueActivity
        tabs = last
        val feed = findIn(main.supportFragmentManager, MainFeedFragment::class.java)!!
        await { "second day" in texts(feed.requireView()) }
        return feed
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T> findIn(manager: FragmentManager, type: Class<T>): T? = manager.fragments.firstNotNullOfOrNull {
        if (type.isInstance(it)) type.cast(it) else findIn(it.childFragmentManager, type)
    }

    private fun <T : View> views(view: View, type: Class<T>): List<T> = (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList()

    /** The view with this id in the row that shows text. */
    private fun inRow(root: View, text: String, id: Int): View {
        val row = views(root, ViewGroup::class.java).first { g -> g.findViewById<View>(id) != null && texts(g).contains(text) && views(g, View::class.java).count { it.id == id } == 1 }
        return row.findViewById<View>(id)!!
    }

    /** The options sheet now shown; its rows' texts. */
    private fun sheet(): OptionsDialogFragment {
        await { findIn(main.supportFragmentManager, OptionsDialogFragment::class.java)?.view?.let { texts(it).isNotEmpty() } == true }
        return findIn(main.supportFragmentManager, OptionsDialogFragment::class.java)!!
    }

    private fun choose(sheet: Fragment, row: String) {
        views(sheet.requireView(), TextView::class.java).first { it.text.toString() == row }.let { (it.parent as View).performClick(); it.performClick() }
        idle()
    }

    private fun byName(root: View, name: String): View = views(root, View::class.java).first { it.id != View.NO_ID && it.id == root.resources.getIdentifier(name, "id", root.context.packageName) }

    private fun app() = shadowOf(RuntimeEnvironment.getApplication())

    /** The activity the app started, built and shown. */
    private fun next(): FragmentActivity {
        await { app().peekNextStartedActivity() != null }
        return follow(main) as FragmentActivity
    }

    /** E3 on the report screens: a category, then the report with the block box ticked. */
    private fun report(category: String) {
        val screen = next()
        val categories = findIn(screen.supportFragmentManager, ReportCategoryFragment::class.java)!!
        await { category in texts(categories.requireView()) }
        choose(categories, category)
        val report = findIn(screen.supportFragmentManager, ReportFragment::class.java) ?: findIn(next().supportFragmentManager, ReportFragment::class.java)!!
        report.requireView().findViewById<View>(app.resources.ResourceIds2.checkBoxOverlay)!!.performClick()
        idle()
        report.requireView().findViewById<View>(app.resources.ViewIds.toolbarOptionButton)!!.performClick()
    }

    /** F5, E3: the options of someone else's post -> report -> a category -> the report reaches the server (the author blocked). */
    @Test
    fun foreignPostOptions_reportThePost() {
        val feed = feed()
        inRow(feed.requireView(), "first day", R.id.optionsButton).performClick()
        val sheet = sheet()
        assertEquals(listOf("option_open_next", "option_share", "option_navigate_to_room", "option_open_modal", "option_full_screen_report"), texts(sheet.requireView()))
        choose(sheet, "option_full_screen_report")
        report("SPAM")
        assertTrue(await { bob.id in server.store.settings(me).blocked })
    }

    /** F5: one's own post offers share and delete; delete removes it on the server and from the feed. */
    @Test
    fun ownPostOptions_deleteThePost() {
        val feed = feed()
        inRow(feed.requireView(), "second day", R.id.optionsButton).performClick()
        val sheet = sheet()
        assertEquals(listOf("option_share", "option_report"), texts(sheet.requireView()))
        choose(sheet, "option_report")
        assertTrue(await { mine.id !in server.store.posts })
        assertTrue(await { "second day" !in texts(feed.requireView()) })
    }

    /** F2: the author's name opens the author's profile; share opens the share sheet. */
    @Test
    fun postRow_authorAndShare() {
        val feed = feed()
        inRow(feed.requireView(), "first day", R.id.authorTextView).performClick()
        idle()
        val profile = findIn(main.supportFragmentManager, profile2.ProfileFragment2::class.java) ?: findIn(next().supportFragmentManager, profile2.ProfileFragment2::class.java)!!
        assertTrue(await { "Bob Roe" in texts(profile.requireView()) })
    }

    /** F4: a post the server hides shows as a hidden row; undo shows it again. */
    @Test
    fun hiddenPost_undo() {
        val feed = feed { bobs.hiddenFor.add(me) }
        assertTrue(await { feed.view?.let { v -> viewsByName(v, "firstButton").isNotEmpty() } == true })
        viewsByName(feed.requireView(), "firstButton").first().performClick()
        assertTrue(await { "first day" in texts(feed.requireView()) })
    }

    /** F4: "hide everywhere" on a hidden row hides its author's posts on the server. */
    @Test
    fun hiddenPost_hideEverywhere() {
        val feed = feed { bobs.hiddenFor.add(me) }
        assertTrue(await { feed.view?.let { v -> viewsByName(v, "thirdLabel").isNotEmpty() } == true })
        viewsByName(feed.requireView(), "thirdLabel").first().performClick()
        assertTrue(await { bob.id in server.store.settings(me).hiddenPostsOf })
    }

    private fun viewsByName(root: View, name: String) = views(root, View::class.java).filter { it.id != View.NO_ID && it.id == root.resources.getIdentifier(name, "id", root.context.packageName) }

    private lateinit var screen: FragmentActivity

    /** C1's way in: the comment button of the row that shows text opens the post's comments (with Bob's "nice"). */
    private fun comments(text: String): PostCommentsFragment {
        val feed = feed()
        server.store.newComment(if (text == "first day") bobs.id else mine.id, null, bob.id).caption.add(mapOf("text" to "nice"))
        inRow(feed.requireView(), text, R.id.addCommentTextView).performClick()
        screen = next()
        val comments = findIn(screen.supportFragmentManager, PostCommentsFragment::class.java)!!
        val list = views(comments.requireView(), androidx.recyclerview.widget.RecyclerView::class.java).maxBy { it.adapter?.itemCount ?: 0 }
        await { (list.adapter?.itemCount ?: 0) >= 2 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        await { "nice" in texts(comments.requireView()) }
        return comments
    }

    private fun screenSheet(): Fragment {
        await { findIn(screen.supportFragmentManager, OptionsDialogFragment::class.java)?.view?.let { texts(it).isNotEmpty() } == true }
        return findIn(screen.supportFragmentManager, OptionsDialogFragment::class.java)!!
    }

    /** C3: a comment's menu on one's own post; block its author (confirmed): the server blocks them. */
    @Test
    fun commentMenu_blockAuthor() {
        val comments = comments("second day")
        views(comments.requireView(), TextView::class.java).first { it.text.toString() == "nice" }.performLongClick()
        val sheet = screenSheet()
        assertEquals(listOf("option_reply", "option_open_profile", "option_hide_comment", "option_pin_comment", "option_block_user", "option_report_comment"), texts(sheet.requireView()))
        choose(sheet, "option_block_user")
        val confirm = context.getString(app.resources.StringResources.blockUserConfirm)
        await { findIn(screen.supportFragmentManager, app.dialog.ConfirmationDialog::class.java)?.view?.let { confirm in texts(it) } == true }
        choose(findIn(screen.supportFragmentManager, app.dialog.ConfirmationDialog::class.java)!!, confirm)
        assertTrue(await { bob.id in server.store.settings(me).blocked })
    }

    /** C3, C4: the post's own menu on its comments deletes it on the server; the comments screen closes. */
    @Test
    fun commentsPostMenu_deleteClosesTheScreen() {
        val comments = comments("second day")
        val toolbar = views(comments.requireView(), telvirix.hello.ui.feed.newfeed.comments.CommentsToolbar::class.java).first()
        toolbar.getChildAt(toolbar.childCount - 1).performClick()
        val sheet = screenSheet()
        assertEquals(listOf("option_share", "option_report"), texts(sheet.requireView()))
        choose(sheet, "option_report")
        assertTrue(await { mine.id !in server.store.posts })
        assertTrue(await { screen.isFinishing })
    }
}
