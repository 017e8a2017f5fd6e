package app.loading

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The image loader (Glide) of a view, fragment or context, under the names the callers use. */
object GlideUtils {
    @JvmStatic fun with(view: View): RequestManager = Glide.with(view)
    @JvmStatic fun with(fragment: Fragment): RequestManager = Glide.with(fragment)
    @JvmStatic fun fromView(view: View): RequestManager = with(view)
    @JvmStatic fun requestManagerFor(view: View): RequestManager = with(view)
    @JvmStatic fun fromContext(context: Context): RequestManager = Glide.with(context)
}
