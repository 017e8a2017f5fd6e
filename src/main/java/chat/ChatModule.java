package chat;

/** The reaction state of one screen's graph (the profile graph's name for it). */
public final class ChatModule {
    private ChatModule() {
    }

    public static app.reactions.ReactionStateFactory provide() {
        return app.reactions.ReactionStateFactory.create();
    }
}
