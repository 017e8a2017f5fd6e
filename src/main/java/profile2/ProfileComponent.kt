package profile2

import androidx.lifecycle.ViewModelProvider
import app.player.PlayerViewModel

/** One profile screen's graph: its view-model factory, its video player and the profile's user id. */
class ProfileComponent private constructor(private val component: AppComponent) {

    val factory: ViewModelProvider.Factory
        get() = component.viewModelFactory()

    val audioPlayer: PlayerViewModel
        get() = component.logger

    val userId: Long
        get() = component.userId

    companion object {
        fun create(userId: Long) = ProfileComponent(AppComponent.FACTORY.create(userId))
    }
}
