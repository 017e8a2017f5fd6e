/*
 * Drives the bottom bar through its view binding, with no activity involved. Clicks on the
 * binding's buttons must call the tab listeners with a reselect flag, move the selection and leave
 * badge visibility set per tab.
 */
package profile

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.binding.BottomNavigationBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import telvirix.hello.core.ui.navigation.NavigationTab
import telvirix.hello.ui.main.BottomNavigationView

/** M1/M2 rules of the main screen's bottom bar: a tap reports a reselect, one tab is selected, badges per tab. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationViewTest {
    /**
     * The view is built from the application context with no attribute set.
     */
    private val bar = BottomNavigationView(ApplicationProvider.getApplicationContext(), null)
    private val views = BottomNavigationBinding.bind(bar)

    @Test
    fun tappingTheShownTabIsAReselect() {
        val feedTaps = mutableListOf<Boolean>()
        val profileTaps = mutableListOf<Boolean>()
        var friendsTaps = 0
        // The listeners go in this order: feed, friends, two no-ops, profile.
        bar.setTabClickListeners({ feedTaps += it }, { friendsTaps++ }, {}, {}, { profileTaps += it })
        // With FEED selected, the first profile tap is a change (false) and the second is a
        // reselect (true), giving [false, true].
        bar.setSelectedTab(NavigationTab.FEED)

        views.profileButton.performClick()
        // The main looper runs 350 ms of posted work between taps, so each tap is handled before
        // the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        views.profileButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        // No idle follows this tap, yet friendsTaps is expected to be 1.
        views.friendsButton.performClick()

        assertEquals(listOf(false, true), profileTaps)
        // Profile stays selected even though friends was tapped last.
        assertTrue(views.profileButton.isSelected)
        assertFalse(views.feedButton.isSelected)
        assertEquals(1, friendsTaps)
        assertTrue(feedTaps.isEmpty())
    }

    @Test
    fun badgesShowPerTab() {
        bar.setBadgeVisible(NavigationTab.FRIENDS, true)
        bar.setBadgeVisible(NavigationTab.ACTIVITY, true)
        // A later call wins: ACTIVITY ends GONE, and FEED, never set, is expected GONE too.
        bar.setBadgeVisible(NavigationTab.ACTIVITY, false)

        assertEquals(View.VISIBLE, views.friendsBadge.visibility)
        assertEquals(View.GONE, views.activityBadge.visibility)
        assertEquals(View.GONE, views.feedBadge.visibility)
    }
}
