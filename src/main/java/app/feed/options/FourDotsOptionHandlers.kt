/*
 * Builds the option rows for a person's menu and carries out the chosen one. Each handler
 * overrides getOptionItems and handleOption from CommentRepository, so the sheet's loadOptions and
 * submitOption calls stop here. Subclasses add rows through extraOptions and handle them through
 * handleExtra, while the base class opens the profile, blocks or unblocks, and reports. Navigation
 * and sheets open on the main dispatcher. The private-thread handler takes appRouter before
 * optionsRepository, the reverse of the base constructor.
 */
package app.feed.options

import app.dialog.ConfirmationDialog
import app.dialog.FriendSheetRequest
import app.profile.ProfileLiveModel
import app.screen.ScreenComponent
import blocking.ToggleBlockedUserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import menuoptions.OptionsRepository
import optionitems.OptionItem
import optionitems.OptionItemList
import profile2.ProfileFragment2
import reportcategory.ReportCategoryComponent
import reportcategory.ReportCategoryFragment
import sk.ReportCategoryData
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.ProfileModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition

/**
 * The "four dots" menu on a person's row (reactors, friends, people pickers): open the profile,
 * the rows [extraOptions] adds, block or unblock, report.
 */
open class FourDotsProfileOptionHandler(
    protected val profile: ProfileModel,
    protected val optionsRepository: OptionsRepository,
    protected val appRouter: AppRouter,
) : CommentRepository {

    /**
     * Called inside the flow body, so each collection reads the profile's state at that moment.
     */
    protected open fun extraOptions(): List<OptionItem> = emptyList()

    override suspend fun getOptionItems(): Flow<OptionItemList> = flow {
        val list = mutableListOf<OptionItem>(OptionItem.OpenProfile())
        list += extraOptions()
        // Official accounts get neither block nor report; they show only the open-profile row and
        // any extra rows.
        if (!profile.isOfficial) {
            list += if (profile.isBlocked) OptionItem.UnblockUser() else OptionItem.BlockUser()
            list += OptionItem.Report(showDivider = false)
        }
        emit(OptionItemList(list))
    }

    override suspend fun handleOption(option: OptionItem) {
        // Any row not matched here reaches handleExtra, which throws IllegalArgumentException
        // unless a subclass takes it.
        when (option) {
            is OptionItem.OpenProfile -> withContext(Dispatchers.Main) { appRouter.openNext(ProfileFragment2.newInstance(profile.id)) }
            is OptionItem.BlockUser -> showSheet(FriendSheetRequest.Block(ToggleBlockedUserModel.from(profile)))
            is OptionItem.UnblockUser -> showSheet(FriendSheetRequest.Unblock(ToggleBlockedUserModel.from(profile)))
            is OptionItem.Report -> withContext(Dispatchers.Main) {
                // Both the report target and the person id are the profile's id, and the category
                // screen gets whether posts are visible as the inverse of hidePosts.
                appRouter.openFullScreen(
                    ReportCategoryFragment.create(
                        ReportCategoryComponent.create(
                            ReportCategoryData(targetId = profile.id, reportType = ReportType.Person, personId = profile.id, postsVisible = !profile.hidePosts)
                        )
                    ),
                    ActivityTransition.Push()
                )
            }
            else -> handleExtra(option)
        }
    }

    protected open suspend fun handleExtra(option: OptionItem): Unit =
        throw IllegalArgumentException("Unsupported option item: $option")

    /**
     * Block and unblock open a confirmation sheet built from the request rather than acting at
     * once.
     */
    private suspend fun showSheet(request: FriendSheetRequest) = withContext(Dispatchers.Main) {
        appRouter.openModalBottomSheet(ConfirmationDialog.create(ScreenComponent.create(request)))
    }
}

/** A member of the friends thread: a friend may be removed (unless it is oneself). */
class FourDotsFriendsThreadOptionHandler(
    private val profileLiveModel: ProfileLiveModel,
    profile: ProfileModel,
    optionsRepository: OptionsRepository,
    appRouter: AppRouter,
) : FourDotsProfileOptionHandler(profile, optionsRepository, appRouter) {

    /**
     * Checked on each listing: the row needs the FRIEND relation status and an id that differs
     * from profileLiveModel.userId.
     */
    override fun extraOptions(): List<OptionItem> =
        if (profile.relationStatus == PersonRelationStatus.FRIEND && profile.id != profileLiveModel.userId) listOf(OptionItem.RemoveFriend())
        else emptyList()

    override suspend fun handleExtra(option: OptionItem) {
        // Choosing remove-friend calls toggleHidePosts with the profile's id; any other unmatched
        // row goes to the base class, which throws.
        if (option is OptionItem.RemoveFriend) optionsRepository.toggleHidePosts(profile.id) else super.handleExtra(option)
    }
}

/** A member of a private thread, seen by the thread's creator: the invitation may be withdrawn. */
class FourDotsPrivateThreadOptionHandler(
    private val threadId: Long,
    profile: ProfileModel,
    appRouter: AppRouter,
    optionsRepository: OptionsRepository,
) : FourDotsProfileOptionHandler(profile, optionsRepository, appRouter) {

    /**
     * The withdraw row is offered on every listing, with no check of the profile's state.
     */
    override fun extraOptions(): List<OptionItem> = listOf(OptionItem.CancelRequest())

    override suspend fun handleExtra(option: OptionItem) {
        // The person's id goes first and the thread id second; unmatched rows fall to the base
        // class and throw.
        if (option is OptionItem.CancelRequest) optionsRepository.removeFromThread(profile.id, threadId) else super.handleExtra(option)
    }
}
