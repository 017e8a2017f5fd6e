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
import telvirix.hello.ui.feed.newfeed.comments.*
import telvirix.hello.R
import reportcategory.ReportCategoryFragment
import sk.ReportFragment

/** F2, F5, C3, C4, F4, E3: post rows' actions, the options sheets and what their rows do, from the launcher. */
class PostActionsTest : MainScreens() {
    private lateinit var bob: Store.Person
    private lateinit var bobs: Store.Post
    private lateinit var mine: Store.Post

    // comment and report screens lay out each frame (keyboard listeners): frames follow the clock
    @org.junit.Before
    fun pauseFrames() = org.robolectric.shadows.ShadowChoreographer.setPaused(true)

    @org.junit.After
    fun resumeFrames() = org.robolectric.shadows.ShadowChoreographer.setPaused(false)

    /** Signed in (Anna) on the thread Trip: Bob's post "day 1", then hers "day 2". */
    private fun feed(before: () -> Unit = {}): MainFeedFragment {
        me = server.store.newPerson().apply { firstName = "Anna"; lastName = "Berg" }.id
        bob = server.store.newPerson().apply { firstName = "Bob"; lastName = "Roe"; nickname = "bob" }
        val trip = server.store.newThread(me).apply { title = "Trip"; members.add(bob.id); pinnedBy.add(me) }
        bobs = server.store.newPost(trip.id, bob.id).apply { caption.add(mapOf("text" to "day 1")) }
        mine = server.store.newPost(trip.id, me).apply { caption.add(mapOf("text" to "day 2")) }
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
        await { "day 2" in texts(feed.requireView()) }
        return feed
    }

    private fun texts(view: View) = views(view, TextView::class.java).map { it.text.toString() }

    private fun <T> findIn(manager: FragmentManager, type: Class<T>): T? = manager.fragments.firstNotNullOfOrNull {
        if (type.isInstance(it)) type.cast(it) else findIn(it.childFragmentManager, type)
    }

