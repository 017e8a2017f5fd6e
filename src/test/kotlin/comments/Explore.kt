package comments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import feed.FeedScreens
import org.junit.Test

class Explore : FeedScreens() {
    private fun dump(v: View, depth: Int = 0) {
        val name = if (v.id != View.NO_ID) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "?" } else ""
        println("  ".repeat(depth) + v.javaClass.simpleName + " " + name + (if (v is TextView) " '" + v.text + "'" else "") + (if (v.visibility != View.VISIBLE) " [vis=" + v.visibility + "]" else "") + (if (v.hasOnClickListeners()) " [click]" else ""))
        if (v is ViewGroup && v.visibility == View.VISIBLE) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    @Test
    fun look() {
        val feed = feed { }
        for (i in 0..5) idle()
        val t = app.di3.AppContainer.preferences().tooltips()
        println("FLAGS home=" + t.homeFeedTooltipShown + " public=" + t.publicThreadTooltipShown + " private=" + t.privateThreadTooltipShown)
        val tv = main.findViewById<View>(telvirix.hello.R.id.tooltip)!!
        val rv = feed.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(telvirix.hello.R.id.recyclerView)!!
        println("HOLDER " + rv.findViewHolderForAdapterPosition(0)?.javaClass)
        println("TOOLTIP vis=" + tv.visibility + " alpha=" + tv.alpha + " texts=" + texts(tv))
    }
}
