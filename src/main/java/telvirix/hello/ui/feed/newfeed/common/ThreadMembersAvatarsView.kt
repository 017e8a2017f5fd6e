package telvirix.hello.ui.feed.newfeed.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import databinding.ThreadMembersAvatarsBinding
import extensions.dpToPx
import extensions.setPaddings
import app.shell.TextFormatter
import app.textfield.PathOutlineProvider
import postitems.ThreadHeaderItem
import res.R

class ThreadMembersAvatarsView(
  context: Context,
  set: AttributeSet?,
) : ConstraintLayout(context, set) {

  init {
    // 16dp of horizontal padding. With clipToPadding off, avatars and outlines can draw into it.
    setPaddings(dpToPx(16f).toInt(), 0, dpToPx(16f).toInt(), 0)
    clipToPadding = false
  }

  private val avatarOutline = PathOutlineProvider(0)
  private val binding = ThreadMembersAvatarsBinding.inflate(LayoutInflater.from(context), this)
  private val avatarRequestOptions = RequestOptions()
    .centerCrop()
    .override(resources.getDimensionPixelOffset(R.dimen.avatar_size))
    .transform(transform.CropTransformation(), transform.MaskTransformation(R.drawable.avatar_mask))
    .error(R.drawable.avatar_mask)
    .placeholder(R.drawable.avatar_placeholder)

  init {
    // Runs after binding is inflated, because initializers run in declaration order, so the
    // children exist here.
    children.forEach {
      it.outlineProvider = avatarOutline
    }
  }

  fun setMembers(item: ThreadHeaderItem) {
    loadAvatars(
      item.members.map { user -> user.image }.toTypedArray(),
      item.count
    )
  }

  /** loadAvatars under the name the tooltip view (Java) calls. */
  fun setAvatars(thumbnailUrls: Array<String?>, count: Int) = loadAvatars(thumbnailUrls, count)

  // Shows up to five avatars; members beyond that are shown as a "+N" counter.
  fun loadAvatars(thumbnailUrls: Array<String?>, count: Int) {
    // Only five avatars are shown. For example, count 8 gives "+3", in compact form.
    if (count > 5) {
      binding.countTextView.run {
        text = "+${TextFormatter.instance.formatCompactCount(count - 5L, this@ThreadMembersAvatarsView.resources)}"
        visibility = VISIBLE
      }
    } else {
      binding.countTextView.run {
        visibility = GONE
      }
    }
    // Assumes at least five ImageView children. With fewer, indexing throws.
    val imageViewList = children.filter(ImageViewPredicate.IMAGE_VIEW_FILTER).toList()
    for (i in 0 until 5) {
      val imageView = imageViewList[i] as ImageView
      imageView.run {
        // When count is below five, the unused slots are hidden.
        visibility = if (i < count) VISIBLE else GONE
      }
      if (i < count) {
        // If there are fewer URLs than count, getOrNull passes null instead of throwing.
        Glide.with(this)
          .load(thumbnailUrls.getOrNull(i))
          .apply(avatarRequestOptions)
          .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(150))
          .into(imageView)
      }
    }
  }

  private class ImageViewPredicate : Function1<Any?, Boolean> {

    override fun invoke(p1: Any?): Boolean {
      // Keeps only ImageViews, so the count TextView is left out of the slots.
      return p1 is ImageView
    }

    companion object {
      val IMAGE_VIEW_FILTER = ImageViewPredicate()
    }
  }
}
