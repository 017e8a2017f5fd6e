package context

import app.component3.ComponentProvider
import app.player.PlayerViewModel

/** Makes the per-screen component: a video player view model over the app context. */
object ContextComponentFactory {
    @JvmStatic
    fun create(component: ContextComponent): ComponentProvider {
        val playerViewModel = ItemPlayerViewModel(component.coreComponent.context())
        return object : ComponentProvider {
            override fun getComponent(): PlayerViewModel = playerViewModel
        }
    }
}
