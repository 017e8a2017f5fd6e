package stomp

import kotlinx.coroutines.flow.Flow
import telvirix.hello.core.model.messenger.MessageModel
import telvirix.hello.core.model.messenger.TypingModel
import telvirix.hello.core.model.notification.PushNotificationModel

/** The realtime events the app listens to, and the subscriptions that bring them. */
interface StompApi {
    val isConnected: Flow<Boolean>

    /** Person id to whether they are online now. */
    val isNewMessage: Flow<Pair<Long, Boolean>>

    /** Thread id to whether it has new activity. */
    val newActivity: Flow<Pair<Long, Boolean>>

    fun subscribeUsers(ids: List<Long>)
    fun unsubscribeUsers(ids: List<Long>)
    fun subscribeThreads(ids: List<Long>)
    fun unsubscribeThreads(ids: List<Long>)

    fun messages(): Flow<MessageModel>
    fun typingEvents(): Flow<TypingModel>

    /** Notifications pushed over the socket (the same fields as a push message). */
    fun notifications(): Flow<PushNotificationModel>
    /** NotificationHandler's form. */
    fun h(): Flow<PushNotificationModel> = notifications()
}
