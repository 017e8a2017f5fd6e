/*
 * Shows a mixed list in a RecyclerView: the add tile and one tile per photo attachment.
 * getItemViewType picks a tile type by checking whether an item is an Attachment, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder loads the photo with Glide
 * and wires up the click callbacks. DIFF lets ListAdapter match photos across submitted lists.
 */
package attachment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageBinding
import app.binding.PhotoItemBinding
import app.loading.DebouncedClickListener
import app.resources.R
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

/**
 * The feedback attachments: the add tile ([AddAttachment]) and one tile per attached photo with a
 * remove button.
 */
class AttachmentAdapter(
    private val requestManager: RequestManager,
    private val requestOptions: RequestOptions,
    private val onRemoveClick: (Attachment) -> Unit,
    private val onAddClick: () -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Any item that is not an Attachment, such as AddAttachment, gets the add tile type.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is Attachment) TYPE_PHOTO else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_PHOTO) PhotoHolder(PhotoItemBinding.inflate(inflater, parent, false))
        else AddHolder(ImageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotoHolder -> {
                val item = getItem(position) as Attachment
                requestManager.load(item.path).apply(requestOptions).into(holder.binding.image)
                // Clicks go through a 300 ms DebouncedClickListener. The lambda captures the item
                // bound here, so a later rebind replaces the listener with one for the new item.
                holder.binding.button.setOnClickListener(DebouncedClickListener(300L) { onRemoveClick(item) })
            }
            is AddHolder -> {
                holder.binding.root.setImageResource(R.drawable.ic_add_photo)
                holder.binding.root.setOnClickListener(DebouncedClickListener(300L) { onAddClick() })
            }
        }
    }

    class PhotoHolder(val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root)

    class AddHolder(val binding: ImageBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val TYPE_ADD = 0
        const val TYPE_PHOTO = 1

        val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Two photos count as the same item when their ids match, even if their paths differ,
            // so the tile is rebound in place. Two null ids also match. The add tile matches only
            // itself, by identity.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                oldItem === newItem || (oldItem is Attachment && newItem is Attachment && oldItem.id == newItem.id)

            // Contents compare with equals, so a photo whose path changed under the same id is
            // rebound with the new image.
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
