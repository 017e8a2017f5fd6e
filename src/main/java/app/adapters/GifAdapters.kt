package app.adapters

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import gif.model.GifItem
import gif.model.GifTag

/**
 * The GIF picker's grid: a cell per GIF (its preview, at its own proportions), a blank cell for an
 * empty result and a spacer after the last page. A tapped GIF goes to [onClick].
 */
class PostAdapter(private val onClick: (GifItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Any> = emptyList()

    fun setItems(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is GifItem) TYPE_GIF else TYPE_SPACE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_GIF) {
            GifCell(parent.context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        } else {
            View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gif = items[position] as? GifItem ?: return
        val image = holder.itemView as GifCell
        image.ratio = if (gif.width > 0) gif.height.toFloat() / gif.width else 0f
        Glide.with(image).load(gif.previewUrl).into(image)
        image.setOnClickListener { onClick(gif) }
    }

    private companion object {
        const val TYPE_GIF = 1
        const val TYPE_SPACE = 2
    }
}

/**
 * A GIF's cell: as high as its width at the GIF's proportions, before its preview has loaded (a sheet's
 * grid is as high as its cells; 0 high, it would lay out no GIF).
 */
private class GifCell(context: android.content.Context) : ImageView(context) {
    var ratio = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratio > 0) setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt())
    }
}

/** The GIF picker's category chips; the selected one in bold. A tapped chip goes to [onClick]. */
class SearchAdapter(private val onClick: (GifTag) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var tags: List<GifTag> = emptyList()

    fun setItems(list: List<GifTag>) {
        tags = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, 0, padding, 0)
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag = tags[position]
        val label = holder.itemView as TextView
        label.text = tag.name
        label.setTypeface(null, if (tag.selected) Typeface.BOLD else Typeface.NORMAL)
        label.setOnClickListener { onClick(tag) }
    }
}
