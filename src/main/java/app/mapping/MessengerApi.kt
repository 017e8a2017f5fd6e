package app.mapping

import com.ellania.core.controller.MessengerController
import com.ellania.core.controller.dto.AbstractContentWrapperResponseDto
import com.ellania.core.controller.dto.BlankContentWrapperResponseDto
import com.ellania.core.controller.dto.EmojiContentWrapperResponseDto
import com.ellania.core.controller.dto.GifContentWrapperResponseDto
import telvirix.hello.core.model.content.BaseContentModel
import com.ellania.core.controller.dto.ConversationCreateRequestDto
import com.ellania.core.controller.dto.MessageSendRequestDto
import com.ellania.core.controller.dto.ReactionSummaryResponseDto
import telvirix.hello.core.model.common.UploadedMediaIdModel
import telvirix.hello.core.model.messenger.ConversationModel
import telvirix.hello.core.model.messenger.MessageModel
import telvirix.hello.core.model.user.UserModel
import time.PostTimestamp

/** Conversations and their messages. */
class MessengerApi(private val controller: MessengerController) {

    suspend fun loadConversations(offset: Int, limit: Int): List<ConversationModel> =
        controller.conversations(offset, limit).map { DtoMappingKt.toConversationModel(it) }

    suspend fun getConversation(conversationId: Long): ConversationModel =
        DtoMappingKt.toConversationModel(controller.conversation(conversationId))

    suspend fun createConversationWith(userIds: List<Long>): ConversationModel =
        DtoMappingKt.toConversationModel(controller.create(ConversationCreateRequestDto(userIds)))

    suspend fun createConversation(users: List<UserModel>): ConversationModel =
        DtoMappingKt.toConversationModel(controller.create(ConversationCreateRequestDto(users.map { it.id })))

    suspend fun setMuted(conversationId: Long, muted: Boolean): ConversationModel =
        DtoMappingKt.toConversationModel(controller.setMuted(conversationId, muted))

    suspend fun markAsRead(conversationId: Long) = controller.markAsRead(conversationId)

    /** Messages older than beforeId (the newest when null), newest first. */
    suspend fun getMessages(conversationId: Long, limit: Int, beforeId: Any?): List<MessageModel> =
        controller.messages(conversationId, limit, beforeId?.toString()).map { DtoMappingKt.toMessageModel(it) }

    /** Sends the messages' contents; the server answers with the last message stored. */
    suspend fun sendMessages(conversationId: Long, messages: List<MessageModel>): MessageModel =
        sendContents(conversationId, messages.map { it.content })

    /** Sends the contents as messages; the server answers with the last message stored. */
    suspend fun sendContents(conversationId: Long, messageContents: List<BaseContentModel>): MessageModel {
        val contents = messageContents.map { content ->
            PriteNexInteractor.writeContent(
                BlankContentWrapperResponseDto(
                    content.id, content.captionChunks?.map { it.toCaptionChunkDto() },
                    ReactionSummaryResponseDto(0, null, null), content.creationDate, content.modificationDate
                )
            )
        }
        return DtoMappingKt.toMessageModel(controller.send(conversationId, MessageSendRequestDto(contents = contents)))
    }

    suspend fun attachFile(conversationId: Long, media: UploadedMediaIdModel): MessageModel =
        DtoMappingKt.toMessageModel(controller.send(conversationId, MessageSendRequestDto(mediaGuid = media.id)))

    /**
     * The conversation's GIF send (its remote source's deleteMessage, which ConversationViewModel2.sendGif
     * calls with the picked GIF's url and whose answer joins the chat as a new message): the GIF as a message.
     */
    suspend fun deleteMessage(conversationId: Long, gifUrl: String): MessageModel =
        sendContent(conversationId, GifContentWrapperResponseDto(0, gifUrl, gifUrl, null, null, PostTimestamp.now(), null))

    /**
     * The conversation's emoji send (its remote source's updateDraft, which ConversationViewModel2.sendEmoji
     * calls with the sticker's id, the emoji's name): the emoji as a message.
     */
    suspend fun updateDraft(conversationId: Long, emoji: String): MessageModel =
        sendContent(conversationId, EmojiContentWrapperResponseDto(0, emoji, null, null, PostTimestamp.now(), null))

    private suspend fun sendContent(conversationId: Long, content: AbstractContentWrapperResponseDto): MessageModel =
        DtoMappingKt.toMessageModel(controller.send(conversationId, MessageSendRequestDto(contents = listOf(PriteNexInteractor.writeContent(content)))))

    suspend fun fetchStatus(conversationId: Long) = controller.status(conversationId)
}
