/*
 * Shows a scrollable, white-backed list of gallery folders, each as a fixed-height row with a
 * rounded thumbnail, a title and an item count, and reports taps through a single listener. The
 * constructor builds a scroll view holding a vertical container, then a thin shadow strip over it
 * that appears only once the list has scrolled away from the top. Calling showFolders empties the
 * list, recycling its thumbnails, and adds one row per folder; clearFolders does the same emptying
 * and also hides the view. Thumbnails load through the request manager the caller supplies.
 */
package telvirix.hello.ui.base.customview

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import mediamodel.MediaFolder as GalleryFolder
import images.ViewRecycler as ImageRecycler
import app.loading.DebouncedClickListener
import app.loading.dpToPx
import app.loading.setPaddingValues
import app.loading.setTextColorRes
import app.navigation.LayoutParamsFactory
import app.resources.ColorIds
import app.resources.ResourceIds
import app.resources.StyleIds
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.math.roundToInt

class GalleryFoldersContainerView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Base margin step in dp; for example the thumbnail starts at 2 × 8 = 16 dp and the text
         * at 12 × 8 = 96 dp.
         */
        const val CONTENT_SPACING = 8
    }

    /**
     * Thumbnails are decoded at 64 dp, center-cropped and then given 4 dp rounded corners; a
     * failed load shows a stub image.
     */
    private val requestOptions by lazy {
        RequestOptions()
            .override(dpToPx(64f).toInt())
            .transform(
                CenterCrop(),
                RoundedCorners(dpToPx(4f).toInt())
            )
            .error(ResourceIds.imageFailStub)
    }

    private var scrollView: NestedScrollView? = null
    private var folderContainer: LinearLayout? = null
    private var scrollShadow: View? = null

    private var folderClickListener: ((GalleryFolder) -> Unit)? = null

    init {
        setBackgroundResource(android.R.color.white)
        // The scroll view is added before the shadow so the shadow is the later child and draws on
        // top of the list.
        addScrollView()
        addScrollShadow()
    }

    fun setFolderClickListener(listener: (GalleryFolder) -> Unit) {
        this.folderClickListener = listener
    }

    /**
     * Only the bottom padding changes, and because the scroll view does not clip to padding the
     * last rows can scroll into that space.
     */
    fun setBottomPadding(bottomPadding: Int) {
        scrollView?.setPaddingValues(bottom = bottomPadding)
    }

    /**
     * Each row is a FrameLayout whose direct children include the thumbnail, so image views are
     * gathered from the children of each row, not from the container itself.
     */
    fun clearFolders() {
        // Thumbnails sit one level down, inside each folder item
        val imageViewItems = (folderContainer?.children
            ?.mapNotNull { (it as? ViewGroup)?.children }
            ?.flatten()
            ?: emptySequence())
            .filterIsInstance<ImageView>()
            .toList()

        // Thumbnails are handed to the recycler before the rows are detached.
        ImageRecycler.recycle(*imageViewItems.toTypedArray())

        folderContainer?.removeAllViews()

        this.isGone = true
    }

    fun showFolders(
        folders: List<GalleryFolder>,
        requestManager: RequestManager
    ) {
        this.isVisible = true

        // clearFolders hides the view, so visibility is set again right after it.
        clearFolders()
        this.isVisible = true

        // Rows are added in list order; an empty list leaves the view visible with no rows.
        folders.forEach { folder ->
            folderContainer?.addView(createFolderItem(folder, requestManager))
        }
    }

    /**
     * Needs scrollView to be set already, which addScrollView does before calling this; otherwise
     * the container is never attached.
     */
    private fun addFolderContainer() {
        folderContainer = LinearLayout(context).apply {
            layoutParams = LayoutParamsFactory.createLayoutParams(
                context,
                widthInDp = MATCH_PARENT,
                heightInDp = WRAP_CONTENT,
                gravity = Gravity.TOP
            )

            val topAndBottomPadding = dpToPx(4f).roundToInt()
            setPaddingValues(
                top = topAndBottomPadding,
                bottom = topAndBottomPadding
            )

            orientation = LinearLayout.VERTICAL
            scrollView?.addView(this)
        }
    }

    private fun addScrollShadow() {
        scrollShadow = View(context).apply {
            layoutParams = LayoutParamsFactory.createLayoutParams(
                context,
                widthInDp = MATCH_PARENT,
                heightInDp = 4,
                gravity = Gravity.TOP
            )

            setBackgroundResource(ResourceIds.bottomSheetShadow)
            isGone = true

            addView(this)
        }
    }

    /**
     * Each row is 72 dp tall, so the 64 dp thumbnail fits with 4 dp above and below when centered
     * vertically.
     */
    private fun createFolderItem(
        folder: GalleryFolder,
        requestManager: RequestManager
    ): FrameLayout {
        return FrameLayout(context).apply {
            layoutParams = LayoutParamsFactory.createWeightedLayoutParams(
                context,
                widthInDp = MATCH_PARENT,
                heightInDp = 72
            )
            setBackgroundResource(ResourceIds.rippleBackground)
            // Taps within 300 ms of one another are collapsed, and nothing happens if no listener
            // is set.
            setOnClickListener(
                DebouncedClickListener(300L) {
                    folderClickListener?.invoke(folder)
                }
            )

            // Children are stacked in the FrameLayout, and the text views avoid overlapping the
            // image only through their margins.
            addView(createThumbnail(folder.uri, requestManager))
            addView(createTitleView(folder.title))
            addView(createCountView(folder.count))
        }
    }

    private fun createThumbnail(uri: Uri, requestManager: RequestManager): ImageView {
        return ImageView(context).apply {
            layoutParams = LayoutParamsFactory.createLayoutParams(
                context,
                widthInDp = 64,
                heightInDp = 64,
                gravity = Gravity.CENTER_VERTICAL or Gravity.START,
                leftMarginInDp = CONTENT_SPACING * 2
            )

            requestManager
                .load(uri)
                .apply(requestOptions)
                .into(this)
        }
    }

    private fun createCountView(count: Int): TextView {
        return TextView(context).apply {
            layoutParams = LayoutParamsFactory.createLayoutParams(
                context,
                widthInDp = MATCH_PARENT,
                heightInDp = WRAP_CONTENT,
                gravity = Gravity.BOTTOM or Gravity.START,
                rightMarginInDp = CONTENT_SPACING * 2,
                bottomMarginInDp = CONTENT_SPACING * 2,
                leftMarginInDp = CONTENT_SPACING * 12
            )

            text = count.toString()
            textSize = 12f
            ellipsize = TextUtils.TruncateAt.END
            setLines(1)

            setTextAppearance(StyleIds.countTextAppearance)
            setTextColorRes(ColorIds.countTextColor)
        }
    }

    private fun createTitleView(title: String): TextView {
        return TextView(context).apply {
            layoutParams = LayoutParamsFactory.createLayoutParams(
                context,
                widthInDp = MATCH_PARENT,
                heightInDp = WRAP_CONTENT,
                gravity = Gravity.TOP or Gravity.START,
                topMarginInDp = CONTENT_SPACING * 2,
                rightMarginInDp = CONTENT_SPACING * 2,
                leftMarginInDp = CONTENT_SPACING * 12
            )

            text = title
            textSize = 16f
            ellipsize = TextUtils.TruncateAt.END
            setLines(1)

            setTextAppearance(StyleIds.titleTextAppearance)
        }
    }

    private fun addScrollView() {
        val nestedScrollView = NestedScrollView(context).apply {
            layoutParams = LayoutParamsFactory.createLayoutParams(
                context,
                widthInDp = MATCH_PARENT,
                heightInDp = MATCH_PARENT
            )

            clipToPadding = false
            // The shadow shows whenever the list can still scroll up, that is, whenever it is not
            // at the top.
            setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
                scrollShadow?.isVisible = canScrollVertically(-1)
            })
        }
        scrollView = nestedScrollView
        addView(nestedScrollView)
        addFolderContainer()
    }
}
