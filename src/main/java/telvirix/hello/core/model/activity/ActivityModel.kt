package telvirix.hello.core.model.activity

import telvirix.hello.core.model.notification.NotificationSubtype
import telvirix.hello.core.model.notification.NotificationType
import time.PostTimestamp

/** An entry of the activity list: a notification kept on the server, with the reaction emoji if any. */
data class ActivityModel(
    val id: Long,
    val notificationType: NotificationType,
    val subtype: NotificationSubtype?,
    val targetObjectId: String?,
    val title: String?,
    val content: String,
    val avatar: String?,
    val image: String?,
    val emoji: String?,
    val created: PostTimestamp,
    val isRead: Boolean
)
