/*
 * Defines the tag-to-class tables for Gson's PolymorphicAdapter. Server DTO bases read the
 * server's "type" string, and the app's own stored models are tagged with their full Java class
 * name under "@class". On write, the tag is the object's own value when present, else the class's
 * key from the table. On read, a tag missing from the table throws JsonParseException, so each
 * concrete class a base may hold needs an entry.
 */
package od

import com.ellania.core.controller.dto.AbstractCaptionChunkDto
import com.ellania.core.controller.dto.AbstractContentWrapperResponseDto
import com.ellania.core.controller.dto.AbstractErrorPayloadResponseDto
import com.ellania.core.controller.dto.BlankContentWrapperResponseDto
import com.ellania.core.controller.dto.CommentContentFeedItemResponseDto
import com.ellania.core.controller.dto.ContentFeedItemResponseDto
import com.ellania.core.controller.dto.CtaFeedItemResponseDto
import com.ellania.core.controller.dto.EmojiContentWrapperResponseDto
import com.ellania.core.controller.dto.ErrorPayloadResponseDto
import com.ellania.core.controller.dto.FeedItemResponseDto
import com.ellania.core.controller.dto.GifContentWrapperResponseDto
import com.ellania.core.controller.dto.LinkCaptionChunkResponseDto
import com.ellania.core.controller.dto.MentionCaptionChunkResponseDto
import com.ellania.core.controller.dto.PhotoContentWrapperResponseDto
import com.ellania.core.controller.dto.PostContentFeedItemResponseDto
import com.ellania.core.controller.dto.ReactionContentFeedItemResponseDto
import com.ellania.core.controller.dto.TextCaptionChunkResponseDto
import com.ellania.core.controller.dto.ThreadContentFeedItemResponseDto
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
import telvirix.hello.core.model.feed.BaseContentFeedItemModel
import telvirix.hello.core.model.feed.CommentFeedItemModel
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.feed.ReactionFeedItemModel
import telvirix.hello.core.model.post.PendingModel

// Server DTOs, told apart by the "type" the server writes.

private val contentFeedItems = mapOf(
    "POST" to PostContentFeedItemResponseDto::class.java,
    "COMMENT" to CommentContentFeedItemResponseDto::class.java,
    "REACTION" to ReactionContentFeedItemResponseDto::class.java,
    "THREAD" to ThreadContentFeedItemResponseDto::class.java
)

/**
 * The feed accepts the four content types plus "CTA"; the plus builds a new map, so the content
 * adapter below never learns CTA. Example: {"type":"COMMENT"} reads as
 * CommentContentFeedItemResponseDto.
 */
class FeedItemResponseDtoAdapter : PolymorphicAdapter<FeedItemResponseDto>(
    "type", { it.type }, contentFeedItems + ("CTA" to CtaFeedItemResponseDto::class.java)
)

/**
 * Here a "CTA" object fails with Unknown type 'CTA'.
 */
class ContentFeedItemResponseDtoAdapter : PolymorphicAdapter<ContentFeedItemResponseDto>(
    "type", { it.type }, contentFeedItems
)

/**
 * The tag is the enum constant's name, so it must match these keys exactly; a null type falls back
 * to the class lookup when writing.
 */
class AbstractCaptionChunkDtoAdapter : PolymorphicAdapter<AbstractCaptionChunkDto>(
    "type", { it.type?.name }, mapOf(
        "TEXT" to TextCaptionChunkResponseDto::class.java,
        "LINK" to LinkCaptionChunkResponseDto::class.java,
        "MENTION" to MentionCaptionChunkResponseDto::class.java
    )
)

/**
 * Each of the four content kinds maps to one wrapper DTO; any other "type" fails to read.
 */
class AbstractContentWrapperResponseDtoAdapter : PolymorphicAdapter<AbstractContentWrapperResponseDto>(
    "type", { it.type }, mapOf(
        "BLANK" to BlankContentWrapperResponseDto::class.java,
        "PHOTO" to PhotoContentWrapperResponseDto::class.java,
        "EMOJI" to EmojiContentWrapperResponseDto::class.java,
        "GIF" to GifContentWrapperResponseDto::class.java
    )
)

/** Every error payload reads as the plain ErrorPayloadResponseDto. */
class AbstractErrorPayloadResponseDtoAdapter : PolymorphicAdapter<AbstractErrorPayloadResponseDto>(
    "type", { null }, emptyMap()
) {
    // Skips the tag and the object check: any JSON, even a non-object, goes to Gson as
    // ErrorPayloadResponseDto. Writing still uses the base serialize, which adds no tag because
    // tagOf is null and the table is empty.
    override fun deserialize(
        json: com.google.gson.JsonElement,
        typeOfT: java.lang.reflect.Type,
        context: com.google.gson.JsonDeserializationContext
    ): AbstractErrorPayloadResponseDto = context.deserialize(json, ErrorPayloadResponseDto::class.java)
}

// Models the app stores itself (pending posts, cached feed items), tagged by class name.

class BaseContentFeedItemModelAdapter : PolymorphicAdapter<BaseContentFeedItemModel>(
    CLASS_KEY, { it.javaClass.name },
    byClassName(PostFeedItemModel::class.java, CommentFeedItemModel::class.java, ReactionFeedItemModel::class.java)
)

/**
 * The class name is the tag, so renaming or moving one of these classes stops earlier stored JSON
 * from reading; a subclass that is not listed writes fine but fails to read.
 */
class BaseContentModelAdapter : PolymorphicAdapter<BaseContentModel>(
    CLASS_KEY, { it.javaClass.name },
    byClassName(BlankContentModel::class.java, PhotoContentModel::class.java, EmojiContentModel::class.java, GifContentModel::class.java)
)

/**
 * The request chunk shares this table with the received chunks, so either can be stored as a
 * caption chunk.
 */
class BaseCaptionChunkAdapter : PolymorphicAdapter<BaseCaptionChunk>(
    CLASS_KEY, { it.javaClass.name },
    byClassName(
        TextCaptionChunk::class.java, LinkCaptionChunk::class.java,
        MentionCaptionChunk::class.java, MentionCaptionChunkRequest::class.java
    )
)

/**
 * Nested classes carry Java's dollar form in the tag, for example
 * telvirix.hello.core.model.post.PendingModel$Media.
 */
class PendingModelAdapter : PolymorphicAdapter<PendingModel>(
    CLASS_KEY, { it.javaClass.name },
    byClassName(PendingModel.Media::class.java, PendingModel.Url::class.java)
)
