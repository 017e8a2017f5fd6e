/*
 * Builds the full option menu for a post and performs the picked option, mostly as navigation
 * through appRouter. getOptionItems emits one list whose entries depend on the parent author's
 * blocked state, on isDetailMode, on the post's delete permission and on whether the current user
 * wrote the post. handleOption maps each item type back to one private action. Actions that open
 * screens or sheets switch to Dispatchers.Main before calling appRouter. Repository calls
 * (getPost, navigateToFeed, reportPost) run in the caller's coroutine context, so sharing fetches
 * its model before switching threads.
 */
package app.feed.options

import app.blocked.ToggleBlockedUserModel
import app.dialog.FriendSheetRequest
import app.dialog.ModalSheetFragment
import app.feed.FeedType
import app.postdetail.di.PostDetailComponent
import app.postdetail.di.PostShareFragment
import app.screen.ScreenComponent
import app.pritenex.PriteNexFragment
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition
import telvirix.hello.ui.feed.newfeed.MainFeedFragment
import telvirix.hello.ui.feed.newfeed.comments.PostCommentsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import optionitems.OptionItem
import optionitems.OptionItemList
import optionsrepository.OptionsRepository
import postitems.PostItem
import profile2.ProfileFragment2
import reportcategory.di.ReportCategoryComponent
import sk.ReportCategoryData
import reportcategory.ReportCategoryFragment

/**
 * Handler for post options.
 *
 * @property postItem The post item which options will be handled.
 * @property optionsRepository The repository which handles the option's logic.
 * @property appRouter Router for navigation operations.
 * @property isDetailMode A flag determines whether it's a detail screen mode.
 */
class PostMenuHandler(
    private val postItem: PostItem,
    private val optionsRepository: OptionsRepository,
    private val appRouter: AppRouter,
    private val isDetailMode: Boolean
) : CommentRepository {

    override suspend fun handleOption(option: OptionItem) {
        // Six item types are handled; any other type, including items emitted only by the other
        // handlers, throws IllegalArgumentException.
        when (option) {
            is OptionItem.OpenNext -> openNextPost()
            is OptionItem.Share -> openPostBottomSheet()
            is OptionItem.NavigateToFeed -> navigateToFeed()
            is OptionItem.Report -> hidePost()
            is OptionItem.OpenModal -> openModalSheet()
            is OptionItem.FullScreenReport -> openFullScreenReport()
            else -> throw IllegalArgumentException("Unsupported option item: $option")
        }
    }

    override suspend fun getOptionItems(): Flow<OptionItemList> = flow {
        val list = mutableListOf<OptionItem>()
        // OpenNext is always added first, so the emitted list is never empty.
        list.add(OptionItem.OpenNext())
        // Share is shown when there is no parent author or the parent author is not blocked; a
        // blocked parent author hides it.
        if (postItem.parentAuthor == null || !postItem.parentAuthor.isBlocked) {
            list.add(OptionItem.Share())
        }
        // NavigateToFeed is offered only outside detail mode, and its showAiRoom flag is the
        // inverse of ownership: true for a post by another user.
        if (!isDetailMode) list.add(OptionItem.NavigateToFeed(showAiRoom = !hasOwnerAccess()))
        // Report (with singleReaction = true) depends solely on permissions.canDelete.
        if (postItem.permissions.canDelete) list.add(OptionItem.Report(singleReaction = true))
        // For a post by someone else, OpenModal and FullScreenReport are appended last, in that
        // order. For example, a non-owner post with no parent author, outside detail mode and
        // without delete permission yields OpenNext, Share, NavigateToFeed, OpenModal,
        // FullScreenReport.
        if (!hasOwnerAccess()) {
            list.add(OptionItem.OpenModal())
            list.add(OptionItem.FullScreenReport(showModalDivider = false))
        }
        emit(OptionItemList(list))
    }

    /**
     * Opens the profile screen of the post's author.
     */
    private suspend fun openNextPost() {
        // Router calls run on the main dispatcher; this one pushes ProfileFragment2 for the post
        // author's id.
        withContext(Dispatchers.Main) {
            appRouter.openNext(ProfileFragment2.newInstance(postItem.author.id))
        }
    }

    /**
     * Shares the current post.
     */
    private suspend fun openPostBottomSheet(
    ) {
        // The parent author's id takes priority as the postId sent to getPost; postItem.postId is
        // used only when there is no parent author.
        val postId = postItem.parentAuthor?.id ?: postItem.postId
        // The model is fetched in the caller's context before the switch to Main, so the sheet
        // opens only after getPost returns.
        val model = optionsRepository.getPost(postId = postId)
        withContext(Dispatchers.Main) {
            appRouter.openPersistentBottomSheet(
                PostShareFragment.FACTORY.newInstance(PostDetailComponent.FACTORY.getBindings(model))
            )
        }
    }

    /**
     * Resolves the feed type of the current screen (main feed, thread feed or comments)
     * and passes it to the repository.
     */
    private suspend fun navigateToFeed() {
        // The feed type comes from the router's current screen. Any screen other than the three
        // listed gives null.
        val feedType: FeedType? = when (appRouter.currentScreen()) {
            is MainFeedFragment -> FeedType.MAIN_FEED
            is PriteNexFragment -> FeedType.THREAD_FEED
            is PostCommentsFragment -> FeedType.COMMENTS
            else -> null
        }
        // When feedType is null the repository is not called, so the option silently does nothing.
        feedType?.let {
            optionsRepository.navigateToFeed(postItem.postId, feedType = it)
        }
    }

    /**
     * Reports the current post.
     */
    private suspend fun hidePost() {
        // The whole postItem is passed on, even though the option handled here is Report.
        optionsRepository.reportPost(post = postItem)
    }

    /**
     * Returns whether the post's author is the current user.
     */
    private fun hasOwnerAccess(): Boolean = postItem.author.isCurrentUser

    /**
     * Opens a modal bottom sheet.
     */
    private suspend fun openModalSheet() {
        withContext(Dispatchers.Main) {
            // The sheet is built from a Toggle request wrapping a model created from postItem via
            // ToggleBlockedUserModel.create.
            appRouter.openModalBottomSheet(
                ModalSheetFragment.CreationExtrasLookup.newInstance(
                    ScreenComponent.create(
                        FriendSheetRequest.Toggle(ToggleBlockedUserModel.create(postItem))
                    )
                )
            )
        }
    }

    /**
     * Opens the report screen in full screen mode.
     */
    private suspend fun openFullScreenReport() {
        withContext(Dispatchers.Main) {
            // attachmentCount falls back to 0 when attachments is null, and isAccusation is true
            // whenever isOwnPost is false. The screen is opened full screen with a Push
            // transition.
            appRouter.openFullScreen(
                fragment = ReportCategoryFragment.create(
                    component = ReportCategoryComponent.create(
                        data = ReportCategoryData(
                            postId = postItem.postId,
                            reportType = ReportType.Post,
                            authorId = postItem.author.id,
                            attachmentCount = postItem.attachments?.size ?: 0,
                            isAccusation = !postItem.isOwnPost,
                            text = postItem.text,
                            guid = postItem.guid
                        )
                    )
                ),
                transition = ActivityTransition.Push()
            )
        }
    }
}
