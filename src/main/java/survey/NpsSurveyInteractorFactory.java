package survey;

/** The NPS survey opener factory under the name the profile graph uses. */
public final class NpsSurveyInteractorFactory {
    private NpsSurveyInteractorFactory() {
    }

    public static app.survey.NpsSurveyInteractorFactory create(javax.inject.Provider analyticsPreferencesProvider,
            javax.inject.Provider appRouterProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider surveyApiProvider) {
        return app.survey.NpsSurveyInteractorFactory.create(analyticsPreferencesProvider, appRouterProvider, resourcesProvider, surveyApiProvider);
    }
}
