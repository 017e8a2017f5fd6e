package feed

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import telvirix.hello.R

/** The home feed's first-run tooltips: each kind of thread explains itself once; its flag is kept. */
class TooltipRulesTest : FeedScreens() {
    @Test
    fun privateThreadTooltip_shownOnce() {
        val feed = feed { camp() }
        val tooltip = main.findViewById<View>(R.id.tooltip)!!
        fun choose(title: String) = tapInStrip(feed, title)
        choose("Camp")
        assertTrue(awaitFine { texts(tooltip).any { "Camp" in it } && tooltip.visibility == View.VISIBLE })
        // tapped away (a tap while it fades in is dropped)
        assertTrue(awaitFine { if (tooltip.visibility == View.VISIBLE) tooltip.performClick(); tooltip.visibility == View.GONE })

        choose("Trip")
        assertTrue(awaitFine { "day 1" in texts(posts(feed)) })
        choose("Camp")
        assertTrue(awaitFine { "camp 1" in texts(posts(feed)) })
        awaitFine(50) { tooltip.visibility == View.VISIBLE }
        assertEquals(View.GONE, tooltip.visibility)
        val flags = app.di3.AppContainer.preferences().tooltips()
        assertEquals(listOf(true, true), listOf(flags.publicThreadTooltipShown, flags.privateThreadTooltipShown))
    }
}
