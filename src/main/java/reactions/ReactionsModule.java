package reactions;

/** The reactions repository of one screen's graph (the profile graph's name for it). */
public final class ReactionsModule {
    private ReactionsModule() {
    }

    public static app.reactionsdata.ReactionsRepositoryFactory provide(javax.inject.Provider contentApi, javax.inject.Provider reactionApi,
            javax.inject.Provider containerApi, javax.inject.Provider reactionAnalytics, javax.inject.Provider eventBus,
            javax.inject.Provider reactionState) {
        return app.reactionsdata.ReactionsRepositoryFactory.create(contentApi, reactionApi, containerApi, reactionAnalytics, eventBus, reactionState);
    }
}
