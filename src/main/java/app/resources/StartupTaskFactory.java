/*
 * Supplies the graph's NavigationStateStore by calling AppModule.provideConversationRepository on
 * each get(); only the module is held.
 */
package app.resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import state.NavigationStateStore;
import telvirix.hello.AppModule;

final class StartupTaskFactory implements Factory<NavigationStateStore> {
    private final AppModule module;

    private StartupTaskFactory(AppModule module) {
        this.module = module;
    }

    static StartupTaskFactory create(AppModule module) {
        return new StartupTaskFactory(module);
    }

    @Override
    public NavigationStateStore get() {
        return provideStartupTask(module);
    }

    /**
     * The method is static, so it can be called with a module directly. A null from the module
     * surfaces here as a NullPointerException.
     */
    static NavigationStateStore provideStartupTask(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideConversationRepository());
    }
}
