/*
 * Supplies the graph's CoroutineScope. get() goes through provideAppScope to
 * AppModule.provideCoroutineScope and rejects a null result with NullPointerException.
 */
package app.resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import telvirix.hello.AppModule;

final class AppScopeFactory implements Factory<CoroutineScope> {
    private final AppModule module;

    private AppScopeFactory(AppModule module) {
        this.module = module;
    }

    static AppScopeFactory create(AppModule module) {
        return new AppScopeFactory(module);
    }

    @Override
    public CoroutineScope get() {
        return provideAppScope(module);
    }

    /**
     * The module is asked again on each call, so whether callers share one scope depends on
     * AppModule.
     */
    static CoroutineScope provideAppScope(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideCoroutineScope());
    }
}
