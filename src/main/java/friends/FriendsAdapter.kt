/*
 * Adapter delegate that draws FriendItem rows in a delegated RecyclerView list: isForViewType
 * claims only FriendItem entries, onCreateViewHolder inflates the row binding, and
 * onBindViewHolder passes the item to FriendViewHolder.bind. Binding fills the texts, wires
 * debounced click handlers to the three constructor callbacks, sets button visibility from the
 * item's status and starts a Glide load using the shared RequestOptions. When a holder is
 * recycled, its image request is cleared unless the hosting activity is already destroyed.
 */
package friends

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import friends.FriendRowBinding as ProfileHeaderBinding
import app.di3.AppContainer
import app.loading.DebouncedClickListener
import app.loading.layoutInflater
import app.resources.StringResources
import app.shell.TextFormatter
import app.textfield.PathOutlineProvider
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import telvirix.hello.ui.base.customview.SmallTextButton
import logging.Logger
import sections.ListItem

class FriendsAdapter(
    private val requestOptions: RequestOptions,
    private val onItemClick: (FriendItem) -> Unit,
    private val onOptionsClick: (FriendItem) -> Unit,
    private val onStateClick: (FriendItem) -> Unit
) : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>(){

    /**
     * Every list entry offered here must be a ListItem, since the cast throws ClassCastException
     * for anything else.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        isForItem(
            item as ListItem,
            items,
            position
        )

    override fun onBindViewHolder(
        item: Any,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) =
        bindItem(item as FriendItem, holder as FriendViewHolder, payloads)

    override fun onCreateViewHolder(parent: ViewGroup): FriendViewHolder = FriendViewHolder(
        ProfileHeaderBinding.inflate(parent.layoutInflater, parent, false)
    )

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as FriendViewHolder).releaseImage()
    }

    protected fun isForItem(item: ListItem, items: MutableList<Any>, position: Int): Boolean =
        item is FriendItem

    protected fun bindItem(
        item: FriendItem,
        holder: FriendViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * Inner so the holder can reach the adapter's click callbacks and requestOptions.
     */
    inner class FriendViewHolder(private val binding: ProfileHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init{
            // Set once per holder in init, because the outline does not depend on which item is
            // bound.
            binding.coverImage.outlineProvider = PathOutlineProvider()
        }

        fun bind(item: FriendItem) {
            with(binding) {
                titleView.text = item.label
                titleView.isIconEnabled = item.iconEnabled

                // The subtitle combines the item's name and count into one formatted label using
                // the app's resources.
                subtitleText.text = TextFormatter.instance.formatMentionLabel(
                    AppContainer.appComponent.resources(),
                    item.name,
                    item.count
                )
                // Listeners are replaced on every bind, so a recycled holder always reports its
                // current item, and taps within 300 ms of each other are debounced.
                root.setOnClickListener(
                    DebouncedClickListener(300L) {
                        onItemClick.invoke(item)
                    }
                )

                optionsButton.setOnClickListener(
                    DebouncedClickListener(300L) {
                        onOptionsClick.invoke(item)
                    }
                )
                stateButton.setOnClickListener(
                    DebouncedClickListener(300L) {
                        onStateClick.invoke(item)
                    }
                )
            }
            // The options button takes part in layout only for FRIEND rows; for other statuses
            // GONE removes its space.
            binding.optionsButton.visibility =
                if (item.status == FriendItem.FriendItemStatus.FRIEND) {
                View.VISIBLE
            } else {
                View.GONE
            }

            when(item.status) {
                FriendItem.FriendItemStatus.FRIEND -> {
                    // INVISIBLE, unlike GONE, keeps the state button's space, so FRIEND rows keep
                    // the same layout width as the other statuses.
                    binding.stateButton.visibility = View.INVISIBLE
                }
                FriendItem.FriendItemStatus.NOT_FRIEND -> {
                    binding.stateButton.visibility = View.VISIBLE
                    binding.stateButton.setState(SmallTextButton.STATE_ADD)
                    binding.stateButton.setText(StringResources.ADD_FRIEND)
                }
                FriendItem.FriendItemStatus.SENT -> {
                    binding.stateButton.visibility = View.VISIBLE
                    binding.stateButton.setState(SmallTextButton.STATE_SENT)
                    binding.stateButton.setText(StringResources.REQUEST_SENT)
                }
            }

                // Loads into coverImage with the same RequestOptions for every row; releaseImage
                // cancels this request when the view is recycled.
                Glide.with(binding.root)
                .load(item.imageUrl)
                .apply(requestOptions)
                .into(binding.coverImage)
        }

        fun releaseImage() {
            // Assumes the row's context is an Activity; any other context type makes this cast
            // throw.
            if ((binding.root.context as Activity).isDestroyed) {
                Logger.logWarning("Can't perform operation for a destroyed activity")
            } else {
                Glide.with(binding.root).clear(binding.coverImage)
            }
        }
    }
}
