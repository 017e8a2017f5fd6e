package imageloading

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Runs onReady once an image has loaded; the load itself goes on to its target as usual. */
class ImageLoadListener<T>(private val onReady: () -> Unit) : RequestListener<T> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean) = false

    override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onReady()
        return false
    }
}
