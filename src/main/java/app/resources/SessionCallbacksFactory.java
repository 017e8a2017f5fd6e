/*
 * Supplies the graph's FeedStateHolder from AppModule.provideMessengerRepository, which takes no
 * arguments, so the factory holds only the module.
 */
package app.resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import state.FeedStateHolder;
import telvirix.hello.AppModule;

final class SessionCallbacksFactory implements Factory<FeedStateHolder> {
    private final AppModule module;

    private SessionCallbacksFactory(AppModule module) {
        this.module = module;
    }

    static SessionCallbacksFactory create(AppModule module) {
        return new SessionCallbacksFactory(module);
    }

    @Override
    public FeedStateHolder get() {
        return provideSessionCallbacks(module);
    }

    /**
     * Throws NullPointerException if the module method returns null, instead of passing the null
     * on.
     */
    static FeedStateHolder provideSessionCallbacks(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideMessengerRepository());
    }
}
