/*
 * Opens the NPS survey page after trying to fetch the survey. The fetch runs on the IO dispatcher,
 * and any exception from it is logged and swallowed before the router opens the link.
 */
package app.survey

import analytics2.AnalyticsPreferences
import app.R
import app.mapping.SurveyApi
import providers.ResourceProvider
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class SurveyOpenerImpl(
    private val analyticsPreferences: AnalyticsPreferences,
    private val appRouter: AppRouter,
    private val resources: ResourceProvider,
    private val surveyApi: SurveyApi
) : NpsSurveyInteractor {
    override suspend fun openSurvey() {
        // The page template gets 1 when the invited flag is set and 0 otherwise.
        val link = resources.getString(R.string.common_nps_page, if (analyticsPreferences.isUserInvitedFlag()) 1 else 0)

        // A failed survey request must not prevent the page from opening
        withContext(Dispatchers.IO) {
            try {
                surveyApi.fetchSurvey()
            } catch (e: Exception) {
                Logger.instance.logError(e)
            }
        }

        appRouter.openLink(link)
    }
}
