/*
 * Loads report categories once when created and exposes them as LiveData. It also sends navigation
 * and the guidelines link through the router and URL launcher. The list starts as one spacer and
 * is replaced by the mapped API result; on failure the spacer stays.
 */
package reportcategory

import analytics2.OnboardingAnalytics
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mapping.ReportApi
import app.resources.StringResources
import app.viewmodel.BaseViewModel
import categorylist.CategoryMapper
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import links.UrlLauncher
import app.feed.adapters2.SpacerItem
import sk.ReportCategoryData
import sk.ReportFragment

class ReportCategoryViewModel(
        private val api: ReportApi,
        private val appRouter: AppRouter,
        private val onboardingAnalytics: OnboardingAnalytics
) : BaseViewModel() {

    /**
     * The initial single SpacerItem(56) gives the screen a non-empty list before loading, and
     * List<Any> lets spacer and mapped rows share one list.
     */
    private val _categories = MutableLiveData<List<Any>>(listOf(SpacerItem(56)))
    val categories: LiveData<List<Any>> = _categories

    init {
        viewModelScope.launch(Dispatchers.Main.plus(exceptionHandler)) {
            // The mapped result replaces the whole list, spacer included, and any thrown error
            // goes to exceptionHandler instead.
            _categories.value = api.getCategories().map(CategoryMapper::map)
        }
    }

    fun openNextScreen(data: ReportCategoryData) {
        appRouter.openNext(
            ReportFragment.create(
                report.ReportGraph.FACTORY.create(data)
            )
        )
    }

    fun goBack() {
        appRouter.back()
    }

    fun openGuidelines(context: Context) {
        // The same screen tag is used for the analytics event and the URL launch.
        onboardingAnalytics.communityGuidelinesOpen("Report_category_screen")
        UrlLauncher.launch(
            context.resources.getString(StringResources.communityGuidelinesUrl),
            context,
            "Report_category_screen"
        )
    }

}
