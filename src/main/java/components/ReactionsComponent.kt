package components

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di3.AppContainer
import app.reactions.ReactionFeedRepository
import app.reactions.ReactionsRepository
import menuoptions.OptionsRepository
import reactions.ReactionTarget
import reactions2.ReactionsViewModel

/** The reactors list of one content (a post's or a comment's reactions): its view model and where it loads from. */
class ReactionsComponent private constructor(private val target: ReactionTarget) {

    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            val core = AppContainer.getAppComponent()
            ReactionsViewModel(
                core.reactionAnalytics(),
                ReactionFeedRepository(ReactionsRepository(target.contentId, core.reactionApi()), core.getStickersRepository()),
                OptionsRepository(core.postApi(), core.personApi(), core.friendshipApi(), core.appRouter(), core.eventBus()),
            )
        }
    }

    companion object {
        @JvmStatic
        fun create(target: ReactionTarget) = ReactionsComponent(target)
    }
}
