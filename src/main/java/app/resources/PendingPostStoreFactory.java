/*
 * Builds a PendingPostStore from the Application and a Gson instance. get() asks both providers
 * each time and passes the results to newInstance, which calls the store constructor directly.
 */
package app.resources;

import android.app.Application;
import app.feed.PendingPostStore;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The pending-post store of the root graph. Each get() builds a new one (the graph scopes it). */
public final class PendingPostStoreFactory implements Factory<PendingPostStore> {
    private final Provider applicationProvider;
    private final Provider gsonProvider;

    public PendingPostStoreFactory(Provider applicationProvider, Provider gsonProvider) {
        this.applicationProvider = applicationProvider;
        this.gsonProvider = gsonProvider;
    }

    public static PendingPostStoreFactory create(Provider applicationProvider, Provider gsonProvider) {
        return new PendingPostStoreFactory(applicationProvider, gsonProvider);
    }

    /**
     * Callers with an Application and Gson already in hand can build the store without providers.
     * Nothing here checks either argument for null.
     */
    public static PendingPostStore newInstance(Application application, Gson gson) {
        return new PendingPostStore(application, gson);
    }

    @Override
    public PendingPostStore get() {
        // A provider yielding the wrong type fails at its cast with ClassCastException.
        return newInstance((Application) applicationProvider.get(), (Gson) gsonProvider.get());
    }
}
