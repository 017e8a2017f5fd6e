/*
 * Routes an Intent that reached the main screen to exactly one destination, or to none. A push
 * notification parsed from the intent wins: it is tracked, passed to the push handler and ends the
 * call. Otherwise the first extra matched by the when picks a screen and opens it through
 * AppRouter. Only when no extra matches does the share path run. It drops relaunches from recents
 * that were not delivered as new intents, ignores actions other than send, then splits on MIME
 * type into a text branch or a URI branch, each opening a post composer in a bottom sheet.
 */
package telvirix.hello.ui.main

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.composer2.ComposerFactory
import app.composer2.MainFeedInteractor
import app.composer2.PostCreateFragment
import app.di3.AppContainer
import app.profile.edit.ProfileEditFragment
import app.settings.SettingsComponent
import app.settings.SettingsFragment
import app.pritenex.AppComponentApi
import app.pritenex.PriteNexFragment
import app.viewmodel.BaseViewModel
import events.EventBus
import telvirix.hello.core.model.notification.PushNotificationModel
import telvirix.hello.core.model.post.OuterDataModel
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter
import invitation.OnboardingComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import notifications.NotificationSettingsFragment
import onboarding.viewmodel.ScreenRoutes
import postdetail.PostDetailContainerFragment
import profile2.ProfileFragment2
import share.ShareEvent

class MainIntentHandler : BaseViewModel() {

    fun handleIntent(intent: Intent, isNewIntent: Boolean = false) {
        // Parsing or handling the push may throw. Any exception is logged and the intent then
        // falls through to the extra checks below, even if analytics had already run.
        try {
            PushNotificationModel.from(intent)?.let {
                AppContainer.appComponent.pushAnalytics().trackOpened(
                    type = it.type.value,
                    pushType = "Background_notifications"
                )
                AppContainer.appComponent.pushNotificationHandler().handlePushNotification(
                    pushNotificationModel = it,
                    intentLocation = "Background_notification_click"
                )
                // Returning here means a notification intent never also opens a screen from its
                // extras or goes down the share path.
                return
            }
        } catch (e: Exception) {
            Logger.e(e)
        }

        when {
            // Branches are tested top to bottom and only the first extra present is handled, so an
            // intent carrying both this extra and INTENT_PROFILE opens only the thread screen.
            intent.hasExtra(TrueActivity.INTENT_CODE) -> {
                // hasExtra already held, so the -2L default comes back only if the extra is stored
                // under a type other than Long.
                val threadId = intent.getLongExtra(TrueActivity.INTENT_CODE, -2L)
                val component = AppComponentApi.create(threadId)
                val fragment = PriteNexFragment.newInstance(component, "Background_notification_click")
                AppRouter.openFullScreen(fragment)
            }

            intent.hasExtra(TrueActivity.INTENT_PROFILE) -> {
                // As above, the 0L default appears only when the extra exists with a non-Long
                // type.
                val profileId = intent.getLongExtra(TrueActivity.INTENT_PROFILE, 0L)
                val fragment = ProfileFragment2.newInstance(profileId)
                AppRouter.openFullScreen(fragment)
            }

            intent.hasExtra(TrueActivity.INTENT_MY_FEED) -> {
                AppRouter.openPersistentBottomSheet(PostDetailContainerFragment.newInstance())
            }

            // The edit screen: its route, or a dynamic link's edit-profile flag (LoginActivity).
            intent.hasExtra(TrueActivity.INTENT_MY_THREAD_INVITES) || intent.hasExtra(TrueActivity.epExtra) -> {
                val fragment = ProfileEditFragment.newInstance()
                AppRouter.openFullScreen(fragment)
            }

            intent.hasExtra(TrueActivity.INTENT_VIEW_EMAIL_CHANGED) -> {
                // Nothing opens unless the extra is a non-null string, the account is not a guest
                // and an email is known. Any missing condition silently drops the intent.
                intent.getStringExtra(TrueActivity.INTENT_VIEW_EMAIL_CHANGED)?.let { token ->
                    if (!AppContainer.appComponent.accountRepository().isGuest()) {
                        val email = AppContainer.appComponent.accountRepository().email()
                        if (email != null) {
                            val component = OnboardingComponent.create(OnboardingType.EditEmail)
                            // The reset request runs in viewModelScope on the main dispatcher, and
                            // the screen opens only after that call returns. If the scope is
                            // cancelled first, no screen opens.
                            viewModelScope.launch(Dispatchers.Main) {
                                component.getOnboardingState().requestPasswordReset(email)
                                val fragment = ScreenRoutes.newInstance(component = component, token = token)
                                AppRouter.openFullScreen(fragment)
                            }
                        }
                    }
                }
            }

            intent.hasExtra(TrueActivity.ROUTE_NOTIF_KEY) -> {
                // Only the three routes below are acted on; any other string, or a null value,
                // does nothing. Each builds a fresh component from SettingsComponent.holder and
                // pushes the screen with openNext rather than full screen.
                intent.getStringExtra(TrueActivity.ROUTE_NOTIF_KEY)?.let { route ->
                    when (route) {
                        "route_profile_settings_privacy_friendship" -> {
                            val fragment = SettingsFragment.newInstance(SettingsComponent.holder.create(), openFriendRequestModal = true)
                            AppRouter.openNext(fragment)
                        }

                        "route_profile_settings_privacy_threads" -> {
                            val fragment = SettingsFragment.newInstance(SettingsComponent.holder.create(), openThreadsModal = true)
                            AppRouter.openNext(fragment)
                        }

                        "route_settings_notifications" -> {
                            val fragment = NotificationSettingsFragment.newInstance(SettingsComponent.holder.create())
                            AppRouter.openNext(fragment)
                        }
                    }
                }
            }
            else -> {
                // Reached only when no push notification was handled and none of the extras above
                // is present.
                handleShareIntent(intent, isNewIntent)
            }
        }
    }

