package actions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di3.AppContainer
import app.options.OptionsDialogFragment
import feed.FeedScreens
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
class PostActionsTest : FeedScreens() {
    /** E3: a category, then the report, with the block box ticked or not. */
    private fun reportSpam(block: Boolean = true) {
        screen = next()
        choose(shown(ReportCategoryFragment::class.java, "SPAM"), "SPAM")
        val report = findIn(screen.supportFragmentManager, ReportFragment::class.java)!!.requireView()
        if (block) report.findViewById<View>(app.resources.ResourceIds2.checkBoxOverlay)!!.performClick()
        idle()
        views(report, TextView::class.java).first { it.text.toString() == "submit" && it.isShown && it.isEnabled }.performClick()
    }

    /** F5, E3: someone else's post's options -> report -> a category -> the report reaches the server; the sheet that follows over the feed hides the post, which the reloaded feed shows hidden. */
    @Test
    fun foreignPostOptions_reportThePost() {
        val feed = feed()
        inRow(feed.requireView(), "day 1", R.id.optionsButton).performClick()
        val sheet = sheet("option_open_next", "option_share", "option_navigate_to_room", "option_open_modal", "option_full_screen_report")
        choose(sheet, "option_full_screen_report")
        reportSpam(block = false)
        awaitFine { screen.isFinishing } // the report screens close; the sheet follows half a second later, over the feed
        screen = main
        choose(shown(app.dialog.ConfirmationDialog::class.java, "report_sent_post_title"), "report_hide_post")
        assertEquals(listOf("POST", bobs.id), listOf(server.store.reports[0]["type"], server.store.reports[0]["target_id"]))
        assertTrue(await { me in bobs.hiddenFor }) // the hide names the post by its guid
        tap(R.id.feedButton) // reselected, the feed reloads
        val undo = context.resources.getIdentifier("firstButton", "id", context.packageName)
        assertTrue(await { feed.view?.findViewById<View>(undo) != null })
    }

    /** F5: someone else's post's "go to its thread" on the home feed opens the thread's screen. */
    @Test
    fun foreignPostOptions_navigateToTheThread() {
        val feed = feed()
        inRow(feed.requireView(), "day 1", R.id.optionsButton).performClick()
        choose(sheet("option_open_next", "option_share", "option_navigate_to_room", "option_open_modal", "option_full_screen_report"), "option_navigate_to_room")
        screen = next()
        shown(app.pritenex.PriteNexFragment::class.java, "day 1")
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
        // the share button's word: after the react button, its word, the counter and the share button
        (inRow(feed.requireView(), "day 1", R.id.postReactionPanelView) as ViewGroup).getChildAt(4).performClick()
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

    /** C3, C4: a comment's menu; block its author (confirmed): the server blocks them; their post's comments close. */
    @Test
    fun commentMenu_blockAuthor() {
        val comments = comments { bobs }
        views(comments.requireView(), TextView::class.java).first { it.text.toString() == "nice" }.performLongClick()
        val sheet = sheet("option_reply", "option_open_profile", "option_hide_comment", "option_block_user", "option_report_comment")
        System.gc()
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
