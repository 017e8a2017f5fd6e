/*
 * Supplies the graph's AppRouter. get() calls provideAppRouter, which returns
 * AppModule.provideAppRouter and throws NullPointerException if the module hands back null.
 */
package app.resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import telvirix.hello.AppModule;
import telvirix.hello.core.ui.navigation.AppRouter;

final class ContextProviderRouterFactory implements Factory<AppRouter> {
    private final AppModule module;

    /**
     * The constructor is private, so create is the only way to make one.
     */
    private ContextProviderRouterFactory(AppModule module) {
        this.module = module;
    }

    static ContextProviderRouterFactory create(AppModule module) {
        return new ContextProviderRouterFactory(module);
    }

    @Override
    public AppRouter get() {
        return provideAppRouter(module);
    }

    static AppRouter provideAppRouter(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAppRouter());
    }
}
