package reportcategory

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di3.AppContainer
import sk.ReportCategoryData

/**
 * The category screen's graph: the report data it was opened with and the factory of its view
 * model, whose inputs come from the app-wide component.
 */
class ReportCategoryComponent private constructor(val data: ReportCategoryData) {

    val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            val appComponent = AppContainer.appComponent
            ReportCategoryViewModel(
                appComponent.reportApi(),
                appComponent.appRouter(),
                appComponent.getOnboardingAnalytics()
            )
        }
    }

    companion object {
        @JvmStatic
        fun create(data: ReportCategoryData): ReportCategoryComponent = ReportCategoryComponent(data)
    }
}
