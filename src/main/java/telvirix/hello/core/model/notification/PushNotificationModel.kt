/*
 * Carries a notification into and out of an Intent. toIntent stores each field under a prefixed
 * extra key, and from(intent) reads those keys back into a model. from(activity) builds the same
 * model from an activity entry, with no sound or ratio. Enums travel as strings: type and sound by
 * their server value, subtype by its enum name.
 */
package telvirix.hello.core.model.notification

import android.content.Intent
import telvirix.hello.core.model.activity.ActivityModel

/** A push notification (or an activity entry opened like one) and what it points at. */
data class PushNotificationModel(
    val id: Long,
    val targetObjectId: String?,
    val type: NotificationType,
    val subtype: NotificationSubtype?,
    val content: String,
    val sound: NotificationSound?,
    val image: String?,
    val avatar: String?,
    val title: String?,
    val ratio: Double?
) {

    /** An intent carrying this notification in its extras; from(intent) reads it back. */
    fun toIntent(): Intent = Intent().apply {
        putExtra(EXTRA_ID, id)
        putExtra(EXTRA_TARGET, targetObjectId)
        // Qualified because inside apply a bare type would resolve to the Intent's own MIME type.
        putExtra(EXTRA_TYPE, this@PushNotificationModel.type.value)
        putExtra(EXTRA_SUBTYPE, subtype?.name)
        putExtra(EXTRA_CONTENT, content)
        putExtra(EXTRA_SOUND, sound?.value)
        putExtra(EXTRA_IMAGE, image)
        putExtra(EXTRA_AVATAR, avatar)
        putExtra(EXTRA_TITLE, title)
        // Left out when null, so from can use hasExtra to tell a missing ratio from 0.0.
        if (ratio != null) putExtra(EXTRA_RATIO, ratio)
    }

    companion object {
        /**
         * Every key shares this prefix, so the type is stored under push_notification_type.
         */
        private const val PREFIX = "push_notification_"
        private const val EXTRA_ID = PREFIX + "id"
        private const val EXTRA_TARGET = PREFIX + "target"
        private const val EXTRA_TYPE = PREFIX + "type"
        private const val EXTRA_SUBTYPE = PREFIX + "subtype"
        private const val EXTRA_CONTENT = PREFIX + "content"
        private const val EXTRA_SOUND = PREFIX + "sound"
        private const val EXTRA_IMAGE = PREFIX + "image"
        private const val EXTRA_AVATAR = PREFIX + "avatar"
        private const val EXTRA_TITLE = PREFIX + "title"
        private const val EXTRA_RATIO = PREFIX + "ratio"

        /** The notification an intent from toIntent carries, or null when it carries none. */
        @JvmStatic
        fun from(intent: Intent): PushNotificationModel? {
            // An intent with no type extra, or with a value NotificationType.from does not know,
            // gives null instead of a model.
            val type = intent.getStringExtra(EXTRA_TYPE)?.let { NotificationType.from(it) } ?: return null
            // Missing extras fall back: id to 0 and content to an empty string, while the other
            // strings stay null. An unknown sound name becomes null, but subtype goes through
            // valueOf, which throws on a name that is not in NotificationSubtype.
            return PushNotificationModel(
                id = intent.getLongExtra(EXTRA_ID, 0L),
                targetObjectId = intent.getStringExtra(EXTRA_TARGET),
                type = type,
                subtype = intent.getStringExtra(EXTRA_SUBTYPE)?.let { NotificationSubtype.valueOf(it) },
                content = intent.getStringExtra(EXTRA_CONTENT).orEmpty(),
                sound = intent.getStringExtra(EXTRA_SOUND)?.let { NotificationSound.from(it) },
                image = intent.getStringExtra(EXTRA_IMAGE),
                avatar = intent.getStringExtra(EXTRA_AVATAR),
                title = intent.getStringExtra(EXTRA_TITLE),
                ratio = if (intent.hasExtra(EXTRA_RATIO)) intent.getDoubleExtra(EXTRA_RATIO, 0.0) else null
            )
        }

        /** An activity entry opened the way its push would be. */
        @JvmStatic
        fun from(activity: ActivityModel): PushNotificationModel = PushNotificationModel(
            id = activity.id,
            targetObjectId = activity.targetObjectId,
            type = activity.notificationType,
            subtype = activity.subtype,
            content = activity.content,
            sound = null,
            image = activity.image,
            avatar = activity.avatar,
            title = activity.title,
            ratio = null
        )
    }
}
