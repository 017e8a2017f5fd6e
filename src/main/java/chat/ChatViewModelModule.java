package chat;

/** The reactions view model factory (the profile graph's name for it). */
public final class ChatViewModelModule {
    private ChatViewModelModule() {
    }

    public static app.reactions.ReactionsViewModelFactory create(javax.inject.Provider reactions, javax.inject.Provider stickers) {
        return app.reactions.ReactionsViewModelFactory.create(reactions, stickers);
    }
}
