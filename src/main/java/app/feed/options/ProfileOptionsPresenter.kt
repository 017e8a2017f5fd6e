/*
 * Builds the option menu for another user's profile and carries out whichever option is chosen.
 * getOptions builds the first list from the profile's blocked, muted, hidden-posts, official and
 * relation flags and publishes it into a conflated broadcast channel. It then streams every later
 * list from that channel. onOptionSelected sends each option to a repository call, to an in-place
 * swap of a toggle item that is republished through the same channel, or to a sheet or screen
 * opened through the router on the main dispatcher. The toggle handlers read the channel's current
 * value, so getOptions must already be collecting before they run.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.feed.options

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.withContext
import app.dialog.DialogFactory
import app.dialog.FriendSheetRequest
import app.notification.NotificationHandler
import app.profile.ProfileLiveModel
import app.screen.ScreenComponent
import blockuser.ToggleBlockedUserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import optionitems.OptionItem
import optionitem.OptionItemList
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.ProfileModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition
import reportcategory.ReportCategoryFragment
import sk.ReportCategoryData
import profileheader.ProfileHeaderItem
import reportcomponent.ReportCategoryComponent
import repository.OptionsRepository

class ProfileOptionsPresenter(
    private val currentProfile: ProfileLiveModel,
    private val profile: ProfileModel,
    private val optionsRepository: OptionsRepository,
    private val appRouter: AppRouter,
    private val notificationsRepository: NotificationHandler
) : MainFeedInteractor {

    /**
     * Holds only the latest list, and each new subscription receives that latest list first, so
     * collectors always start from current state.
     */
    private val optionsState = ConflatedBroadcastChannel<OptionItemList>()
    /**
     * Starts from the profile flag and then follows the show/hide toggles in this presenter rather
     * than any repository result; the report screen reads it.
     */
    private var postsVisible = !profile.hidePosts

    override suspend fun onOptionSelected(option: OptionItem) {
        // Any option type not listed here throws, so new OptionItem kinds need a branch before
        // they can be offered.
        when (option) {
            is OptionItem.AcceptRequest -> toggleHidePosts()
            is OptionItem.CancelRequest -> showBottomSheet(FriendSheetRequest.CancelRequest(profile))
            is OptionItem.RemoveFriend -> showBottomSheet(FriendSheetRequest.RemoveFriend(profile))
            is OptionItem.ClearNotifications -> clearNotifications()
            is OptionItem.Mute -> muteNotifications()
            is OptionItem.Unmute -> unmuteNotifications()
            is OptionItem.ShowPosts -> showPostsOption()
            is OptionItem.HidePosts -> hidePostsOption()
            is OptionItem.BlockUser -> openProfileSheet()
            is OptionItem.UnblockUser -> openBlockSheet()
            is OptionItem.Report -> openReportScreen()
            else -> throw IllegalArgumentException("Unsupported option item: $option")
        }
    }

    override suspend fun getOptions(): Flow<OptionItemList> {
        return flow {
            val optionItems = mutableListOf<OptionItem>()
            // Add the profile header item
            optionItems.add(ProfileHeaderItem(profile.image, profile.fullName, profile.isOfficial))

            // A blocked profile gets no posts or mute toggles, only the header, Unblock and
            // Report.
            if (!profile.isBlocked) {
                optionItems.add(if (profile.hidePosts) OptionItem.ShowPosts() else OptionItem.HidePosts())
                // The divider is dropped for official profiles because the rows that would follow
                // it are not added for them.
                optionItems.add(if (profile.muted) OptionItem.Unmute(showDivider = !profile.isOfficial) else OptionItem.Mute(showDivider = !profile.isOfficial))
            }

            // Add options based on the profile and user's relationship status
            if (!currentProfile.isOfficial && !profile.isOfficial && !profile.isBlocked) {
                // For example, a non-official friend who is not muted and not hiding posts yields
                // header, HidePosts, Mute, RemoveFriend, BlockUser, Report; a blocked or official
                // side skips this block entirely.
                when (profile.relationStatus) {
                    PersonRelationStatus.NOT_FRIEND -> {
                        if (profile.manageOptions.friendable) {
                            optionItems.add(OptionItem.ClearNotifications())
                        }
                    }

                    PersonRelationStatus.FRIEND -> optionItems.add(OptionItem.RemoveFriend())
                    PersonRelationStatus.WAITING -> optionItems.add(OptionItem.CancelRequest())
                    PersonRelationStatus.REQUIRED -> optionItems.add(OptionItem.AcceptRequest())
                    PersonRelationStatus.MYSELF -> {}
                }
            }

            // Add options for blocking/unblocking and reporting the user
            if (!profile.isOfficial) {
                // Official profiles never get block, unblock or report entries.
                optionItems.add(if (profile.isBlocked) OptionItem.UnblockUser() else OptionItem.BlockUser())
                optionItems.add(OptionItem.Report(showDivider = false))
            }

            // Publish the options, then re-emit every update until the collector stops
            optionsState.send(OptionItemList(optionItems))
            // The subscription opens after the send, so its first item is the list just built.
            // Each new collection also re-sends a freshly built list, which replaces any toggled
            // state held in the channel.
            val subscription = optionsState.openSubscription()
            try {
                for (item in subscription) {
                    emit(item)
                }
            } finally {
                // Runs when the collector is cancelled or finishes, so the channel subscription
                // does not outlive the flow.
                subscription.cancel()
            }
        }
    }

    private suspend fun toggleHidePosts() {
        optionsRepository.toggleHidePosts(profile.id)
        notificationsRepository.refreshThread(-2L)
    }

    private suspend fun clearNotifications() {
        optionsRepository.clearNotifications(profile.id)
    }

    private suspend fun openProfileSheet() {
        // Router calls switch to the main dispatcher because they open UI, while the caller may be
        // on any dispatcher.
        withContext(Dispatchers.Main) {
            appRouter.openModalBottomSheet(
                DialogFactory.CreationExtrasLookup.create(
                    ScreenComponent.create(
                        FriendSheetRequest.Block(ToggleBlockedUserModel.from(profile))
                    )
                )
            )
        }
    }

    private suspend fun showPostsOption() {
        postsVisible = true

        // Reading value throws if getOptions has not yet sent a list. The HidePosts entry is found
        // by equality with a new instance and replaced in place, so its position in the menu stays
        // the same.
        val list = optionsState.value.items.toMutableList()
        val index = list.indexOf(OptionItem.ShowPosts())
        list[index] = OptionItem.HidePosts()
        optionsState.send(OptionItemList(list))

        // The second argument is true only when the relation status is FRIEND.
        optionsRepository.showPosts(profile.id, profile.relationStatus == PersonRelationStatus.FRIEND)
    }

    private suspend fun hidePostsOption() {
        postsVisible = false

        val list = optionsState.value.items.toMutableList()
        // This mirrors showPostsOption: it swaps the item in the menu first and calls the
        // repository afterwards, so the UI changes before the repository call completes.
        val index = list.indexOf(OptionItem.HidePosts())
        list[index] = OptionItem.ShowPosts()
        optionsState.send(OptionItemList(list))

        optionsRepository.hidePosts(profile.id, profile.relationStatus == PersonRelationStatus.FRIEND)
    }

    private suspend fun muteNotifications() {
        val list = optionsState.value.items.toMutableList()
        val index = list.indexOf(OptionItem.Mute())
        // The replacement item uses the default showDivider value instead of the official-based
        // value that getOptions set.
        list[index] = OptionItem.Unmute()
        optionsState.send(OptionItemList(list))

        optionsRepository.muteNotifications(profile.id, profile.relationStatus == PersonRelationStatus.FRIEND)
    }

    private suspend fun unmuteNotifications() {
        val list = optionsState.value.items.toMutableList()
        val index = list.indexOf(OptionItem.Unmute())
        list[index] = OptionItem.Mute()
        optionsState.send(OptionItemList(list))

        optionsRepository.unmuteNotifications(profile.id, profile.relationStatus == PersonRelationStatus.FRIEND)
    }

    private suspend fun openBlockSheet() {
        withContext(Dispatchers.Main) {
            appRouter.openModalBottomSheet(
                DialogFactory.CreationExtrasLookup.create(
                    ScreenComponent.create(
                        FriendSheetRequest.Unblock(ToggleBlockedUserModel.from(profile))
                    )
                )
            )
        }
    }

    private suspend fun openReportScreen() {
        withContext(Dispatchers.Main) {
            // The report screen is pushed full-screen. It receives the profile id as both the
            // target and the person, along with the current postsVisible value.
            appRouter.openFullScreen(
                ReportCategoryFragment.create(
                    ReportCategoryComponent.create(
                        ReportCategoryData(
                            targetId = profile.id,
                            reportType = ReportType.Person,
                            personId = profile.id,
                            postsVisible = postsVisible
                        )
                    )
                ),
                ActivityTransition.Push()
            )
        }
    }

    /**
     * Shared by CancelRequest and RemoveFriend; the request already carries the profile, so this
     * method only wraps it in a modal sheet.
     */
    private suspend fun showBottomSheet(request: FriendSheetRequest) {
        withContext(Dispatchers.Main) {
            appRouter.openModalBottomSheet(
                DialogFactory.CreationExtrasLookup.create(
                    ScreenComponent.create(request)
                )
            )
        }
    }
}
