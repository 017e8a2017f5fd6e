package feedbackdi

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di3.AppContainer
import feedback.FeedbackViewModel

/** The feedback screen's graph: the factory of its view model, fed from the app-wide component. */
class FeedbackComponent private constructor() {

    val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            val appComponent = AppContainer.appComponent
            FeedbackViewModel(
                appComponent.getAppRouter(),
                appComponent.getMediaAnalytics(),
                appComponent.getSettingsAnalytics(),
                appComponent.getEventBus()
            )
        }
    }

    companion object {
        @JvmStatic
        fun create(): FeedbackComponent = FeedbackComponent()
    }
}
