/*
 * Shows a tap-to-open banner for a push notification on top of the attached activity's root view
 * and removes it after ten seconds or on a swipe or tap. attachActivity stores the activity
 * weakly, and show needs it, so calls made before any attach do nothing. show fills in the banner,
 * plays a sound when the ringer is in normal mode and, for content reactions, loads the sticker
 * icon on an IO coroutine. notificationView and dismissHandler hold the one banner on screen and
 * its timer, and removeView clears both for every dismissal path.
 */
package app.notification

import analytics2.ActivityAnalytics
import app.display.dpToPx
import app.display.getStatusBarHeight
import app.loading.DebouncedClickListener
import app.loading.TouchDismissListener
import app.loading.setHeight
import app.mapping.ContainerApi
import app.resources.R
import app.sticker.StickersRepository
import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import telvirix.hello.TrueApplication
import telvirix.hello.core.model.feed.ReactionFeedItemModel
import telvirix.hello.core.model.notification.NotificationType
import telvirix.hello.core.model.notification.PushNotificationModel
import telvirix.hello.ui.base.customview.AvatarView
import telvirix.hello.ui.messenger.conversation.ConversationStateHolder
import logging.Logger
import java.lang.ref.WeakReference

class InAppNotificationController(
        private val conversationScreenStateProvider: ConversationStateHolder,
        private val notificationAppRouter: PushNotificationHandler,
        private val containerApi: ContainerApi,
        private val stickersRepository: StickersRepository,
        private val activityAnalytics: ActivityAnalytics
) {

    /**
     * Held weakly so the controller does not keep a finished activity in memory; show returns
     * silently once it has been collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var notificationView: View? = null
    private var dismissHandler: Handler? = null

    private fun inflateView(notification: PushNotificationModel, activity: Activity): View {
        val root = activity.layoutInflater.inflate(R.layout.in_app_notification, null, false)
        // The callback always allows the dismissal, so any swipe the listener detects removes the
        // banner through the same path as the timeout.
        root.setOnTouchListener(TouchDismissListener(root, Any(), object : TouchDismissListener.Callback {
            override fun shouldDismiss(token: Any) = true

            override fun onDismiss(view: View, token: Any) {
                removeView()
            }
        }))
        // A tap records the notification type for analytics, hands the notification to the router
        // with a click source, and then takes the banner down.
        root.setOnClickListener(DebouncedClickListener {
            activityAnalytics.track(notification.type.value, "In_app_notifications")
            notificationAppRouter.handlePushNotification(notification, source = "In_app_notification_click")
            removeView()
        })
        return root
    }

    private fun removeView() {
        val view = notificationView ?: return
        // The pending timeout is cancelled first; otherwise an old ten-second timer could fire
        // later and remove a newer banner, because removeView acts on whatever notificationView
        // holds then.
        dismissHandler?.removeCallbacksAndMessages(null)
        dismissHandler = null
        (view.parent as ViewGroup).removeView(view)
        notificationView = null
    }

    /** BaseActivity's form (AppContainer.lifecycleApi.attach). */
    fun attach(activity: Activity) = attachActivity(activity)

    fun attachActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    private fun playNotificationSound(push: PushNotificationModel, context: Context) {
        try {
            // The sound comes from the first category whose types include this push type, and
            // falls back to the default raw sound when no category matches.
            val category = NotificationCategory.values().firstOrNull {
                it.notificationTypes.contains(push.type)
            }
            val soundName = category?.notificationSound ?: R.raw.default_notification
            val soundUri = Uri.parse("android.resource://" + context.applicationContext.packageName + "/" + soundName)
            val attributes = AudioAttributes
                .Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            MediaPlayer.create(context, soundUri).apply {
                setAudioAttributes(attributes)
                setOnCompletionListener { it.release() }
                start()
            }
        } catch (e: Exception) {
            Logger.instance.warn("Sound file from server not valid")
        }
    }

    fun show(notification: PushNotificationModel) {
        val targetObjectId = notification.targetObjectId
        // A new message for the conversation that is already open gets no banner and no sound.
        if (notification.type == NotificationType.MESSAGE_ADDED && targetObjectId != null && conversationScreenStateProvider.isConversationIdOpen(targetObjectId)) return

        val activity = activityRef?.get() ?: return
        // An earlier banner is removed first, so at most one is on screen.
        removeView()
        val rootView = activity.window.decorView.rootView
        val parent = rootView as? ViewGroup ?: return
        try {
            val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                playNotificationSound(notification, activity)
            }
        } catch (ignore: IllegalStateException) {
        }

        val view = inflateView(notification, activity)
        val space = view.findViewById<Space>(R.id.space)!!
        // The spacer is as tall as the status bar, which keeps the text below it.
        space.layoutParams.height = getStatusBarHeight(activity.resources)
        space.requestLayout()
        view.findViewById<AvatarView>(R.id.avatar)!!.loadUrl(notification.avatar)
        view.findViewById<TextView>(R.id.title)!!.text = notification.title
        view.findViewById<TextView>(R.id.content)!!.text = notification.content
        notification.image?.let {
            val image = view.findViewById<ImageView>(R.id.image)!!
            // The image height is the layout height times the ratio: 200 px with a ratio of 0.5
            // gives 100 px, and a null ratio keeps 200 px.
            image.setHeight((image.layoutParams.height * (notification.ratio ?: 1.0)).toInt())
            Glide.with(image)
                .load(it)
                .transform(CenterCrop(), RoundedCorners(dpToPx(10F, view.context)))
                .into(image)
        }
        if (notification.type == NotificationType.CONTENT_REACTION) {
            // The reaction is fetched off the main thread; a missing target id ends the coroutine,
            // and a failed fetch or cast is logged without affecting the banner.
            TrueApplication.appScope().launch(Dispatchers.IO) {
                try {
                    val reaction = containerApi.getReactionFeedItem(notification.targetObjectId
                            ?: return@launch) as ReactionFeedItemModel
                    val sticker = stickersRepository.findByEmoji(reaction.content.emoji)
                    if (sticker != null) {
                        // Views may only be changed on the main thread, hence the switch before
                        // setting the icon.
                        withContext(Dispatchers.Main) {
                            view.findViewById<ImageView>(R.id.reaction)!!.setImageResource(sticker.icon)
                        }
                    }
                } catch (e: Exception) {
                    Logger.instance.error(e)
                }
            }
        }
        parent.addView(view)
        // Layout params are replaced after adding so the banner spans the full width and wraps its
        // height.
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        notificationView = view
        // The handler uses the calling thread's looper and dismisses the banner after 10,000 ms
        // unless removeView cancels it first.
        dismissHandler = Handler().apply {
            postDelayed({ removeView() }, 10000L)
        }
    }

    companion object
}
