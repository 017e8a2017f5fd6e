/*
 * Shows media as a horizontal pager of image and video rows, one page per swipe. The list and the
 * start index live in companion fields that setMedia fills before the activity starts. onCreate
 * turns them into rows and scrolls to the start. A tap on any page flips controlsVisible and
 * rebuilds the rows with the new value.
 */
package telvirix.hello.ui.media.view

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Surface
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.di3.AppContainer
import app.player.PlayerViewModel
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import items.ImageItem
import items.VideoItem
import listeners.MediaActionListener
import sections.ListItem
import telvirix.hello.core.model.feed.MediaType
import telvirix.hello.core.model.feed.PostMediaModel

/**
 * A post's photos and videos full screen, one per page, starting at the tapped one. The screens
 * hand the media over with setMedia (or prepareMedia) just before opening it.
 */
class MediaViewActivity : AppCompatActivity() {

    companion object {
        /**
         * These fields are shared by every instance and keep their values after the activity
         * closes, until the next setMedia call.
         */
        private var media: List<PostMediaModel> = emptyList()
        private var startIndex = 0

        @JvmStatic
        fun setMedia(media: List<PostMediaModel>, index: Int) {
            this.media = media
            startIndex = index
        }

        @JvmStatic
        fun prepareMedia(media: List<PostMediaModel>, index: Int) = setMedia(media, index)
    }

    private lateinit var player: PlayerViewModel
    private lateinit var adapter: ListDelegationAdapter<List<ListItem>>
    private var controlsVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        player = AppContainer.createComponent().playerViewModel()
        lifecycle.addObserver(player)
        val onTap = MediaActionListener { toggleControls() }
        @Suppress("UNCHECKED_CAST")
        adapter = ListDelegationAdapter(
            ImageItemAdapter(Glide.with(this), onTap, {}, {}) as AdapterDelegate<List<ListItem>>,
            VideoItemAdapter(player, onTap) as AdapterDelegate<List<ListItem>>,
        )
        val pages = RecyclerView(this).apply {
            setBackgroundColor(Color.BLACK)
            layoutManager = LinearLayoutManager(this@MediaViewActivity, RecyclerView.HORIZONTAL, false)
            adapter = this@MediaViewActivity.adapter
        }
        // The snap helper settles each fling on a whole page.
        PagerSnapHelper().attachToRecyclerView(pages)
        setContentView(pages)
        adapter.items = pages()
        // Keeps the start on a real page. For example, index 5 of three items goes to 2, and an
        // empty list gives 0.
        pages.scrollToPosition(startIndex.coerceIn(0, maxOf(0, media.size - 1)))
    }

    private fun pages(): List<ListItem> = media.map {
        // A video without a videoUrl falls back to url. An image tries photoUrl, then gifUrl, then
        // url.
        if (it.type == MediaType.VIDEO) VideoItem(it.id, it.videoUrl ?: it.url, controlsVisible, marginMode())
        else ImageItem(it.id, it.photoUrl ?: it.gifUrl ?: it.url)
    }

    /** Where the navigation bar is: below (portrait), right or left (landscape, by rotation). */
    private fun marginMode(): Int = when {
        resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE -> 0
        // Rotation 270 gives 2. Any other landscape rotation, or a null display, gives 1.
        display?.rotation == Surface.ROTATION_270 -> 2
        else -> 1
    }

    private fun toggleControls() {
        controlsVisible = !controlsVisible
        adapter.items = pages()
        // The payload reaches the delegates' bind call, so the bound rows can update their
        // controls without a full rebind.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, "payload_show_control")
    }
}
