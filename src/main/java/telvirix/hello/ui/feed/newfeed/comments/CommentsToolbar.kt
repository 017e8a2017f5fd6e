/*
 * Builds a horizontal bar in code: a back icon with its word, the author's avatar, a title that
 * takes the spare width, then the options word and icon. bindPost fills the avatar and title from
 * a post, and the two listener setters attach to the back and options icons.
 */
package telvirix.hello.ui.feed.newfeed.comments

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import postitems.PostItem

/**
 * The comments screen's bar: back, the post author's avatar and name, and the post's options button (each button with
 * its word beside it).
 */
class CommentsToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Forty density-independent pixels converted to pixels is the side of each icon. The title's
     * left padding is a quarter of it, so it is 10 dp at any density.
     */
    private val size = (40 * resources.displayMetrics.density).toInt()
    private val backButton = ImageView(context).apply { setImageResource(android.R.drawable.ic_media_previous) }
    private val avatarView = ImageView(context)
    private val titleView = TextView(context).apply { setPadding(size / 4, 0, 0, 0) }
    private val optionsButton = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_more) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(backButton, LayoutParams(size, size))
        addView(TextView(context).apply { setText(telvirix.hello.R.string.backButton) })
        addView(avatarView, LayoutParams(size, size))
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(context).apply { setText(telvirix.hello.R.string.optionsButton) })
        addView(optionsButton, LayoutParams(size, size))
    }

    fun setOnBackListener(listener: () -> Unit) = backButton.setOnClickListener { listener() }

    /**
     * The listener runs when the options icon is tapped. The word next to it has no click listener
     * of its own.
     */
    fun setOnSearchListener(listener: () -> Unit) = optionsButton.setOnClickListener { listener() }

    /** Shows whose post the comments are on. */
    fun bindPost(post: PostItem, glide: RequestManager) {
        titleView.text = post.defaultAuthor.name
        // The author's avatar is loaded through the caller's Glide request manager and cropped to
        // a circle.
        glide.load(post.defaultAuthor.avatar).apply(RequestOptions.circleCropTransform()).into(avatarView)
    }
}
