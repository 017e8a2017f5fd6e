/*
 * Builds the profile screen's item list from the view model's flows and passes user actions
 * through to it. observeFeed loads the first feed page, then combines profile, friends summary,
 * shared threads, feed state and the video setting, and rebuilds the whole list whenever any of
 * them emits. The user's own profile and other users' profiles get different sections, and the
 * feed items are appended last after mapping to post, hidden-post or CTA items. The remaining
 * methods delegate directly, with acceptFriendRequest also refreshing a thread in the notification
 * handler.
 */
package profile2

import app.feed3.MoreCountItem
import app.notification.NotificationHandler
import app.profile.ProfileLiveModel
import app.resources.PluralResources
import app.resources.StringResources
import divider.DividerItem
import friends.FriendItem
import hiddenposts.EditBioItem
import hiddenposts.HiddenPostItem
import hiddenposts.ProfileHeaderItem
import hiddenposts.SharedThread
import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.feed.CtaModel
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.ProfileModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import telvirix.hello.core.model.user.FriendsSummaryModel
import postitems.CtaItem
import postitems.PostItem
import providers.ResourceProvider
import section.SectionTitleItem
import thumbnails.ThumbnailItem
import ui.friendlist.BundleItem
import video.VideoPreferences

internal class ProfileFeedUseCase(
    private val profileId: Long,
    private val profileFeedRepository: OtherProfileViewModel,
    private val profileLiveModel: ProfileLiveModel,
    private val notificationsRepository: NotificationHandler,
    private val resources: ResourceProvider,
    private val videoPreferences: VideoPreferences
) {

    /**
     * The thread refresh runs only after the repository call returns, so an exception there skips
     * it.
     */
    suspend fun acceptFriendRequest() {
        profileFeedRepository.acceptFriendRequest()
        val friendsThreadId = -2L
        notificationsRepository.refreshThread(friendsThreadId)
    }

    /**
     * Awaits the first page load before returning the flow, so the caller suspends for that
     * request. combine emits only after all five sources have emitted once, and null profiles are
     * filtered out, so nothing appears until a profile has loaded.
     */
    suspend fun observeFeed(): Flow<List<Any>> {
        refreshPosts()
        return combine(
            profileFeedRepository.profileFlow().filterNotNull(),
            profileFeedRepository.friendsSummaryFlow().map { it ?: FriendsSummaryModel(0, emptyList()) },
            profileFeedRepository.sharedThreadsFlow(),
            profileFeedRepository.threadsFlow(),
            videoPreferences.observe()
        ) { profileModel, friendsSummary, sharedThreads, feedItems, isVideoEnabled ->
            val items = mutableListOf<Any>()
            // The header is always the first item.
            items += ProfileHeaderItem(profileModel)
            val friendCount = friendsSummary.count
            // Compared against the live model's userId, so the own-profile layout follows the
            // signed-in user, not the relation status.
            val isSelfProfile = profileLiveModel.userId == profileId
            if (isSelfProfile) {
                // Example: 8 friends gives the friend items plus MoreCountItem(8, 5); 5 or fewer
                // adds no count item, and 0 omits the bundle and its divider.
                if (friendCount > 0) {
                    val friendItems = friendsSummary.friends.map {
                        FriendItem.fromModel(
                            model = it,
                            currentProfile = profileModel
                        )
                    }.toMutableList<Any>()
                    if (friendCount > 5) friendItems += MoreCountItem(friendCount.toLong(), 5)
                    items += BundleItem(
                        friendItems,
                        resources.getString(StringResources.myFriendsTitle),
                        BundleItem.BundleType.MyFriends
                    )
                    items += DividerItem
                }
                // The own profile always shows the shared-threads section and the bio editor, even
                // when both are empty.
                items += SectionTitleItem(StringResources.sharedThreadsTitle)
                items += BundleItem(
                    sharedThreads.map { SharedThread.fromModel(it, profileModel) },
                    null,
                    BundleItem.BundleType.SharedThreads
                )
                items += DividerItem
                items += EditBioItem(
                    isSelfProfile = true,
                    bio = profileModel.bio.orEmpty()
                )
                items += DividerItem
                // A ThumbnailItem(50f) is added after the bio section when the feed has no items.
                if (feedItems.items.isEmpty()) items += ThumbnailItem(50f)
            } else {
                // Official accounts skip the mutual-friends bundle entirely.
                if (!profileModel.isOfficial) {
                    if (friendCount > 0) {
                        val friendItems = friendsSummary.friends.map {
                            FriendItem.fromModel(
                                model = it,
                                currentProfile = profileModel
                            )
                        }.toMutableList<Any>()
                        if (friendCount > 5) friendItems += MoreCountItem(friendCount.toLong(), 5)
                        // The title comes from the plural resource, chosen and formatted with the
                        // friend count.
                        items += BundleItem(
                            friendItems,
                            resources.getQuantityString(
                                PluralResources.mutualFriends,
                                friendCount.toInt(),
                                friendCount
                            ),
                            BundleItem.BundleType.MutualFriends
                        )
                        items += DividerItem
                    }
                }
                // Threads with id -2 are only shown to friends
                val sharedThreadList = if (profileModel.relationStatus == PersonRelationStatus.FRIEND) {
                    sharedThreads
                } else {
                    sharedThreads.filterNot { it.id == -2L }
                }
                // The section and its divider are omitted when nothing is left after filtering.
                if (sharedThreadList.isNotEmpty()) {
                    items += SectionTitleItem(StringResources.sharedThreadsHeader)
                    items += BundleItem(
                        sharedThreadList.map {
                            SharedThread.fromModel(model = it, currentProfile = profileModel)
                        },
                        null,
                        BundleItem.BundleType.SharedThreads
                    )
                    items += DividerItem
                }
                val bio = profileModel.bio
                // For other users the empty-feed thumbnail is added only when a bio is shown.
                if (!bio.isNullOrEmpty()) {
                    items += EditBioItem(
                        isSelfProfile = false,
                        bio = bio
                    )
                    items += DividerItem
                    if (feedItems.items.isEmpty()) items += ThumbnailItem(50f)
                }
            }
            // Feed items come last; mapFeedEvents throws for any item that is neither a post nor a
            // CTA, and that exception reaches whoever collects this flow.
            items.addAll(feedItems.items.mapFeedEvents(isVideoEnabled, profileModel))
            items
        }
    }

    suspend fun loadFeedPage(postId: Long) {
        profileFeedRepository.getPostById(postId)
    }

    fun startCollecting() {
        profileFeedRepository.startCollecting()
    }

    suspend fun syncProfile() {
        profileFeedRepository.syncThreads()
    }

    suspend fun loadProfile() {
        profileFeedRepository.loadProfile()
    }

    fun profileFlow() = profileFeedRepository.profileFlow()

    suspend fun loadMorePosts() {
        profileFeedRepository.loadThreadsWithCta()
    }

    suspend fun refreshPosts() {
        profileFeedRepository.loadThreads()
    }

    /**
     * Cancels every collector started by startCollecting; calling startCollecting again subscribes
     * afresh.
     */
    fun reset() = profileFeedRepository.cancelJobs()

    suspend fun sendFriendRequest() {
        profileFeedRepository.sendFriendRequest()
    }

    suspend fun onPostSelected(postId: Long) {
        profileFeedRepository.onPostSelected(postId)
    }

    /**
     * Hidden posts map to HiddenPostItem whatever the video setting; visible posts receive the
     * video flag and the current profile.
     */
    private fun List<BaseFeedItemModel>.mapFeedEvents(
        isVideoEnabled: Boolean,
        currentProfile: ProfileModel
    ): List<Any> =
        map { feedItemModel ->
            when (feedItemModel) {
                is PostFeedItemModel -> {
                    if (feedItemModel.isHidden) {
                        HiddenPostItem.fromModel(feedItemModel)
                    } else {
                        PostItem.fromModel(
                            feedItemModel,
                            isVideoEnabled = isVideoEnabled,
                            currentProfile = currentProfile
                        )
                    }
                }
                is CtaModel -> {
                    CtaItem(feedItemModel.ctaType)
                }
                else -> {
                    throw UnsupportedOperationException("Cannot find feed event for type ${feedItemModel.type}")
                }
            }
        }
}
