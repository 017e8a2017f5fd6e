/*
 * Builds the options menu for one comment and carries out the option the user picks. buildOptions
 * emits one OptionItemList whose entries depend on the comment's status, on whether its author is
 * blocked, on whether it is the viewer's own comment, and on whether the viewer started the
 * thread. handleOption then sends each choice to one of three places: a weakly held callback,
 * AppRouter navigation on the main dispatcher, or OptionsRepository for pinning. Every decision
 * reads the CommentItem passed at construction, so the menu reflects that item's state at the
 * moment the flow is collected.
 */
package app.feed.options

import commentitems.CommentItem
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition
import optionitems.OptionItem
import optionitems.OptionItemList
import optionsdata.OptionsRepository
import app.profile.ProfileLiveModel
import profile2.ProfileFragment2
import reportcategory.ReportCategoryFragment
import reportcomponent.ReportCategoryComponent
import sk.ReportCategoryData
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Each callback is held through a WeakReference; once its referent has been cleared, choosing the
 * matching option does nothing and raises no error.
 */
class CommentOptionsViewModel(
    private val commentItem: CommentItem,
    private val threadAuthorId: Long,
    private val profileLiveModel: ProfileLiveModel,
    private val appRouter: AppRouter,
    private val optionsRepository: OptionsRepository,
    private val onReplyClick: WeakReference<() -> Unit>,
    private val onHideComment: WeakReference<() -> Unit>,
    private val onUnhideComment: WeakReference<() -> Unit>,
    private val onBlockUser: WeakReference<() -> Unit>
) : CommentRepository {

    /**
     * The returned flow is cold, so the list is rebuilt on every collection and each collection
     * emits exactly one list. Example: a visible, unpinned comment by another, unblocked user, in
     * a thread the viewer started, yields Reply, OpenProfile, HideComment, PinComment, BlockUser,
     * ReportComment.
     */
    override suspend fun buildOptions(): Flow<OptionItemList> {
        return flow {
            val data = arrayListOf<OptionItem>()
            val replyOption = buildReplyOption()
            if (replyOption != null) {
                data.add(replyOption)
            }
            data.add(OptionItem.OpenProfile())
            data.add(buildPrimaryOption())
            // Pin options are only offered to the matching profile
            val hasOwnership = profileLiveModel.userId == threadAuthorId
            if (hasOwnership) {
                data.add(
                    if (!commentItem.isPinned) {
                        OptionItem.PinComment()
                    } else OptionItem.UnpinComment()
                )
            }
            // BlockUser is always listed but disabled when the author is already blocked or the
            // comment is the viewer's own, so the menu keeps a steady shape.
            data.add(
                OptionItem.BlockUser(
                    isEnabled = !isAuthorBlocked() && !isOwnComment()
                )
            )
            val secondaryOption = buildSecondaryOption()
            if (secondaryOption != null) {
                data.add(secondaryOption)
            }
            emit(OptionItemList(data))
        }
    }

    override suspend fun handleOption(
        optionItem: OptionItem
    ) {
        // Any OptionItem type not matched here, including types buildOptions never emits, throws
        // IllegalArgumentException to the caller of handleOption.
        when (optionItem) {
            is OptionItem.Reply -> notifyReply()
            is OptionItem.OpenProfile -> openProfile()
            is OptionItem.HideComment,
            is OptionItem.HideBlockedComment -> notifyHideComment()
            is OptionItem.UnhideComment,
            is OptionItem.UnhideBlockedComment -> notifyUnhideComment()
            is OptionItem.ReportComment -> {
                reportContent(
                    ReportType.Comment
                )
            }

            is OptionItem.ReportReply -> {
                reportContent(
                    ReportType.Reply
                )
            }

            is OptionItem.BlockUser -> notifyBlockUser()
            is OptionItem.PinComment -> submitCommentOption()
            is OptionItem.UnpinComment -> revokeCommentOption()
            else -> {
                throw IllegalArgumentException(
                    "Unsupported option item: $optionItem"
                )
            }
        }
    }

    private fun notifyBlockUser() {
        onBlockUser.get()?.invoke()
    }

    /**
     * Four outcomes from visibility and author block state; e.g. status 0 with a blocked author
     * gives HideBlockedComment.
     */
    private fun buildPrimaryOption(): OptionItem {
        return if (isVisibleComment()) {
            if (isAuthorBlocked()) {
                OptionItem.HideBlockedComment()
            } else {
                OptionItem.HideComment()
            }
        } else {
            if (isAuthorBlocked()) {
                OptionItem.UnhideBlockedComment()
            } else {
                OptionItem.UnhideComment()
            }
        }
    }

    private fun buildReplyOption(): OptionItem.Reply? {
        return if (isAuthorBlocked()) null else {
            OptionItem.Reply()
        }
    }

    /**
     * Returns null for blocked authors and for the viewer's own comments, so neither can be
     * reported from this menu; otherwise status 0 selects ReportComment and any other status
     * selects ReportReply.
     */
    private fun buildSecondaryOption(): OptionItem? {
        if (!isAuthorBlocked() && !isOwnComment()) {
            return if (isVisibleComment()) {
                OptionItem.ReportComment()
            } else {
                OptionItem.ReportReply()
            }
        }
        return null
    }

    /**
     * When postId is null the request is skipped silently. The current isPinned flag is forwarded
     * unchanged; since PinComment is only offered for unpinned comments, it is false here in that
     * flow.
     */
    private suspend fun submitCommentOption() {
        val postId = commentItem.postId
        if (postId != null) {
            optionsRepository.submitCommentOption(
                commentItem.id,
                postId,
                commentItem.isPinned
            )
        }
    }

    private suspend fun revokeCommentOption() {
        val postId = commentItem.postId
        if (postId != null) {
            optionsRepository.revokeCommentOption(
                commentItem.id,
                postId,
                commentItem.isPinned
            )
        }
    }

    private fun notifyHideComment() {
        onHideComment.get()?.invoke()
    }

    /**
     * Only status 0 counts as visible; every other value sends buildPrimaryOption to the unhide
     * variants.
     */
    private fun isVisibleComment(): Boolean = commentItem.status == 0

    private fun isAuthorBlocked(): Boolean = commentItem.isAuthorBlocked

    private fun isOwnComment(): Boolean = commentItem.author.isOwnProfile

    private suspend fun openProfile() {
        // The router call is switched to Dispatchers.Main, so handleOption can be called from any
        // dispatcher; the same holds for reportContent.
        withContext(Dispatchers.Main) {
            appRouter.openNext(
                ProfileFragment2.newInstance(
                    commentItem.author.userId
                )
            )
        }
    }

    private fun notifyReply() {
        onReplyClick.get()?.invoke()
    }

    private suspend fun reportContent(
        reportType: ReportType
    ) {
        withContext(
            Dispatchers.Main
        ) {
            // canBlock reflects the block state read at this moment, and the postId passed to the
            // report screen may be null.
            appRouter.openFullScreen(
                ReportCategoryFragment.newInstance(
                    ReportCategoryComponent.create(
                        reportCategoryData = ReportCategoryData(
                            contentId = commentItem.id,
                            reportType = reportType,
                            authorId = commentItem.author.userId,
                            canBlock = !isAuthorBlocked(),
                            postId = commentItem.postId,
                            guid = commentItem.guid
                        )
                    )
                ),
                ActivityTransition.Push()
            )
        }
    }

    private fun notifyUnhideComment() {
        onUnhideComment.get()?.invoke()
    }
}
