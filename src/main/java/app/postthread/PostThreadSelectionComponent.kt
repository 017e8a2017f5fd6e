package app.postthread

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di3.AppContainer

/** The thread picker's graph: the source it publishes the picked thread to, and its view model. */
internal class PostThreadSelectionComponent private constructor(private val source: ThreadModelSource) {

    val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            val app = AppContainer.getAppComponent()
            PostThreadSelectionViewModel(
                PostThreadSelectionInteractor(source, app.getThreadApi(), app.getPostAnalytics()),
                app.getAppRouter(),
            )
        }
    }

    companion object {
        fun create(source: ThreadModelSource) = PostThreadSelectionComponent(source)
    }
}

/** The picker's component under the name the share screen opens it by. */
internal typealias ThreadArgs = PostThreadSelectionComponent
