package injection

import app.di3.AppContainer
import app.profile.ProfileLiveModel

/** The app graph as the comments screen reaches it: the signed-in user's session. */
object Injector {
    class Component internal constructor() {
        fun userSession(): ProfileLiveModel = AppContainer.getAppComponent().getProfileLiveModel()
    }

    @JvmStatic
    fun component(): Component = Component()
}
