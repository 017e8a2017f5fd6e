/*
 * Renders the profile screen's mixed list through delegates, each claiming the item types it
 * draws, and routes their clicks to callbacks the screen supplies. Post and fetch-more actions are
 * looked up from the weakly held controller each time they are needed, so once it is cleared they
 * do nothing. submit keeps only ListItem entries and redraws the whole list.
 */
package profilelist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.comments.FeedController
import app.feed.adapters.CtaDelegate
import app.feed.adapters.FeedPostAdapter
import app.feed2.FeedOptions
import app.loading.dpToPx
import app.player.PlayerViewModel
import app.profile.ProfileLiveModel
import app.profile.adapters.EditBioAdapter
import app.profile.adapters.HiddenThreadAdapter
import app.profile.adapters.ProfileActionAdapter
import app.profile.fieldedit.ProfileFieldEditFragment
import di.component.AppComponent
import profile2.ProfileViewModel2
import telvirix.hello.core.ui.navigation.AppRouter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import divider.DividerItem
import hiddenposts.HiddenPostItem
import hiddenposts.ProfileActionItem
import postitems.PostItem
import section.SectionTitleItem
import sections.ListItem
import telvirix.hello.core.model.user.PersonRelationStatus
import thumbnails.ThumbnailItem
import ui.friendlist.FriendsActionListeners
import ui.friendlist.FriendsBundleAdapter
import java.lang.ref.WeakReference

/**
 * The profile screen's list: header, friends and shared-threads bundles, section titles and
 * dividers, the bio, the empty-feed placeholder, then the posts (hidden ones as their own rows) and
 * the fetch-more row. [feedController] holds the post actions (profile2.ProfileViewModel2's
 * ProfileFeedController); the header's action (its icon, or a friend's message button) accepts the profile's friend
 * request, else is the friend header's (settings, the chat, or a friend request, by the relation).
 */
class ProfileAdapter(
    profileModel: ProfileLiveModel,
    thumbnailsResources: FeedOptions,
    glide: RequestManager,
    glideTwin: RequestOptions,
    glideAvatar: RequestOptions,
    audioPlayer: PlayerViewModel,
    feedController: WeakReference<out Any>,
    feedState: WeakReference<out Any>,
    onFriendHeaderItemClick: () -> Unit,
    onFriendRequestHeaderItemClick: () -> Unit,
    friendsActionListeners: FriendsActionListeners,
    onMediaClickListener: (PostItem, Int) -> Unit,
    onHiddenPostClick: (HiddenPostItem) -> Unit,
    context: Context,
) : ListDelegationAdapter<List<ListItem>>() {

    init {
        // This is a lambda, not a value: each call reads feedController again and wraps whatever
        // FeedController it yields, which is null once the reference is cleared or holds another
        // type; the fetch-more row's tap goes through it too and does nothing then.
        val postActions = { WeakReference(postActionsOf(feedController.get())) }
        delegatesManager
            .addDelegate(ProfileActionAdapter(profileModel) {
                // The header item present at tap time decides: a REQUIRED relation accepts the
                // request, while any other status, or no header at all, goes to the friend-header
                // callback.
                val header = items?.firstOrNull { it is ProfileActionItem } as? ProfileActionItem
                if (header?.profile?.relationStatus == PersonRelationStatus.REQUIRED) onFriendRequestHeaderItemClick()
                else onFriendHeaderItemClick()
            })
            .addDelegate(FriendsBundleAdapter(friendsActionListeners))
            .addDelegate(EditBioAdapter {
                // Each tap on the bio row opens the bio field editor with a new graph from
                // AppComponent.HOLDER.
                AppRouter.openNext(ProfileFieldEditFragment.create(AppComponent.HOLDER.create(), ProfileFieldEditFragment.ProfileFieldType.BIO))
            })
            .addDelegate(HiddenThreadAdapter(glide, glideAvatar) { item: HiddenPostItem -> onHiddenPostClick(item) })
            .addDelegate(FeedPostAdapter(profileModel, thumbnailsResources, glide, glideAvatar, glideTwin, audioPlayer,
                postActions, { feedState }, onMediaClickListener))
            .addDelegate(CtaDelegate(audioPlayer) { type: Any? -> (postActions().get())?.onCtaClick?.invoke(type as telvirix.hello.core.model.feed.CtaType) })
            .addDelegate(SectionTitleDelegate())
            .addDelegate(SpaceDelegate(context))
    }

    /**
     * Accepts a bare FeedController or the view model's wrapper, which is unwrapped to its
     * postActions; anything else, null included, yields null.
     */
    private fun postActionsOf(controller: Any?): FeedController? = when (controller) {
        is FeedController -> controller
        is ProfileViewModel2.ProfileFeedController -> controller.postActions
        else -> null
    }

    fun submit(list: List<Any>) {
        // Entries that aren't ListItem are dropped, and notifyDataSetChanged rebinds every row
        // because no diffing is done.
        items = list.filterIsInstance<ListItem>()
        notifyDataSetChanged()
    }

    /** A section title, given as a string resource. */
    private class SectionTitleDelegate : AbsListItemAdapterDelegate<SectionTitleItem, ListItem, SectionTitleDelegate.Holder>() {
        override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int) = item is SectionTitleItem

        /**
         * The holder is a plain TextView with no styling or layout params set here.
         */
        override fun onCreateViewHolder(parent: ViewGroup) = Holder(TextView(parent.context))

        override fun onBindViewHolder(item: SectionTitleItem, holder: Holder, payloads: MutableList<Any>) {
            (holder.itemView as TextView).setText(item.title)
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view)
    }

    /** Dividers (a 1 dp line) and the empty-feed placeholder (its height). */
    private class SpaceDelegate(private val context: Context) : AbsListItemAdapterDelegate<ListItem, ListItem, SpaceDelegate.Holder>() {
        /**
         * One delegate serves both types; only the height set at bind time tells them apart.
         */
        override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int) =
            item is DividerItem || item is ThumbnailItem

        override fun onCreateViewHolder(parent: ViewGroup) = Holder(View(parent.context))

        override fun onBindViewHolder(item: ListItem, holder: Holder, payloads: MutableList<Any>) {
            // A ThumbnailItem's height is taken as dp and converted with dpToPx, while every
            // divider gets 1 dp; both span the full width.
            val height = if (item is ThumbnailItem) context.dpToPx(item.height) else context.dpToPx(1f)
            holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view)
    }
}
