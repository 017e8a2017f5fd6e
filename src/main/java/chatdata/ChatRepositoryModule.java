package chatdata;

/** The reactions interactor of one screen's graph (the profile graph's name for it). */
public final class ChatRepositoryModule {
    private ChatRepositoryModule() {
    }

    public static app.reactionsdomain.ReactionsInteractorFactory provide(javax.inject.Provider reactionsRepository) {
        return app.reactionsdomain.ReactionsInteractorFactory.create(reactionsRepository);
    }
}
