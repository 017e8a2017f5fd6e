/*
 * Supplies the REST base URL string by reading AppModule.getApiHost on each get(). A null host is
 * turned into a NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApiHostFactory implements Factory {
    private final AppModule module;

    public ProvideApiHostFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideApiHostFactory create(AppModule module) {
        return new ProvideApiHostFactory(module);
    }

    public static String provideApiHost(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getApiHost());
    }

    @Override
    public String get() {
        return provideApiHost(module);
    }
}
