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

    // the comment and report screens lay out again on each frame (keyboard listeners): frames follow the clock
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
        screen = main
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
    private fun inRow(root: View, text: String, id: Int): View =
        views(root, ViewGroup::class.java).first { g -> text in texts(g) && views(g, View::class.java).count { it.id == id } == 1 }.findViewById(id)!!

    private lateinit var screen: FragmentActivity

    /** The fragment of this type on the screen, once it shows text. */
    private fun <T : Fragment> shown(type: Class<T>, text: String? = null): T {
        await { findIn(screen.supportFragmentManager, type)?.view?.let { v -> texts(v).let { if (text == null) it.isNotEmpty() else text in it } } == true }
        return findIn(screen.supportFragmentManager, type)!!
    }

    private fun sheet() = shown(OptionsDialogFragment::class.java)

    private fun choose(sheet: Fragment, row: String) {
        views(sheet.requireView(), TextView::class.java).first { it.text.toString() == row }.let { (it.parent as View).performClick(); it.performClick() }
        idle()
    }

    /** The activity the app started, built and shown. */
    private fun next(): FragmentActivity {
        await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return follow(main) as FragmentActivity
    }

    /** E3 on the screens the app opened: a category, then the report with the block box ticked. */
    private fun reportSpam() {
        screen = next()
        choose(shown(ReportCategoryFragment::class.java, "SPAM"), "SPAM")
        val report = findIn(screen.supportFragmentManager, ReportFragment::class.java)!!.requireView()
        report.findViewById<View>(app.resources.ResourceIds2.checkBoxOverlay)!!.performClick()
        idle()
        report.findViewById<View>(app.resources.ViewIds.toolbarOptionButton)!!.performClick()
    }

    /** F5, E3: the options of someone else's post -> report -> a category -> the report reaches the server (the author blocked). */
    @Test
    fun foreignPostOptions_reportThePost() {
        val feed = feed()
        inRow(feed.requireView(), "first day", R.id.optionsButton).performClick()
        val sheet = sheet()
        assertEquals(listOf("option_open_next", "option_share", "option_navigate_to_room", "option_open_modal", "option_full_screen_report"), texts(sheet.requireView()))
        choose(sheet, "option_full_screen_report")
        reportSpam()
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

    /** F2, F5, E3: the author's name opens the author's profile; its menu -> report the person (and block). */
    @Test
    fun postRow_authorsProfileMenu_reportThePerson() {
        val feed = feed()
        inRow(feed.requireView(), "first day", R.id.authorTextView).performClick()
        idle()
        shown(profile2.ProfileFragment2::class.java, "Bob Roe").requireView().findViewById<View>(app.resources.ResourceIds2.settingsButton)!!.performClick()
        val sheet = sheet()
        assertEquals(listOf("option_open_profile", "option_block_user", "option_report"), texts(sheet.requireView()))
        choose(sheet, "option_report")
        reportSpam()
        assertTrue(await { bob.id in server.store.settings(me).blocked })
    }

    /** F4: a post the server hides shows as a hidden row; undo shows it again. */
    @Test
    fun hiddenPost_undo() {
        val feed = hiddenRowTap("firstButton")
        assertTrue(await { "first day" in texts(feed.requireView()) })
    }

    /** F4: "hide everywhere" on a hidden row hides its author's posts on the server. */
    @Test
    fun hiddenPost_hideEverywhere() {
        hiddenRowTap("thirdLabel")
        assertTrue(await { bob.id in server.store.settings(me).hiddenPostsOf })
    }

    /** The feed with Bob's post hidden for Anna (the server says so); taps the hidden row's view of that id name. */
    private fun hiddenRowTap(name: String): MainFeedFragment {
        val feed = feed { bobs.hiddenFor.add(me) }
        val id = context.resources.getIdentifier(name, "id", context.packageName)
        await { feed.view?.findViewById<View>(id) != null }
        feed.requireView().findViewById<View>(id)!!.performClick()
        return feed
    }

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

    /** C3, C4: a comment's menu; block its author (confirmed): the server blocks them; their post's comments close. */
    @Test
    fun commentMenu_blockAuthor() {
        val comments = comments("first day")
        views(comments.requireView(), TextView::class.java).first { it.text.toString() == "nice" }.performLongClick()
        val sheet = sheet()
        assertEquals(listOf("option_reply", "option_open_profile", "option_hide_comment", "option_block_user", "option_report_comment"), texts(sheet.requireView()))
        choose(sheet, "option_block_user")
        val confirm = context.getString(app.resources.StringResources.blockUserConfirm)
        choose(shown(app.dialog.ConfirmationDialog::class.java, confirm), confirm)
        assertTrue(await { bob.id in server.store.settings(me).blocked })
        assertTrue(await { screen.isFinishing })
    }

    /** C3, C4: the post's own menu on its comments deletes it on the server; the comments screen closes. */
    @Test
    fun commentsPostMenu_deleteClosesTheScreen() {
        val comments = comments("second day")
        val toolbar = views(comments.requireView(), telvirix.hello.ui.feed.newfeed.comments.CommentsToolbar::class.java).first()
        toolbar.getChildAt(toolbar.childCount - 1).performClick()
        val sheet = sheet()
        assertEquals(listOf("option_share", "option_report"), texts(sheet.requireView()))
        choose(sheet, "option_report")
        assertTrue(await { mine.id !in server.store.posts })
        assertTrue(await { screen.isFinishing })
    }
}
