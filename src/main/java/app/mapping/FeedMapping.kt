/*
 * Converts the server's feed DTOs into app models, and captions back into request DTOs.
 * toFeedItemModel dispatches on the DTO's runtime class. Posts and comments carry a nested slice
 * of items that goes back through toFeedItemModels, so the mapping recurses until a slice is null.
 * Reaction summaries, media and caption chunks each have one converter shared across item kinds.
 * Enum fields arrive as strings and go through valueOf, so an unknown name throws
 * IllegalArgumentException rather than being skipped. The JvmName lets Java callers reach these
 * functions as static methods of FeedMapping.
 */
@file:JvmName("FeedMapping")

package app.mapping

import com.ellania.core.controller.dto.AbstractCaptionChunkDto
import com.ellania.core.controller.dto.AbstractContentWrapperResponseDto
import com.ellania.core.controller.dto.BlankContentWrapperResponseDto
import com.ellania.core.controller.dto.CommentContentFeedItemResponseDto
import com.ellania.core.controller.dto.CommentPreviewResponseDto
import com.ellania.core.controller.dto.CtaFeedItemResponseDto
import com.ellania.core.controller.dto.EmojiContentWrapperResponseDto
import com.ellania.core.controller.dto.FeedItemResponseDto
import com.ellania.core.controller.dto.GifContentWrapperResponseDto
import com.ellania.core.controller.dto.LinkCaptionChunkResponseDto
import com.ellania.core.controller.dto.MentionCaptionChunkRequestDto
import com.ellania.core.controller.dto.MentionCaptionChunkResponseDto
import com.ellania.core.controller.dto.PhotoContentWrapperResponseDto
import com.ellania.core.controller.dto.PostContentFeedItemResponseDto
import com.ellania.core.controller.dto.PostMediaResponseDto
import com.ellania.core.controller.dto.ReactionContentFeedItemResponseDto
import com.ellania.core.controller.dto.ReactionProfileResponseDto
import com.ellania.core.controller.dto.ReactionSummaryResponseDto
import com.ellania.core.controller.dto.TextCaptionChunkRequestDto
import com.ellania.core.controller.dto.TextCaptionChunkResponseDto
import telvirix.hello.core.model.common.CtaDirectionType
import telvirix.hello.core.model.content.BaseContentModel
import telvirix.hello.core.model.content.BlankContentModel
import telvirix.hello.core.model.content.EmojiContentModel
import telvirix.hello.core.model.content.GifContentModel
import telvirix.hello.core.model.content.PhotoContentModel
import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.content.caption.LinkCaptionChunk
import telvirix.hello.core.model.content.caption.MentionCaptionChunk
import telvirix.hello.core.model.content.caption.MentionCaptionChunkRequest
import telvirix.hello.core.model.content.caption.TextCaptionChunk
import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.feed.CommentFeedItemModel
import telvirix.hello.core.model.feed.CommentPreviewModel
import telvirix.hello.core.model.feed.CommentSummaryModel
import telvirix.hello.core.model.feed.CtaModel
import telvirix.hello.core.model.feed.CtaType
import telvirix.hello.core.model.feed.MediaType
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.feed.PostMediaModel
import telvirix.hello.core.model.feed.ReactionFeedItemModel
import telvirix.hello.core.model.feed.ReactionSummaryModel
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.ReactionProfileModel

// Feed items, content and captions between the server's DTOs and the models. Items of a kind the
// models have no class for (thread items) are left out of lists.

fun FeedItemResponseDto.toFeedItemModel(): BaseFeedItemModel? = when (this) {
    is PostContentFeedItemResponseDto -> toPostModel()
    is CommentContentFeedItemResponseDto -> toCommentModel()
    is ReactionContentFeedItemResponseDto -> toReactionModel()
    is CtaFeedItemResponseDto -> CtaModel(
        CtaType.valueOf(ctaType),
        anchor,
        direction?.let { CtaDirectionType.valueOf(it) }
    )
    else -> null
}

/**
 * mapNotNull drops whatever toFeedItemModel returns null for: a list of a post, a thread item and
 * a CTA maps to two models.
 */
fun List<FeedItemResponseDto>.toFeedItemModels(): List<BaseFeedItemModel> = mapNotNull { it.toFeedItemModel() }

/**
 * Missing parts become defaults: no comments gives a count of 0 and no previews, and no media
 * gives an empty list. A null caption or slice stays null in the model.
 */
fun PostContentFeedItemResponseDto.toPostModel() = PostFeedItemModel(
    id = id,
    guid = guid,
    thread = thread?.let { DtoMappingKt.toSimpleThreadModelFromResponse(it) },
    author = DtoMappingKt.toUserModel(author),
    created = created,
    captionChunks = caption?.map { it.toCaptionChunk() },
    media = media.orEmpty().map { it.toPostMediaModel() },
    impressions = reactions.toReactionSummary(),
    comments = CommentSummaryModel(comments?.count ?: 0, comments?.comments.orEmpty().map { it.toCommentPreview() }),
    isHidden = isHidden,
    slice = slice?.toFeedItemModels()
)

/**
 * Unlike posts, a null media list stays null here. The content wrapper goes through toContentModel
 * and throws for an unknown wrapper kind.
 */
