package imageloading

import android.view.View
import com.bumptech.glide.Glide

/** Cancels the image loads of recycled views and frees what they hold. */
object ImageRequests {
    @JvmStatic
    fun clear(vararg views: View?) {
        for (view in views) {
            if (view != null) Glide.with(view).clear(view)
        }
    }
}
