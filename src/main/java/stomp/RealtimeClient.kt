/*
 * Turns MESSAGE frames from the StompClient into typed flows: each flow takes the frames of one
 * destination from messagesFor, parses the body with Gson and lets mapNotNull drop any frame that
 * maps to null. The subscribe and unsubscribe methods pass ids straight through to the client. The
 * flow properties are getters, so each access builds a new mapped flow over messagesFor.
 */
package stomp

import app.mapping.DtoMappingKt
import com.ellania.core.controller.dto.ConversationMessageResponseDto
import com.ellania.core.controller.dto.ConversationTypingResponseDto
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import telvirix.hello.core.model.messenger.MessageModel
import telvirix.hello.core.model.messenger.TypingModel
import telvirix.hello.core.model.notification.NotificationSound
import telvirix.hello.core.model.notification.NotificationSubtype
import telvirix.hello.core.model.notification.NotificationType
import telvirix.hello.core.model.notification.PushNotificationModel

/**
 * The app's realtime events read from the STOMP client's MESSAGE frames: chat messages and typing
 * (JSON of the messenger DTOs), people coming online ({"person_id", "online"}) and thread activity
 * ({"thread_id", "has_new_activity"}).
 */
class RealtimeClient(private val client: StompClient, private val gson: Gson) : StompApi {

    override val isConnected: Flow<Boolean> get() = client.connectedEvents()

    /**
     * Emits person id paired with the online flag; it expects person_id and online in the JSON,
     * and frames with no body or a body that is not JSON are skipped.
     */
    override val isNewMessage: Flow<Pair<Long, Boolean>>
        get() = client.messagesFor("/topic/person-online/").mapNotNull { frame ->
            json(frame)?.let { it.get("person_id").asLong to it.get("online").asBoolean }
        }

    /**
     * Same parsing as the online flow, reading thread_id and has_new_activity from the
     * thread-status queue.
     */
    override val newActivity: Flow<Pair<Long, Boolean>>
        get() = client.messagesFor("/user/queue/thread-status/").mapNotNull { frame ->
            json(frame)?.let { it.get("thread_id").asLong to it.get("has_new_activity").asBoolean }
        }

    /**
     * The id lists go to StompClient unchanged; this class keeps no record of what is subscribed.
     */
    override fun subscribeUsers(ids: List<Long>) = client.subscribePersonOnline(ids)

    override fun unsubscribeUsers(ids: List<Long>) = client.unsubscribePersonOnline(ids)

    override fun subscribeThreads(ids: List<Long>) = client.subscribeThreadStatus(ids)

    override fun unsubscribeThreads(ids: List<Long>) = client.unsubscribeThreads(ids)

    /**
     * Parses the body directly into ConversationMessageResponseDto and maps it with DtoMappingKt;
     * a frame without a body is skipped.
     */
    override fun messages(): Flow<MessageModel> = client.messagesFor("/user/queue/messenger/message").mapNotNull { frame ->
        frame.body?.let { DtoMappingKt.toMessageModel(gson.fromJson(it, ConversationMessageResponseDto::class.java)) }
    }

    override fun typingEvents(): Flow<TypingModel> = client.messagesFor("/user/queue/messenger/typing").mapNotNull { frame ->
        frame.body?.let { DtoMappingKt.toTypingModel(gson.fromJson(it, ConversationTypingResponseDto::class.java)) }
    }

    /** Frames of unknown type are skipped, as push messages are. */
    override fun notifications(): Flow<PushNotificationModel> = client.messagesFor("/user/queue/notification").mapNotNull { frame ->
        json(frame)?.let { o ->
            fun str(key: String) = o.get(key)?.takeUnless { it.isJsonNull }?.asString
            // A frame with no type, or one that NotificationType.from maps to null, is dropped.
            val type = str("type")?.let { NotificationType.from(it) } ?: return@let null
            val subtypeName = str("subtype")
            // A named subtype that is not a NotificationSubtype constant drops the frame, for
            // example "X" makes valueOf throw, which becomes null and the frame is skipped; an
            // absent subtype stays null and the frame is kept.
            val subtype = subtypeName?.let { runCatching { NotificationSubtype.valueOf(it) }.getOrNull() }
            if (subtypeName != null && subtype == null) return@let null
            // Missing fields fall back: id to 0, body to empty content, the other strings to null;
            // id and ratio are parsed as numbers when present.
            PushNotificationModel(
                id = str("id")?.toLong() ?: 0L,
                targetObjectId = str("objId"),
                type = type,
                subtype = subtype,
                content = str("body") ?: "",
                sound = str("sound")?.let { NotificationSound.from(it) },
                image = str("image"),
                avatar = str("avatar"),
                title = str("title"),
                ratio = str("ratio")?.toDouble()
            )
        }
    }

    /**
     * Shared parser for the JSON-object topics: it returns null when the frame has no body or Gson
     * cannot parse it, so mapNotNull drops that frame.
     */
    private fun json(frame: Frame.MessageFrame): JsonObject? =
        frame.body?.let { runCatching { gson.fromJson(it, JsonObject::class.java) }.getOrNull() }
}
