package recycling

import android.view.View
import imageloading.ImageRequests

/** Clears the image loads of the views of a recycled row. */
object ViewRecycler {
    @JvmStatic
    fun recycle(vararg views: View?) = ImageRequests.clear(*views)
}
