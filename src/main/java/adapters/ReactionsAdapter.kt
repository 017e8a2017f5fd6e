/*
 * Fills the reactors list. setItems swaps in the whole list. getItemViewType gives each Reaction a
 * person row and anything else a blank 16 dp Space. Each row is bound from its reaction's profile.
 * The row's three taps go to the ReactionCallbacks lambdas. The profile is compared with the user
 * id in ProfileLiveModel to hide the options and friend buttons on the user's own row.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import app.loading.DebouncedClickListener
import app.profile.ProfileLiveModel
import app.resources.StringResources
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import friends.FriendRowBinding
import reactionlist.Reaction
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.ReactionProfileModel
import telvirix.hello.ui.base.customview.SmallTextButton

/** The reactors list's taps: a person (their profile), a row's options, a row's friend button. */
class ReactionCallbacks(
    val onProfileClick: (ReactionProfileModel) -> Unit,
    val onOptionsClick: (Reaction) -> Unit,
    val onFriendClick: (ReactionProfileModel) -> Unit,
)

/**
 * The reactors list: one person row (friends' row layout) per reaction, with the person's reaction
 * as their sticker; other items (the list's end spacer) as blank space.
 */
class ReactionsAdapter(
    private val user: ProfileLiveModel,
    private val requestOptions: RequestOptions,
    private val requestManager: RequestManager,
    private val callbacks: ReactionCallbacks,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Any> = emptyList()

    fun setItems(items: List<Any>) {
        this.items = items
        // Keeps the list passed in as it is and redraws every row, since no diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Any item that is not a Reaction, such as the end spacer, gets the SPACER type.
     */
    override fun getItemViewType(position: Int) = if (items[position] is Reaction) ROW else SPACER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ROW) RowHolder(FriendRowBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false))
        else object : RecyclerView.ViewHolder(Space(parent.context).apply {
            // The spacer is 16 dp tall, which is 48 px at density 3.0.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (16 * resources.displayMetrics.density).toInt())
        }) {}

    /**
     * Only RowHolder is bound, because the spacer holder has nothing to show.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? RowHolder)?.bind(items[position] as Reaction)
    }

    private inner class RowHolder(private val binding: FriendRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(reaction: Reaction) = with(binding) {
            val profile = reaction.profile
            // The trim removes the extra space when one name part is empty, so a first name with
            // an empty last name shows no trailing space.
            titleView.text = "${profile.firstName} ${profile.lastName}".trim()
            // isOfficial may be null, and only true turns the icon on.
            titleView.setIconEnabled(profile.isOfficial == true)
            subtitleText.text = profile.nickname.orEmpty()
            // Puts the sticker icon at the start of the nickname line; with no sticker it passes
            // 0, which sets no drawable.
            subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(reaction.sticker?.icon ?: 0, 0, 0, 0)
            requestManager.load(profile.picture.thumbnailUrl).apply(requestOptions).into(coverImage)
            // All three listeners are set again on every bind so a recycled row acts on the
            // reaction it now shows.
            root.setOnClickListener(DebouncedClickListener(300L) { callbacks.onProfileClick(profile) })
            optionsButton.setOnClickListener(DebouncedClickListener(300L) { callbacks.onOptionsClick(reaction) })
            stateButton.setOnClickListener(DebouncedClickListener(300L) { callbacks.onFriendClick(profile) })
            // A row counts as the user's own when the ids match or the relation status is MYSELF.
            val own = profile.id == user.userId || profile.relationStatus == PersonRelationStatus.MYSELF
            optionsButton.visibility = if (own) View.GONE else View.VISIBLE
            // A friend request can be sent to a person who is no friend yet; a sent one shows as sent.
            when {
                // INVISIBLE rather than GONE, so the button's space stays in the row.
                own || profile.relationStatus == PersonRelationStatus.FRIEND -> stateButton.visibility = View.INVISIBLE
                // Each branch sets visibility, state and text, because a recycled row still
                // carries the previous row's values.
                profile.relationStatus == PersonRelationStatus.WAITING -> {
                    stateButton.visibility = View.VISIBLE
                    stateButton.setState(SmallTextButton.STATE_SENT)
                    stateButton.setText(StringResources.REQUEST_SENT)
                }
                else -> {
                    // Every other relation status offers adding a friend.
                    stateButton.visibility = View.VISIBLE
                    stateButton.setState(SmallTextButton.STATE_ADD)
                    stateButton.setText(StringResources.ADD_FRIEND)
                }
            }
        }
    }

    private companion object {
        const val ROW = 0
        const val SPACER = 1
    }
}
