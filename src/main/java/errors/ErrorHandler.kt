package errors

import app.event.ErrorDialogEvent
import app.event.ForceUpdateEvent
import app.event.LoginRedirectEvent
import app.event.RootResetEvent
import com.google.gson.Gson
import events.EventBus
import okhttp3.Response

/**
 * Sees every HTTP response of the app's clients (ErrorReportingInterceptor) and turns the answers
 * that concern the whole app into app-wide events, which BaseActivity shows on any screen:
 * 401 (the session is no longer valid) -> LoginRedirectEvent, 403 with a frozen account -> RootResetEvent, 426 (this app version is no longer
 * served) -> ForceUpdateEvent, a server failure (5xx) -> ErrorDialogEvent. Other errors are left
 * to the screen that made the call.
 */
class ErrorHandler(private val gson: Gson, private val eventBus: EventBus) {

    fun handle(response: Response) {
        when (response.code) {
            HTTP_UNAUTHORIZED -> eventBus.post(LoginRedirectEvent())
            HTTP_UPGRADE_REQUIRED -> eventBus.post(ForceUpdateEvent())
            // A frozen account: the answer names the account, and the frozen-account screen shows it.
            HTTP_FORBIDDEN -> runCatching { gson.fromJson(response.peekBody(4096).string(), FrozenAccount::class.java) }.getOrNull()
                ?.takeIf { it.nickname != null }?.let { eventBus.post(RootResetEvent(it.name ?: "", it.nickname!!, it.photo_url)) }
            in 500..599 -> eventBus.post(ErrorDialogEvent())
        }
    }

    /** The 403 answer's body for a frozen account (what FrozenAccountFragment shows). */
    private class FrozenAccount(val name: String?, val nickname: String?, val photo_url: String?)

    companion object {
        const val HTTP_FORBIDDEN = 403
        const val HTTP_UNAUTHORIZED = 401
        const val HTTP_UPGRADE_REQUIRED = 426
    }
}
