package app.notification;

import android.app.Application;

import coroutines.TaskScope;

import dagger.internal.InstanceFactory;

import inject.DependencyProvider;

/**
 * Each get() call creates a new PushNotifier. Nothing is cached between calls.
 */
public final class ApplicationModuleFactory implements InstanceFactory {

    private final DependencyProvider applicationProvider;
    private final DependencyProvider dependencyProvider;

    public ApplicationModuleFactory(DependencyProvider applicationProvider, DependencyProvider dependencyProvider) {
        this.applicationProvider = applicationProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ApplicationModuleFactory create(DependencyProvider applicationProvider, DependencyProvider dependencyProvider) {
        return new ApplicationModuleFactory(applicationProvider, dependencyProvider);
    }

    public static PushNotifier newInstance(Application application, TaskScope coroutineScope) {
        return new PushNotifier(application, coroutineScope);
    }

    @Override
    public PushNotifier get() {
        // The order of the providers matters. The first must yield an Application and the second a
        // TaskScope, or the casts throw ClassCastException.
        return newInstance((Application) applicationProvider.get(), (TaskScope) dependencyProvider.get());
    }
}