fun CommentContentFeedItemResponseDto.toCommentModel() = CommentFeedItemModel(
    id = id,
    guid = guid,
    author = DtoMappingKt.toUserModel(author),
    content = content.toContentModel(),
    media = media?.map { it.toPostMediaModel() },
    status = status,
    isPinned = isPinned,
    slice = slice?.toFeedItemModels()
)

/**
 * The cast requires a reaction's content wrapper to map to an emoji; any other wrapper kind throws
 * ClassCastException.
 */
fun ReactionContentFeedItemResponseDto.toReactionModel() = ReactionFeedItemModel(
    id = id,
    guid = guid,
    creationDate = created,
    modificationDate = modified,
    content = content.toContentModel() as EmojiContentModel,
    profile = profile.toReactionProfileModel()
)

/**
 * The relation status crosses from the DTO enum to the model enum by name, so both need an entry
 * of the same name or valueOf throws.
 */
fun ReactionProfileResponseDto.toReactionProfileModel() = ReactionProfileModel(
    id = id,
    firstName = firstName,
    lastName = lastName,
    nickname = nickname,
    relationStatus = PersonRelationStatus.valueOf(relationStatus.name),
    picture = DtoMappingKt.toPicture(picture),
    muted = muted,
    hidePosts = hidePosts,
    isOfficial = isOfficial,
    manageOptions = DtoMappingKt.toMemberManageOptions(manageOptions)
)

/**
 * A preview may have no author, which stays null rather than going through toUserModel.
 */
fun CommentPreviewResponseDto.toCommentPreview() = CommentPreviewModel(
    id = id,
    guid = guid,
    author = author?.let { DtoMappingKt.toUserModel(it) },
    captionChunks = caption?.map { it.toCaptionChunk() },
    reactions = reactions.toReactionSummary(),
    created = created
)

/**
 * Declared on a nullable receiver so callers pass reactions unchecked: null yields the model's
 * default summary, and missing mine or reactions lists become empty.
 */
fun ReactionSummaryResponseDto?.toReactionSummary() =
    if (this == null) ReactionSummaryModel() else ReactionSummaryModel(count, mine.orEmpty(), reactions.orEmpty())

/**
 * The type string must match a MediaType name exactly; the url and size fields are copied as
 * given.
 */
fun PostMediaResponseDto.toPostMediaModel() = PostMediaModel(
    type = MediaType.valueOf(type),
    id = id,
    photoUrl = photoUrl,
    videoUrl = videoUrl,
    gifUrl = gifUrl,
    url = url,
    thumbnailUrl = thumbnailUrl,
    width = width,
    height = height
)

/**
 * Caption and reaction mapping is shared by all wrapper kinds, so it runs once before the branch
 * picks the model class.
 */
fun AbstractContentWrapperResponseDto.toContentModel(): BaseContentModel {
    val chunks = caption?.map { it.toCaptionChunk() }
    val summary = reactions.toReactionSummary()
    // Photo urls are read through the optional photo, so a wrapper without one gives null urls
    // rather than failing; an unknown subclass throws.
    return when (this) {
        is PhotoContentWrapperResponseDto ->
            PhotoContentModel(id, photo?.photoUrl, photo?.thumbnailUrl, chunks, summary, created, modified)
        is EmojiContentWrapperResponseDto -> EmojiContentModel(id, emoji, chunks, summary, created, modified)
        is GifContentWrapperResponseDto -> GifContentModel(id, url, previewUrl, chunks, summary, created, modified)
        is BlankContentWrapperResponseDto -> BlankContentModel(id, chunks, summary, created, modified)
        else -> throw IllegalArgumentException("Unknown content type $type")
    }
}

/**
 * Request DTOs map back as well as responses. A request mention carries only an id and nickname,
 * so it becomes a MentionCaptionChunkRequest, not a full MentionCaptionChunk with a user model.
 */
fun AbstractCaptionChunkDto.toCaptionChunk(): BaseCaptionChunk = when (this) {
    is TextCaptionChunkResponseDto -> TextCaptionChunk(text = text)
    is TextCaptionChunkRequestDto -> TextCaptionChunk(text = text)
    is LinkCaptionChunkResponseDto -> LinkCaptionChunk(text)
    is MentionCaptionChunkResponseDto -> MentionCaptionChunk(DtoMappingKt.toUserModel(person), isActive, isMentioned)
    is MentionCaptionChunkRequestDto -> MentionCaptionChunkRequest(userId = personId, nickname = nickname)
    else -> throw IllegalArgumentException("Unknown caption chunk type $type")
}

/** A caption chunk as a new post or comment sends it: text (links too) and mentions by person id. */
fun BaseCaptionChunk.toCaptionChunkDto(): AbstractCaptionChunkDto = when (this) {
    is TextCaptionChunk -> TextCaptionChunkRequestDto(text)
    is LinkCaptionChunk -> TextCaptionChunkRequestDto(text)
    is MentionCaptionChunkRequest -> MentionCaptionChunkRequestDto(userId, nickname)
    is MentionCaptionChunk -> MentionCaptionChunkRequestDto(person.id, person.nickname.orEmpty())
    else -> throw IllegalArgumentException("Unknown caption chunk $this")
}
