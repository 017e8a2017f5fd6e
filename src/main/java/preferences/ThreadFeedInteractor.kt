package preferences

import android.content.Context

/** Builds the app's stores (AppContainer.init). */
object ThreadFeedInteractor {
    @JvmStatic
    fun create(context: Context): ServiceModule = ServiceModule(context)
}
