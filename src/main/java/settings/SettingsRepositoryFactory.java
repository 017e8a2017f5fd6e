/*
 * Holds three providers and builds a SettingsRepository from them: get() resolves and casts each
 * one, then hands the results to newInstance, which can also be called directly with ready values.
 */
package settings;

import analytics2.SettingsAnalytics;
import app.mapping.SurveyApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import session.LogoutRepository;

/** The root graph's settings repository. */
public final class SettingsRepositoryFactory implements Factory<SettingsRepository> {
    /**
     * These providers are untyped, so a wrong type shows up only as a ClassCastException when
     * get() casts its result.
     */
    private final Provider surveyApiProvider;
    private final Provider settingsAnalyticsProvider;
    private final Provider logoutRepositoryProvider;

    private SettingsRepositoryFactory(Provider surveyApiProvider, Provider settingsAnalyticsProvider, Provider logoutRepositoryProvider) {
        this.surveyApiProvider = surveyApiProvider;
        this.settingsAnalyticsProvider = settingsAnalyticsProvider;
        this.logoutRepositoryProvider = logoutRepositoryProvider;
    }

    public static SettingsRepositoryFactory create(Provider surveyApiProvider, Provider settingsAnalyticsProvider, Provider logoutRepositoryProvider) {
        return new SettingsRepositoryFactory(surveyApiProvider, settingsAnalyticsProvider, logoutRepositoryProvider);
    }

    public static SettingsRepository newInstance(SurveyApi surveyApi, SettingsAnalytics settingsAnalytics, LogoutRepository logoutRepository) {
        return new SettingsRepository(surveyApi, settingsAnalytics, logoutRepository);
    }

    @Override
    public SettingsRepository get() {
        // Builds a new repository on every call; the logout repository comes from its own
        // provider, so whether it is shared depends on how that binding is scoped.
        return newInstance((SurveyApi) surveyApiProvider.get(), (SettingsAnalytics) settingsAnalyticsProvider.get(), (LogoutRepository) logoutRepositoryProvider.get());
    }
}
