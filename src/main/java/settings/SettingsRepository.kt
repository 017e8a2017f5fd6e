package settings

import analytics2.SettingsAnalytics
import app.mapping.SurveyApi
import session.LogoutRepository

/** The settings repository of the root graph (AppComponents' SettingsRepositoryFactory); no member is called yet. */
class SettingsRepository(
    private val surveyApi: SurveyApi,
    private val settingsAnalytics: SettingsAnalytics,
    private val logoutRepository: LogoutRepository
)
