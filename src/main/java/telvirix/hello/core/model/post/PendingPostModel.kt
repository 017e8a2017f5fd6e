package telvirix.hello.core.model.post

import telvirix.hello.core.model.content.caption.BaseCaptionChunk

/**
 * A post on its way to the server: what it holds, the thread it goes to, and how far its upload
 * chain (totalWorkers steps) has come. postId is the server's id once the post is created.
 */
data class PendingPostModel(
    val internalId: String,
    val createdAt: Long,
    val threadId: Long,
    val threadGuid: String?,
    val threadName: String?,
    val captionChunks: List<BaseCaptionChunk>?,
    val media: List<PendingModel>,
    val isSilent: Boolean,
    val threadLocked: Boolean,
    val lifespan: Lifespan,
    val state: State = State.RUNNING,
    val progress: Int = 0,
    val succeedWorkersCount: Int = 0,
    val totalWorkers: Int = 0,
    val postId: Long? = null,
    val isOwnPost: Boolean = true,
    /** Posted for everyone rather than the thread's members only (the post request's is_public). */
    val isPublic: Boolean = false
) {

    /** The form the post creator uses. */
    constructor(
        internalId: String,
        createdAt: Long,
        threadId: Long,
        threadGuid: String?,
        threadTitle: String?,
        tags: List<BaseCaptionChunk>?,
        models: List<PendingModel>,
        isSilent: Boolean,
        locked: Boolean,
        lifespan: Lifespan
    ) : this(internalId, createdAt, threadId, threadGuid, threadTitle, tags, models, isSilent, locked, lifespan, State.RUNNING)

    val progressPercent: Int
        get() = progress

    val realPostId: Long?
        get() = postId

    enum class State {
        RUNNING,
        REMOTE_PROCESSING,
        FAILED,
        SUCCEED,
        CANCELLED
    }

    /** How long the post stays visible. */
    enum class Lifespan {
        DAY,
        WEEK,
        FOREVER
    }
}
