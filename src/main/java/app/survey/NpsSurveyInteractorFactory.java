/*
 * Supplies the graph's NpsSurveyInteractor as a SurveyOpenerImpl. It is built on each get() from
 * the analytics preferences, the app router, the resource provider and the survey API, taken from
 * four providers.
 */
package app.survey;

import analytics2.AnalyticsPreferences;

import app.mapping.SurveyApi;
import providers.ResourceProvider;

import telvirix.hello.core.ui.navigation.AppRouter;

/** Builds the NPS survey opener from its providers, by position. */
public final class NpsSurveyInteractorFactory implements dagger.internal.Factory<NpsSurveyInteractor> {
    /**
     * All four fields are raw providers. get() casts each result to the type that SurveyOpenerImpl
     * expects in that argument position.
     */
    private final javax.inject.Provider analyticsPreferencesProvider;
    private final javax.inject.Provider appRouterProvider;
    private final javax.inject.Provider resourcesProvider;
    private final javax.inject.Provider surveyApiProvider;

    /**
     * The parameters arrive in the same order as the fields and as create's parameters. Swapping
     * two still compiles but throws ClassCastException in get().
     */
    public NpsSurveyInteractorFactory(javax.inject.Provider analyticsPreferencesProvider, javax.inject.Provider appRouterProvider,
            javax.inject.Provider resourcesProvider, javax.inject.Provider surveyApiProvider) {
        this.analyticsPreferencesProvider = analyticsPreferencesProvider;
        this.appRouterProvider = appRouterProvider;
        this.resourcesProvider = resourcesProvider;
        this.surveyApiProvider = surveyApiProvider;
    }

    @Override
    public NpsSurveyInteractor get() {
        // Builds a new SurveyOpenerImpl on every call, asking all four providers each time.
        return new SurveyOpenerImpl((AnalyticsPreferences) analyticsPreferencesProvider.get(), (AppRouter) appRouterProvider.get(),
                (ResourceProvider) resourcesProvider.get(), (SurveyApi) surveyApiProvider.get());
    }

    public static NpsSurveyInteractorFactory create(javax.inject.Provider analyticsPreferencesProvider,
            javax.inject.Provider appRouterProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider surveyApiProvider) {
        return new NpsSurveyInteractorFactory(analyticsPreferencesProvider, appRouterProvider, resourcesProvider, surveyApiProvider);
    }
}
