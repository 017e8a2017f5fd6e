package feed

import app.feed2.AppComponent

/** The home feed's graph under the name the main tabs use to open the feed tab. */
object FeedArgs {
    @JvmStatic
    fun create(): AppComponent = AppComponent.Companion.createComponent()
}
