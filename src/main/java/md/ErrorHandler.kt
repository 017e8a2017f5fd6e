package md

import app.event.ErrorDialogEvent
import app.event.ForceUpdateEvent
import app.event.LoginRedirectEvent
import com.google.gson.Gson
import events.EventBus
import okhttp3.Response

/**
 * Reads every server response and posts the app-wide event its status calls for: 401 (the
 * session is no longer valid) -> LoginRedirectEvent, 426 (this app version is no longer served)
 * -> ForceUpdateEvent, 5xx -> ErrorDialogEvent. Other responses go on unchanged.
 */
class ErrorHandler(private val gson: Gson, private val eventBus: EventBus) {

    fun handle(response: Response) {
        when (response.code) {
            401 -> eventBus.post(LoginRedirectEvent())
            426 -> eventBus.post(ForceUpdateEvent())
            in 500..599 -> eventBus.post(ErrorDialogEvent())
        }
    }
}
