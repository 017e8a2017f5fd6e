/*
 * Supplies the graph's DeepLinkStore. get() calls the static provideAppConfig, which asks
 * AppModule.provideDeepLinkStore and throws NullPointerException if the module returns null.
 */
package app.resources;

import app.thread.sync.DeepLinkStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import telvirix.hello.AppModule;

final class AppConfigFactory implements Factory<DeepLinkStore> {
    private final AppModule module;

    /**
     * The constructor is private, so instances come only from create.
     */
    private AppConfigFactory(AppModule module) {
        this.module = module;
    }

    static AppConfigFactory create(AppModule module) {
        return new AppConfigFactory(module);
    }

    @Override
    public DeepLinkStore get() {
        return provideAppConfig(module);
    }

    static DeepLinkStore provideAppConfig(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideDeepLinkStore());
    }
}
