package app.mapping

import com.ellania.core.controller.MessengerController
import com.ellania.core.controller.dto.BlankContentWrapperResponseDto
import telvirix.hello.core.model.content.BaseContentModel
import com.ellania.core.controller.dto.ConversationCreateRequestDto
import com.ellania.core.controller.dto.MessageSendRequestDto
import com.ellania.core.controller.dto.ReactionSummaryResponseDto
import telvirix.hello.core.model.common.UploadedMediaIdModel
import telvirix.hello.core.model.messenger.ConversationModel
import telvirix.hello.core.model.messenger.MessageModel
import telvirix.hello.core.model.user.UserModel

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

    suspend fun deleteMessage(conversationId: Long, messageId: String): MessageModel =
        DtoMappingKt.toMessageModel(controller.delete(conversationId, messageId))

    suspend fun updateDraft(conversationId: Long, text: String): MessageModel =
        DtoMappingKt.toMessageModel(controller.draft(conversationId, MessageSendRequestDto(draft = text)))

    suspend fun fetchStatus(conversationId: Long) = controller.status(conversationId)
}
