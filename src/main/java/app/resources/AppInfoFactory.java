/*
 * Supplies the graph's EventBus. get() goes through provideAppInfo to AppModule.provideEventBus,
 * and a null result throws NullPointerException.
 */
package app.resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import events.EventBus;
import telvirix.hello.AppModule;

final class AppInfoFactory implements Factory<EventBus> {
    private final AppModule module;

    private AppInfoFactory(AppModule module) {
        this.module = module;
    }

    static AppInfoFactory create(AppModule module) {
        return new AppInfoFactory(module);
    }

    @Override
    public EventBus get() {
        return provideAppInfo(module);
    }

    /**
     * Calls the module on every invocation; any sharing of one bus is up to AppModule.
     */
    static EventBus provideAppInfo(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideEventBus());
    }
}
