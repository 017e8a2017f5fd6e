/*
 * Supplies the Android Application to the graph. get() forwards to provideApplication, which
 * returns AppModule.provideApplication and throws NullPointerException if that is null.
 */
package app.resources;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import telvirix.hello.AppModule;

final class ApplicationProvider_ProvideApplicationFactory implements Factory<Application> {
    private final AppModule module;

    private ApplicationProvider_ProvideApplicationFactory(AppModule module) {
        this.module = module;
    }

    static ApplicationProvider_ProvideApplicationFactory create(AppModule module) {
        return new ApplicationProvider_ProvideApplicationFactory(module);
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }

    /**
     * Static, so it can be called with a module directly, without first building a factory through
     * create.
     */
    static Application provideApplication(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideApplication());
    }
}
