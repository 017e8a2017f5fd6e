package app.reactions;

import cache.ReactionsCache;

/** Dagger factory of the reactions cache (the reactions shown before the server confirms them). */
public final class ReactionStateFactory implements dagger.internal.Factory<ReactionsCache> {
    private static final ReactionStateFactory INSTANCE = new ReactionStateFactory();

    public static ReactionStateFactory create() {
        return INSTANCE;
    }

    @Override
    public ReactionsCache get() {
        return new ReactionsCache();
    }
}
