package app.friends

import app.notification.NotificationHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Reloads the user's friends (the friends thread, id -2) when the friends tab is opened, so the
 * people picker and the friend counts show the server's current list.
 */
class FriendsRefresher(
    private val notificationHandler: NotificationHandler,
    private val scope: CoroutineScope,
) {
    fun refresh() {
        scope.launch(Dispatchers.IO) {
            try {
                notificationHandler.refreshThread(FRIENDS_THREAD_ID)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    private companion object {
        const val FRIENDS_THREAD_ID = -2L
    }
}
