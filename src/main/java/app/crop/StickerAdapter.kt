/*
 * Reads the sticker icons once, when the adapter is built, and shows them in a four-column grid.
 * Each cell binds one icon resource id and hands that same id to onClick when tapped.
 */
package app.crop

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di3.AppContainer

/**
 * The editor's sticker sheet: the app's stickers as a grid of their icons; a tapped one goes to
 * [onClick] as its drawable.
 */
class StickerAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<StickerAdapter.Holder>() {

    /**
     * The list is fixed at construction, so stickers the repository gains later appear only in a
     * new adapter.
     */
    private val icons: List<Int> = AppContainer.getAppComponent().getStickersRepository().stickers().map { it.icon }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        /**
         * A grid is set only when the host has no layout manager, so a caller's own manager is
         * kept.
         */
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = GridLayoutManager(recyclerView.context, SPAN_COUNT)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Cells are a quarter of the parent's width, so 1080 px gives 270 px square cells; before
        // layout the width is 0 and the height falls back to wrap content.
        val size = parent.width / SPAN_COUNT
        return Holder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        })
    }

    override fun getItemCount() = icons.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val icon = icons[position]
        holder.image.setImageResource(icon)
        holder.image.setOnClickListener { onClick(icon) }
    }

    private companion object {
        const val SPAN_COUNT = 4
    }
}