    /**
     * Collects the URI of every ClipData item in order and skips items without one. For example,
     * three items where the second holds only text give a two-element list. Missing clip data, or
     * no URIs at all, returns without opening anything.
     */
    private fun handleClipDataUris(intent: Intent, isNewIntent: Boolean) {
        intent.clipData?.let { clipData ->
            val uris = mutableListOf<Uri>()
            for (i in 0 until clipData.itemCount) {
                clipData.getItemAt(i)?.uri?.let { uris.add(it) }
            }

            if (uris.isEmpty()) {
                return
            }

            val outerDataModels = uris.map { uri ->
                OuterDataModel.MediaUri(uri)
            }

            // The event is posted only for intents delivered while the screen already runs, yet
            // the bottom sheet below opens in both cases.
            if (isNewIntent) {
                // Also publish the shared content on the event bus
                EventBus.post(ShareEvent(outerDataModels))
            }

            // isNewIntent is passed as true here whatever the caller's flag was. The composer is
            // built for the feed currently chosen in feedPreferences, with the media as its
            // initial content.
            AppRouter.openPersistentBottomSheet(
                PostCreateFragment.newInstance(
                    composerLogic = ComposerFactory.create(
                        interactor = MainFeedInteractor(AppContainer.preferencesApi.feedPreferences().currentFeed()),
                        activityContentData = outerDataModels
                    ),
                    intentLocation = "Share_extension"
                ),
                isNewIntent = true
            )
        }
    }

    private fun handleSharedText(intent: Intent, isNewIntent: Boolean) {
        // A text/plain send with no EXTRA_TEXT string does nothing.
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { text ->
            val outerDataModel = OuterDataModel.PlainText(text)

            if (isNewIntent) {
                // Also publish the shared content on the event bus
                EventBus.post(ShareEvent(listOf(outerDataModel)))
            }

            AppRouter.openPersistentBottomSheet(
                PostCreateFragment.newInstance(
                    composerLogic = ComposerFactory.create(
                        interactor = MainFeedInteractor(AppContainer.preferencesApi.feedPreferences().currentFeed()),
                        activityContentData = listOf(outerDataModel)
                    ),
                    intentLocation = "Share_extension"
                ),
                isNewIntent = true
            )
        }
    }

    /**
     * Infix `and` binds tighter than `!=`, so the first check tests whether the history flag bit
     * is set. Only ACTION_SEND and ACTION_SEND_MULTIPLE get past the second check.
     */
    private fun handleShareIntent(intent: Intent, isNewIntent: Boolean) {
        // Intents relaunched from recents are ignored unless delivered as a new intent
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0 &&
            !isNewIntent
        ) {
            return
        }

        if (intent.action != Intent.ACTION_SEND && intent.action != Intent.ACTION_SEND_MULTIPLE) {
            return
        }

        // Only the exact type string text/plain takes the text branch. Any other type, including
        // text/html or a null type, is looked for as URIs in clip data.
        if (intent.type == "text/plain") {
            handleSharedText(intent, isNewIntent)
        } else {
            handleClipDataUris(intent, isNewIntent)
        }
    }
}
