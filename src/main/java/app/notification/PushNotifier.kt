/*
 * Creates the notification channels and posts push notifications. The constructor registers a
 * channel for each NotificationCategory, each with its own sound and light colour.
 * showNotification points the tap intent at a host activity and wraps it in a PendingIntent. It
 * then posts from the given coroutine scope once loadBitmap has fetched the large icon through
 * Coil. The tag and id passed to notify decide which earlier notification a new one replaces.
 */
package app.notification

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.AudioAttributes
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.resources.ColorResources
import app.resources.DimenResources
import app.resources.ResourceIds
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import telvirix.hello.core.model.notification.PushNotificationModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.ui.base.NavHostActivity
import telvirix.hello.ui.main.TrueActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PushNotifier(
    private val application: Application,
    private val scope: CoroutineScope,
) {

    companion object {

        private const val requestCodeBase = -1660856416
    }

    init {
        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager
        // Channel ids are the category ordinals, the same ids the builder receives in
        // showNotification. Reordering NotificationCategory would therefore map categories onto
        // channels that already exist on a device.
        NotificationCategory.values().forEach { category ->
            if (notificationManager.getNotificationChannel(category.name) == null) {
                val channel = NotificationChannel(
                    category.ordinal.toString(),
                    application.getString(category.nameResourceId),
                    NotificationManager.IMPORTANCE_DEFAULT,
                ).apply {
                    // A description id of 0 means the category has no description, so getString is
                    // never called with it.
                    if (category.descriptionResourceId != 0) {
                        description = application.getString(category.descriptionResourceId)
                    }
                    enableLights(true)
                    lightColor = ContextCompat.getColor(application, ColorResources.notificationLightColor)
                    setSound(
                        Uri.parse(
                            "android.resource://" + application.packageName + "/" +
                                category.notificationSound
                        ),
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
                    )
                    importance = NotificationManager.IMPORTANCE_HIGH
                }
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    private suspend fun loadBitmap(url: String?): Bitmap? {
        if (url == null) return null
        val size = application.resources.getDimensionPixelSize(DimenResources.layoutId)
        return withContext(Dispatchers.IO) {
            val loader = application.imageLoader
            // allowHardware(false) makes Coil return a software-backed bitmap, which is what the
            // notification receives.
            val request = ImageRequest.Builder(application)
                .data(url)
                .size(size)
                .allowHardware(false)
                .build()
            // A failed load, or a drawable that is not a BitmapDrawable, gives null, so the
            // notification is posted without a large icon.
            val result = (loader.execute(request) as?
                SuccessResult)?.drawable as? BitmapDrawable
            result?.bitmap
        }
    }

    fun showNotification(notification: PushNotificationModel) {
        val intent = notification.toIntent()
        // The intent targets NavHostActivity when the router's current activity is one, and
        // TrueActivity otherwise, including when there is no current activity.
        intent.setClass(
            application,
            AppRouter.activity()
                ?.run {
                    if (this is NavHostActivity) {
                        NavHostActivity::class.java
                    } else {
                        TrueActivity::class.java
                    }
                }
                ?: TrueActivity::class.java
        )
        // The same target id and type always give the same request code. With FLAG_UPDATE_CURRENT,
        // the existing PendingIntent is then reused with this intent's extras. The Int sum wraps
        // on overflow instead of throwing.
        val requestCode = requestCodeBase +
            notification.targetObjectId.hashCode() +
            notification.type.hashCode()
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(application, requestCode, intent, flags)
        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager
        // For example, a type named CHAT with target id 7 gives the tag CHAT7.
        val tag = "${notification.type.name}${notification.targetObjectId}"
        // Posting waits inside the coroutine because loadBitmap suspends. So showNotification
        // returns before anything is shown, and if the scope is cancelled first, nothing is
        // posted.
        scope.launch {
            val builder = NotificationCompat.Builder(
                application,
                NotificationCategory.fromType(notification.type).ordinal.toString()
            )
                .setSmallIcon(ResourceIds.notification)
                .setLargeIcon(
                    loadBitmap(
                        url = notification.image ?: notification.avatar,
                    )
                )
                .setAutoCancel(true)
                .setContentTitle(notification.title)
                .setContentText(notification.content)
                .setContentIntent(pendingIntent)
            notificationManager.notify(tag, notification.id.toInt(), builder.build())
        }
    }
}
