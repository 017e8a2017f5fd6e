/*
 * Dagger factory that builds a new PushNotifier on each get call from an Application and a
 * CoroutineScope taken from its two providers. The constructor and create only store the
 * providers. newInstance is the construction path that get uses.
 */
package app.notification;

import android.app.Application;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModuleFactory implements Factory {

    private final Provider applicationProvider;
    private final Provider dependencyProvider;

    public ApplicationModuleFactory(Provider applicationProvider, Provider dependencyProvider) {
        this.applicationProvider = applicationProvider;
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Same as calling the constructor; each call returns a separate factory.
     */
    public static ApplicationModuleFactory create(Provider applicationProvider, Provider dependencyProvider) {
        return new ApplicationModuleFactory(applicationProvider, dependencyProvider);
    }

    /**
     * Builds directly from concrete values, with no providers involved.
     */
    public static PushNotifier newInstance(Application application, CoroutineScope coroutineScope) {
        return new PushNotifier(application, coroutineScope);
    }

    @Override
    public PushNotifier get() {
        // The order of the providers matters. The first must yield an Application and the second a
        // CoroutineScope, or the casts throw ClassCastException.
        return newInstance((Application) applicationProvider.get(), (CoroutineScope) dependencyProvider.get());
    }
}
