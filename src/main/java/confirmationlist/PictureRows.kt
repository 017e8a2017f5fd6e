package confirmationlist

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import avatars.AvatarItem
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import confirmation.ImageItem
import sections.ListItem
import thumbnails.ThumbnailItem

// The sheet rows with no layout of their own: a gap, a picture, a picture with a title.

private fun View.dp(value: Float) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

private class RowHolder(view: View) : RecyclerView.ViewHolder(view)

/** Gaps ([ThumbnailItem]), pictures ([ImageItem]) and pictures with a title ([AvatarItem]). */
class PictureRowsDelegate : AdapterDelegate<List<ListItem>>() {

    override fun isForViewType(items: List<ListItem>, position: Int): Boolean =
        items[position].let { it is ThumbnailItem || it is ImageItem || it is AvatarItem }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        RowHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(items: List<ListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val row = holder.itemView as LinearLayout
        row.removeAllViews()
        when (val item = items[position]) {
            is ThumbnailItem -> row.addView(Space(row.context), LinearLayout.LayoutParams(1, row.dp(item.height)))
            is ImageItem -> row.addView(picture(row, item.image))
            is AvatarItem -> {
                row.addView(picture(row, item.image))
                row.addView(TextView(row.context).apply { text = item.title; gravity = Gravity.CENTER })
            }
        }
    }

    private fun picture(row: View, url: String?) = ImageView(row.context).apply {
        layoutParams = LinearLayout.LayoutParams(row.dp(72f), row.dp(72f))
        if (url != null) Glide.with(this).load(url).circleCrop().into(this)
    }
}
