/*
 * Shows a looping rlottie animation for each LottieItem in a delegated RecyclerView list.
 * onCreateViewHolder wraps a single 38 by 38 image view in a full-width frame, and bind loads the
 * item's animation resource into that view through a cache directory and starts it. Recycling
 * stops playback, and the next bind swaps in a new drawable.
 */
package ui.adapter2

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.loading.dpToPx
import app.navigation.LayoutParamsFactory
import com.aghajari.rlottie.AXrLottieImageView
import delegates.AdapterDelegate
import sections.ListItem
import storage.lottieCacheDir

class LottieAdapter : AdapterDelegate<LottieItem, ListItem, LottieAdapter.LottieViewHolder>() {
    class LottieViewHolder(private val layout: ViewGroup) : RecyclerView.ViewHolder(layout) {
        fun bind(item: LottieItem) {
            // The animator must be child 0 of the frame, which onCreateViewHolder guarantees by
            // adding only that view.
            val animator = layout.getChildAt(0) as AXrLottieImageView
            // The drawable is rendered at 38 dp converted to pixels, so it scales with screen
            // density.
            val size = dpToPx(animator.context, 38f)

            animator.setLottieDrawable(
                com.aghajari.rlottie.AXrLottieDrawable.fromRes(
                    animator.context,
                    item.animationResId,
                    lottieCacheDir(animator.context).absolutePath
                )
                    .setSize(size, size)
                    .build()
            )
            animator.playAnimation()
        }

        fun onRecycled() {
            val animator = layout.getChildAt(0) as AXrLottieImageView
            // Stops playback so a recycled holder does not keep animating while it is off screen.
            animator.stopAnimation()
        }
    }

    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean {
        return isItemType(item, items, position)
    }

    override fun onBindViewHolder(
        item: LottieItem,
        holder: LottieViewHolder,
        payloads: MutableList<Any>
    ) {
        bindLottieItem(item, holder, payloads)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as LottieViewHolder).onRecycled()
    }

    /**
     * Payloads are ignored, so every bind rebuilds and restarts the drawable.
     */
    protected fun bindLottieItem(
        item: LottieItem,
        holder: LottieViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    override fun isItemType(item: ListItem, items: List<ListItem>, position: Int): Boolean {
        return item is LottieItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): LottieViewHolder {
        val lottie = FrameLayout(parent.context)
        // In ViewGroup.LayoutParams terms, -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the frame
        // spans the row and is as tall as its content.
        lottie.layoutParams = LayoutParamsFactory.create(lottie.context, -1, -2)
        val view = AXrLottieImageView(lottie.context)
        view.layoutParams = LayoutParamsFactory.create(view.context, 38, 38)
        // Auto repeat makes the animation loop after playAnimation instead of stopping after one
        // run.
        view.setAutoRepeat(true)
        lottie.addView(view)
        return LottieViewHolder(lottie)
    }
}
