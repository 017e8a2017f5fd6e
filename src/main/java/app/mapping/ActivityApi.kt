package app.mapping

import com.ellania.core.controller.NotificationController
import com.ellania.core.controller.dto.NotificationResponseDto
import telvirix.hello.core.model.activity.ActivityModel
import telvirix.hello.core.model.notification.NotificationSubtype
import telvirix.hello.core.model.notification.NotificationType
import time.PostTimestamp

/** The activity list's server side (the notifications the server keeps). */
class ActivityApi(private val controller: NotificationController) {

    /** A page of the list, newest first; entries of a type the app does not know are skipped. */
    suspend fun fetchActivities(offset: Int, limit: Int): List<ActivityModel> =
        controller.notifications(offset, limit).mapNotNull { it.toModel() }

    suspend fun markRead(id: Long) = controller.markRead(id)

    private fun NotificationResponseDto.toModel(): ActivityModel? {
        val notificationType = NotificationType.from(type) ?: return null
        return ActivityModel(
            id = id,
            notificationType = notificationType,
            subtype = subtype?.let { name -> NotificationSubtype.entries.firstOrNull { it.name == name } },
            targetObjectId = objId,
            title = title,
            content = body.orEmpty(),
            avatar = avatar,
            image = image,
            emoji = emoji,
            created = PostTimestamp.parse(created),
            isRead = read
        )
    }
}