    private fun <T : View> views(view: View, type: Class<T>): List<T> = (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList()

    /** The view with this id in the row that shows text. */
    private fun inRow(root: View, text: String, id: Int): View =
        views(root, ViewGroup::class.java).first { g -> text in texts(g) && views(g, View::class.java).count { it.id == id } == 1 }.findViewById(id)!!

    private lateinit var screen: FragmentActivity

    /** The fragment of this type on the screen, once showing text. */
    private fun <T : Fragment> shown(type: Class<T>, text: String? = null): T {
        await { findIn(screen.supportFragmentManager, type)?.view?.let { v -> texts(v).let { if (text == null) it.isNotEmpty() else text in it } } == true }
        return findIn(screen.supportFragmentManager, type)!!
    }

    /** The options sheet shown, with these rows. */
    private fun sheet(vararg rows: String) = shown(OptionsDialogFragment::class.java).also { assertEquals(rows.toList(), texts(it.requireView())) }

    private fun choose(sheet: Fragment, row: String) {
        views(sheet.requireView(), TextView::class.java).first { it.text.toString() == row }.let { (it.parent as View).performClick(); it.performClick() }
        idle()
    }

    /** The activity the app started, shown. */
    private fun next(): FragmentActivity {
        await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return follow(main) as FragmentActivity
    }

    /** E3: a category, then the report with the block box ticked. */
    private fun reportSpam() {
        screen = next()
        choose(shown(ReportCategoryFragment::class.java, "SPAM"), "SPAM")
        val report = findIn(screen.supportFragmentManager, ReportFragment::class.java)!!.requireView()
        report.findViewById<View>(app.resources.ResourceIds2.checkBoxOverlay)!!.performClick()
        idle()
        report.findViewById<View>(app.resources.ViewIds.toolbarOptionButton)!!.performClick()
    }

    /** F5, E3: someone else's post's options -> report -> a category -> the report reaches the server (the author blocked). */
    @Test
    fun foreignPostOptions_reportThePost() {
        val feed = feed()
        inRow(feed.requireView(), "day 1", R.id.optionsButton).performClick()
        val sheet = sheet("option_open_next", "option_share", "option_navigate_to_room", "option_open_modal", "option_full_screen_report")
        choose(sheet, "option_full_screen_report")
        reportSpam()
        assertTrue(await { bob.id in server.store.settings(me).blocked })
    }

    /** F5: own post: share and delete; delete removes it on the server and from the feed. */
    @Test
    fun ownPostOptions_deleteThePost() {
        val feed = feed()
        inRow(feed.requireView(), "day 2", R.id.optionsButton).performClick()
        val sheet = sheet("option_share", "option_report")
        choose(sheet, "option_report")
        assertTrue(await { mine.id !in server.store.posts })
        assertTrue(await { "day 2" !in texts(feed.requireView()) })
    }

    /** F2, F5, E3: share opens the share sheet; the author's name opens their profile; its menu -> report the person (and block). */
    @Test
    fun postRow_shareAndAuthorsProfileMenu_reportThePerson() {
        val feed = feed()
        (inRow(feed.requireView(), "day 1", R.id.postReactionPanelView) as ViewGroup).getChildAt(2).performClick()
        assertTrue(await { findIn(main.supportFragmentManager, share.SharePostFragment::class.java) != null })
        inRow(feed.requireView(), "day 1", R.id.authorTextView).performClick()
        idle()
        shown(profile2.ProfileFragment2::class.java, "Bob Roe").requireView().findViewById<View>(app.resources.ResourceIds2.settingsButton)!!.performClick()
        val sheet = sheet("option_open_profile", "option_block_user", "option_report")
        choose(sheet, "option_report")
        reportSpam()
        assertTrue(await { bob.id in server.store.settings(me).blocked })
    }

    /** F4: a post the server hides shows as a hidden row; undo shows it; "hide everywhere" hides its author's posts (server). */
    @Test
    fun hiddenPost_undo() = assertTrue(hiddenRowTap("firstButton").let { await { "day 1" in texts(it.requireView()) } })

    @Test
    fun hiddenPost_hideEverywhere() = assertTrue(hiddenRowTap("thirdLabel").let { await { bob.id in server.store.settings(me).hiddenPostsOf } })

    /** Bob's post hidden for Anna by the server; taps that view of the hidden row. */
    private fun hiddenRowTap(name: String): MainFeedFragment {
        val feed = feed { bobs.hiddenFor.add(me) }
        val id = context.resources.getIdentifier(name, "id", context.packageName)
        await { feed.view?.findViewById<View>(id) != null }
        feed.requireView().findViewById<View>(id)!!.performClick()
        return feed
    }

    /** C1's way in: the post's comment button opens its comments (with Bob's "nice"). */
    private fun comments(post: () -> Store.Post): PostCommentsFragment {
        val feed = feed()
        server.store.newComment(post().id, null, bob.id).caption.add(mapOf("text" to "nice"))
        inRow(feed.requireView(), post().caption[0]["text"] as String, R.id.addCommentTextView).performClick()
        screen = next()
        val comments = shown(PostCommentsFragment::class.java)
        val list = views(comments.requireView(), androidx.recyclerview.widget.RecyclerView::class.java).maxBy { it.adapter?.itemCount ?: 0 }
        await { list.adapter!!.itemCount >= 2 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        return shown(PostCommentsFragment::class.java, "nice")
    }

    /** C3, C4: a comment's menu; block its author (confirmed): the server blocks them; their post's comments close. */
    @Test
    fun commentMenu_blockAuthor() {
        val comments = comments { bobs }
        views(comments.requireView(), TextView::class.java).first { it.text.toString() == "nice" }.performLongClick()
        val sheet = sheet("option_reply", "option_open_profile", "option_hide_comment", "option_block_user", "option_report_comment")
        choose(sheet, "option_block_user")
        val confirm = context.getString(app.resources.StringResources.blockUserConfirm)
        choose(shown(app.dialog.ConfirmationDialog::class.java, confirm), confirm)
        assertTrue(await { bob.id in server.store.settings(me).blocked })
        assertTrue(await { screen.isFinishing })
    }

    /** C3, C4: the post's own menu on its comments deletes it on the server; the comments screen closes. */
    @Test
    fun commentsPostMenu_deleteClosesTheScreen() {
        val comments = comments { mine }
        val toolbar = views(comments.requireView(), CommentsToolbar::class.java).first()
        toolbar.getChildAt(toolbar.childCount - 1).performClick()
        val sheet = sheet("option_share", "option_report")
        choose(sheet, "option_report")
        assertTrue(await { mine.id !in server.store.posts })
        assertTrue(await { screen.isFinishing })
    }
}
