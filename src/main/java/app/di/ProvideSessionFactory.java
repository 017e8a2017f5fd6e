/*
 * Supplies the ErrorHandler that this graph calls the session. get() takes a Gson and an EventBus
 * from two providers and passes them to AppModule.provideSession, rejecting a null result.
 */
package app.di;

import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import errors.ErrorHandler;
import events.EventBus;

public final class ProvideSessionFactory implements Factory {
    private final AppModule module;

    private final Provider gsonProvider;

    private final Provider sessionStoreProvider;

    public ProvideSessionFactory(AppModule module, Provider gsonProvider, Provider sessionStoreProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static ProvideSessionFactory create(AppModule module, Provider gsonProvider, Provider sessionStoreProvider) {
        return new ProvideSessionFactory(module, gsonProvider, sessionStoreProvider);
    }

    /**
     * A null ErrorHandler from the module becomes a NullPointerException here.
     */
    public static ErrorHandler provideSession(AppModule instance, Gson gson, EventBus eventBus) {
        return Preconditions.checkNotNullFromProvides(instance.provideSession(gson, eventBus));
    }

    @Override
    public ErrorHandler get() {
        // The second provider, stored as sessionStoreProvider, is cast to EventBus. Gson is
        // resolved first, then the EventBus.
        return provideSession(module, (Gson) gsonProvider.get(), (EventBus) sessionStoreProvider.get());
    }
}
