/*
 * Supplies a host string taken from AppModule.getAltHost, not getApiHost, on each get(). A null
 * value is rejected with NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideWssHostFactory implements Factory {
    private final AppModule module;

    public ProvideWssHostFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideWssHostFactory create(AppModule module) {
        return new ProvideWssHostFactory(module);
    }

    public static String provideWssHost(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getAltHost());
    }

    @Override
    public String get() {
        return provideWssHost(module);
    }
}
