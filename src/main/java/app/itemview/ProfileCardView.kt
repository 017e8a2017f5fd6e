/*
 * Shows a profile card that inflates its binding into itself, where bind fills in the image and
 * texts and makes a tap open the card's link. Images load through Glide with a centre crop and
 * 16dp rounded top corners, with the placeholder drawn in the same shape as a thumbnail and a 150
 * ms crossfade. Calling setDeleteOnClick shows the delete button, and from then on taps on the
 * card no longer open the link.
 */
package app.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.composer2.ProfileCardData
import app.loading.DebouncedClickListener
import app.loading.dpToPx
import app.resources.ResourceIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.databinding.ViewProfileCardBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ProfileCardView(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left, so only the
     * top corners get the 16dp radius and the bottom stays square.
     */
    private val requestOptions =
        RequestOptions().centerCrop()
            .transform(
                CenterCrop(),
                GranularRoundedCorners(
                    dpToPx(16f),
                    dpToPx(16f),
                    0f,
                    0f,
                )
            )
    /**
     * The placeholder request shares requestOptions, so while the real image loads it shows
     * cropped and rounded just like the final picture.
     */
    private val requestBuilder = Glide
        .with(context)
        .load(ResourceIds.profilePlaceholder)
        .apply(requestOptions)
    private val binding = ViewProfileCardBinding.inflate(LayoutInflater.from(context), this)

    fun bind(data: ProfileCardData) {
        with(binding) {
            // Glide.with(view) ties the request to this view's lifecycle.
            Glide.with(this@ProfileCardView)
                .load(data.imageUrl)
                .apply(requestOptions)
                .thumbnail(requestBuilder)
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .into(avatarView)
            titleTextView.text = data.title
            versionTextView.text = data.version
            valueTextView.text = data.value
            root.setOnClickListener(
                DebouncedClickListener(300L) {
                    // The link is not opened while the delete button is shown
                    if (deleteButton.visibility != VISIBLE) {
                        AppRouter.openLink(data.link)
                    }
                }
            )
        }
    }

    /**
     * Nothing in this class hides the button again, so once this is called bind's tap handler
     * never opens the link.
     */
    fun setDeleteOnClick(listener: () -> Unit) {
        binding.deleteButton.apply {
            visibility = VISIBLE
            setOnClickListener(DebouncedClickListener(300L) { listener() })
        }
    }
}
