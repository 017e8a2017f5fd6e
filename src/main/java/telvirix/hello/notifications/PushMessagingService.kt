/*
 * Receives Firebase Cloud Messaging data payloads and token refreshes. Each non-empty data map is
 * parsed field by field into a PushNotificationModel, which is then emitted to the push
 * notification repository on a main-thread coroutine. A parsing exception is logged and the
 * message is dropped. A new token always goes to Adjust, and is registered with the push token
 * repository on an IO coroutine only while the profile is authorized.
 */
package telvirix.hello.notifications

import app.di3.appComponent
import app.profile.ProfileLiveModel
import com.adjust.sdk.Adjust
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import telvirix.hello.TrueApplication
import telvirix.hello.core.model.notification.NotificationSound
import telvirix.hello.core.model.notification.NotificationSubtype
import telvirix.hello.core.model.notification.NotificationType
import telvirix.hello.core.model.notification.PushNotificationModel
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PushMessagingService : FirebaseMessagingService() {

  private val scope = MainScope()

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    Timber.d("FCM Message: %s", remoteMessage.data.toString())

    val message = remoteMessage.data

    if (message.isEmpty()) {
      return
    }

    try {
      // A missing id becomes 0. A non-numeric id throws here, and the catch below drops the whole
      // message.
      val messageId = message["id"]?.toLong() ?: 0L
      val objectId = message["objId"]
      // Messages without a known type are ignored
      val type = message["type"]?.let {
        NotificationType.from(it)
      } ?: return
      val imageSubtype = message["subtype"]?.let {
        // If valueOf rejects the string, the exception reaches the catch and the message is
        // dropped.
        NotificationSubtype.valueOf(it)
      }
      val avatarUrl = message["avatar"]
      val title = message["title"]
      // A missing body becomes empty text, while a missing title stays null.
      val text = message["body"] ?: ""
      val sound = message["sound"]?.let { NotificationSound.from(it) }
      val url = message["image"]
      val urlRatio = message["ratio"]?.toDouble()

      // The surrounding try covers only the parsing above, not failures inside this coroutine.
      scope.launch {
        val model = PushNotificationModel(
          messageId, objectId, type, imageSubtype, text, sound, url,
          avatarUrl, title, urlRatio
        )
        appComponent.pushNotificationRepository().emitEvent(model)
      }
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  override fun onNewToken(token: String) {
    Timber.d("FCM new token received")

    Adjust.setPushToken(token, applicationContext)

    // Outside the authorized state, the token only reaches Adjust and is not registered here.
    if (appComponent.profileLiveModel().authorizationState() == ProfileLiveModel.AuthorizationState.AUTHORIZED) {
      TrueApplication.applicationScope.launch(Dispatchers.IO) {
        try {
          appComponent.pushTokenRepository()
            .registerPushToken(token, "telvirix.hello")
        } catch (e: Exception) {
          Timber.e(e)
        }
      }
    }
  }
}
