/*
 * create() keeps the Application provider, and each get() reads it and builds a new
 * ResourceProvider through newInstance, which callers can also use directly.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

import providers.ResourceProvider;

/** The root graph's ResourceProvider (the app's strings and drawables), built from the Application. */
public final class ResourceProviderFactory implements Factory<ResourceProvider> {
    private final Provider applicationProvider;

    /**
     * The constructor is private, so create() is the only way to obtain this factory.
     */
    private ResourceProviderFactory(Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static ResourceProviderFactory create(Provider applicationProvider) {
        return new ResourceProviderFactory(applicationProvider);
    }

    public static ResourceProvider newInstance(Application application) {
        return new ResourceProvider(application);
    }

    @Override
    public ResourceProvider get() {
        return newInstance((Application) applicationProvider.get());
    }
}
