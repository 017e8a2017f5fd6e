/*
 * Checks DtoMappingKt conversions in both directions, and the reading of feed JSON through Gson
 * with the app's type adapters registered. Privacy settings, thread requests and report types are
 * mapped by direct calls. The feed test parses a JSON array into FeedItemResponseDto, converts it
 * with toFeedItemModels, then inspects the post's timestamp, caption chunks, own reactions and
 * comment slice, and the CTA's anchor.
 */
package data

import app.mapping.DtoMappingKt
import app.mapping.toFeedItemModels
import com.ellania.core.controller.dto.AddToThreadDto
import com.ellania.core.controller.dto.ContentReportRequestDto
import com.ellania.core.controller.dto.FeedItemResponseDto
import com.ellania.core.controller.dto.PersonPrivacySettingsDto
import com.ellania.core.controller.dto.SearchAndFriendingDto
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import od.AbstractCaptionChunkDtoAdapter
import od.AbstractContentWrapperResponseDtoAdapter
import od.FeedItemResponseDtoAdapter
import od.PostTimestampAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import telvirix.hello.core.model.content.EmojiContentModel
import telvirix.hello.core.model.content.caption.MentionCaptionChunk
import telvirix.hello.core.model.content.caption.TextCaptionChunk
import telvirix.hello.core.model.feed.CommentFeedItemModel
import telvirix.hello.core.model.feed.CtaModel
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel
import telvirix.hello.core.model.user.PersonPrivacySettingsModel
import time.PostTimestamp

/** DTO <-> model branches the screens rest on, and the server's polymorphic feed JSON. */
class MappingTest {

    @Test
    fun expiringPrivacyIsSnoozeAndPlainSettingsKeepTheirName() {
        // FRIENDS paired with true is expected to come out as SNOOZE, not FRIENDS, while ANYONE
        // paired with false keeps its own name.
        val model = DtoMappingKt.toPersonPrivacySettingsModel(
            PersonPrivacySettingsDto(
                AddToThreadDto(AddToThreadDto.Setting.FRIENDS, true),
                SearchAndFriendingDto(SearchAndFriendingDto.Setting.ANYONE, false)
            )
        )
        assertEquals(PersonPrivacySettingsModel.AddToThreadType.SNOOZE, model.addToThread)
        assertEquals(PersonPrivacySettingsModel.SearchAndFriendingType.ANYONE, model.searchAndFriending)
    }

    @Test
    fun threadRequestsSendLockedAsNotPublicAndReportsOfRepliesAsComments() {
        // Creating a locked thread is expected to send isPublic false, while an update that sets
        // only a title leaves isPublic null. A Reply report maps to COMMENT and a Thread report
        // maps to THREAD.
        assertEquals(false, DtoMappingKt.toThreadCreateRequestDto(ThreadCreateUpdateRequestModel(isLocked = true)).isPublic)
        assertNull(DtoMappingKt.toThreadUpdateRequestDto(ThreadCreateUpdateRequestModel(title = "t")).isPublic)
        assertEquals(ContentReportRequestDto.Type.COMMENT, DtoMappingKt.toContentReportType(ReportType.Reply))
        assertEquals(ContentReportRequestDto.Type.THREAD, DtoMappingKt.toContentReportType(ReportType.Thread(1, "t")))
    }

    @Test
    fun feedJsonReadsIntoPostsCommentsAndCtas() {
        // The abstract and polymorphic DTO types, and PostTimestamp, are read through these
        // adapters.
        val gson = GsonBuilder()
            .registerTypeAdapter(PostTimestamp::class.java, PostTimestampAdapter())
            .registerTypeAdapter(FeedItemResponseDto::class.java, FeedItemResponseDtoAdapter())
            .registerTypeAdapter(com.ellania.core.controller.dto.AbstractCaptionChunkDto::class.java, AbstractCaptionChunkDtoAdapter())
            .registerTypeAdapter(com.ellania.core.controller.dto.AbstractContentWrapperResponseDto::class.java, AbstractContentWrapperResponseDtoAdapter())
            .create()
        // One person object is reused as the post author, the mention target and the comment
        // author, so the mention's nickname can be checked as "ann".
        val person = """{"id":2,"name":"Ann Lee","first_name":"Ann","last_name":"Lee","nickname":"ann","picture":{"id":0,"width":0,"height":0,"photo_url":"","thumbnail_url":""}}"""
        // Three items: a post with a text chunk and a mention chunk, one LIKE of my own and one
        // emoji comment in its slice; a FETCH_MORE CTA anchored at p1; and a THREAD item.
        val json = """[
          {"type":"POST","id":1,"guid":"p1","author":$person,"created":"2024-05-01T12:00:00Z","is_hidden":false,
           "caption":[{"type":"TEXT","text":"hi "},{"type":"MENTION","person":$person,"is_active":true,"is_mentioned":true}],
           "reactions":{"count":1,"mine":{"LIKE":1},"reactions":{"LIKE":1}},
           "slice":[{"type":"COMMENT","id":3,"guid":"c3","author":$person,"status":0,"is_pinned":false,
                     "content":{"type":"EMOJI","id":4,"emoji":"LIKE","created":"2024-05-01T12:01:00Z"}}]},
          {"type":"CTA","cta_type":"FETCH_MORE","anchor":"p1","direction":"DOWN"},
          {"type":"THREAD","id":9,"title":"t","created":"2024-05-01T12:00:00Z"}
        ]"""
        // The anonymous TypeToken keeps the List's element type at runtime, which a plain class
        // literal would lose to erasure.
        val items = gson.fromJson<List<FeedItemResponseDto>>(json, object : TypeToken<List<FeedItemResponseDto>>() {}.type)
            .toFeedItemModels()

        // Three JSON items give two models, with the post at index 0 and the CTA at index 1, so
        // the THREAD item is expected to give no model.
        assertEquals(2, items.size)
        val post = items[0] as PostFeedItemModel
        assertEquals(PostTimestamp.parse("2024-05-01T12:00:00Z"), post.created)
        assertEquals(TextCaptionChunk(text = "hi "), post.captionChunks!![0])
        assertEquals("ann", (post.captionChunks!![1] as MentionCaptionChunk).person.nickname)
        assertEquals(mapOf("LIKE" to 1), post.impressions.mine)
        val comment = post.slice!![0] as CommentFeedItemModel
        assertEquals("LIKE", (comment.content as EmojiContentModel).emoji)
        assertEquals("p1", (items[1] as CtaModel).anchor)
    }
}
