package feed

import app.feed.CommentTree
import app.mapping.CommentApi
import app.mapping.ContainerApi
import app.mapping.PersonApi
import app.mapping.PostApi
import events.EventBus
import feedevents.CommentDeletedEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging.Logger
import retrofit2.HttpException
import telvirix.hello.core.model.common.CtaDirectionType
import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.content.caption.TextCaptionChunk
import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.feed.CommentFeedItemModel
import telvirix.hello.core.model.feed.CtaModel
import telvirix.hello.core.model.feed.FeedItemType
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.post.CreateMediaModel

/**
 * The comments of one post, as the server's comment tree: comments, their loaded replies (slice) and
 * "more comments" calls to action anchored in it. refresh loads the first page, report loads the page
 * a call to action stands for in its place; new, deleted, hidden and reported comments update the tree.
 */
class CommentsRepository(
    private val post: PostFeedItemModel,
    private val containerApi: ContainerApi,
    private val commentApi: CommentApi,
    private val postApi: PostApi,
    private val personApi: PersonApi,
    private val eventBus: EventBus,
) {
    private val comments = MutableStateFlow<List<BaseFeedItemModel>>(emptyList())
    private val hidden = MutableStateFlow<Set<String>>(emptySet())
    private val failure = MutableStateFlow<HttpException?>(null)
    private var scope: CoroutineScope? = null

    /** The comment tree without the comments the viewer hid on this screen; the first page's server error (a post gone: 404) ends it. */
    fun commentsFlow(): Flow<List<BaseFeedItemModel>> = combine(comments, hidden, failure) { list, hiddenGuids, error ->
        if (error != null) throw error
        if (hiddenGuids.isEmpty()) list else removeWhere(list) { it is CommentFeedItemModel && it.guid in hiddenGuids }
    }

    fun refresh() {
        cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e -> Logger.error(e) })
        scope?.launch {
            try {
                failure.value = null
                comments.value = containerApi.fetchItems(post.guid, FeedItemType.COMMENT)
            } catch (e: HttpException) {
                failure.value = e
            }
        }
    }

    fun cancel() {
        scope?.cancel()
        scope = null
    }

    /** Loads the comments the call to action anchored on guid stands for, in its place. */
    suspend fun report(guid: String, direction: CtaDirectionType) {
        val loaded = containerApi.fetchByDirection(guid, direction)
        comments.value = replaceCta(comments.value, guid, direction, loaded)
    }

    /**
     * Posts a comment under the content parentId (a reply when isReply). content is the caption: caption
     * chunks, or plain strings taken as text.
     */
    suspend fun create(parentId: Long, content: List<Any?>, isReply: Boolean, media: List<CreateMediaModel>, direction: Int): CommentFeedItemModel {
        val caption = content.mapNotNull { chunk ->
            when (chunk) {
                is BaseCaptionChunk -> chunk
                is String -> TextCaptionChunk(text = chunk)
                else -> null
            }
        }
        val comment = commentApi.create(parentId, caption, isReply, media)
        comments.value = if (isReply) addReply(comments.value, parentId, comment) else comments.value + comment
        return comment
    }

    suspend fun delete(guid: String) {
        postApi.deleteComment(post.id, guid)
        removeComment(guid)
        eventBus.post(CommentDeletedEvent(post.id, guid))
    }

    suspend fun deletePost() = postApi.deletePost(post.id)

    suspend fun blockAuthor(authorId: Long) {
        personApi.block(authorId)
        comments.value = removeWhere(comments.value) { it is CommentFeedItemModel && it.author.id == authorId }
    }

    /** The id of the listed comment guid. */
    fun idOf(guid: String): Long? = find(comments.value) { it.guid == guid }?.id

    private fun find(items: List<BaseFeedItemModel>, predicate: (CommentFeedItemModel) -> Boolean): CommentFeedItemModel? {
        for (item in items) {
            if (item !is CommentFeedItemModel) continue
            if (predicate(item)) return item
            find(item.slice.orEmpty(), predicate)?.let { return it }
        }
        return null
    }

    /** The server's copy of a listed comment (after the user's reaction to it) replaces it. */
    fun replaceComment(comment: CommentFeedItemModel) {
        comments.value = CommentTree.replaceComment(comments.value, comment)
    }

    fun removeComment(guid: String) {
        comments.value = removeWhere(comments.value) { it is CommentFeedItemModel && it.guid == guid }
    }

    fun hide(guid: String) {
        hidden.value = hidden.value + guid
    }

    fun unhide(guid: String) {
        hidden.value = hidden.value - guid
    }

    private fun replaceCta(items: List<BaseFeedItemModel>, anchor: String, direction: CtaDirectionType, loaded: List<BaseFeedItemModel>): List<BaseFeedItemModel> =
        items.flatMap { item ->
            when {
                item is CtaModel && item.anchor == anchor && item.direction == direction -> loaded
                item is CommentFeedItemModel && item.slice != null -> listOf(item.copy(slice = replaceCta(item.slice!!, anchor, direction, loaded)))
                else -> listOf(item)
            }
        }

    private fun addReply(items: List<BaseFeedItemModel>, parentId: Long, reply: CommentFeedItemModel): List<BaseFeedItemModel> =
        items.map { item ->
            when {
                item !is CommentFeedItemModel -> item
                item.content.id == parentId || item.id == parentId -> item.copy(slice = item.slice.orEmpty() + reply)
                item.slice != null -> item.copy(slice = addReply(item.slice!!, parentId, reply))
                else -> item
            }
        }

    private fun removeWhere(items: List<BaseFeedItemModel>, predicate: (BaseFeedItemModel) -> Boolean): List<BaseFeedItemModel> =
        items.filterNot(predicate).map { item ->
            if (item is CommentFeedItemModel && item.slice != null) item.copy(slice = removeWhere(item.slice!!, predicate)) else item
        }
}
