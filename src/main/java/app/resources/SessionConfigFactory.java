/*
 * Supplies the graph's Android Context by calling AppModule.provideContext on each get(); the
 * factory keeps only the module.
 */
package app.resources;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import telvirix.hello.AppModule;

final class SessionConfigFactory implements Factory<Context> {
    private final AppModule module;

    private SessionConfigFactory(AppModule module) {
        this.module = module;
    }

    static SessionConfigFactory create(AppModule module) {
        return new SessionConfigFactory(module);
    }

    @Override
    public Context get() {
        return provideSessionConfig(module);
    }

    /**
     * A null Context from the module is rejected with NullPointerException by Dagger's
     * checkNotNullFromProvides.
     */
    static Context provideSessionConfig(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideContext());
    }
}
