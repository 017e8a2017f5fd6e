/*
 * Offers a reduced post menu of share and report and performs whichever is picked. getOptionItems
 * emits one list: Share appears only when the post has no parent author or that author is not
 * blocked, and Report is always last. handleOption routes Share to sharePost and Report to
 * reportPost, and throws IllegalArgumentException for anything else. Reporting hands the post to
 * optionsRepository. Sharing fetches a post model and then opens the share sheet on the main
 * thread.
 */
package app.feed.options

import app.postdetail.di.PostDetailComponent
import app.postdetail.di.PostShareFragment
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import optionitems.OptionItem
import optionitems.OptionItemList
import optionsrepository.OptionsRepository
import postitems.PostItem

/**
 * Handler for post options.
 *
 * @property postItem The post item which options will be handled.
 * @property optionsRepository The repository which handles the option's logic.
 * @property appRouter Router for navigation operations.
 */
class PostOptionHandler(
    private val postItem: PostItem,
    private val optionsRepository: OptionsRepository,
    private val appRouter: AppRouter
) : CommentRepository {

    override suspend fun handleOption(option: OptionItem) {
        when (option) {
            is OptionItem.Share -> sharePost()
            is OptionItem.Report -> reportPost()
            else -> throw IllegalArgumentException("Unsupported option item: $option")
        }
    }

    override suspend fun getOptionItems(): Flow<OptionItemList> = flow {
        val list = mutableListOf<OptionItem>()
        if (postItem.parentAuthor == null || !postItem.parentAuthor.isBlocked) {
            list.add(OptionItem.Share())
        }
        // Report is added unconditionally with singleReaction = false, so the list holds one or
        // two entries.
        list.add(OptionItem.Report(singleReaction = false))
        emit(OptionItemList(list))
    }

    /**
     * Reports the current post.
     */
    private suspend fun reportPost() {
        optionsRepository.reportPost(postItem)
    }

    /**
     * Shares the current post.
     */
    private suspend fun sharePost() {
        // The parent author's id, when present, is used as the postId instead of the post's own
        // id.
        val postId = postItem.parentAuthor?.id ?: postItem.postId
        val model = optionsRepository.getPost(postId = postId)
        // Only the router call switches to Main; getPost above has already finished in the
        // caller's context.
        withContext(Dispatchers.Main) {
            appRouter.openPersistentBottomSheet(
                PostShareFragment.FACTORY.newInstance(PostDetailComponent.FACTORY.getBindings(model))
            )
        }
    }
}
