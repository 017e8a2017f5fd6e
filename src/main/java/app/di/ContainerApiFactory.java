/*
 * Supplies ContainerApi objects to Dagger. get() resolves the client, Gson and host from the three
 * stored providers and passes them to ApiModule.provideContainerApi through the static
 * null-checking method.
 */
package app.di;

import app.mapping.ContainerApi;
import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class ContainerApiFactory implements Factory {
    private final ApiModule apiModule;

    private final Provider clientProvider;

    private final Provider gsonProvider;

    private final Provider hostProvider;

    public ContainerApiFactory(ApiModule apiModule, Provider clientProvider, Provider gsonProvider,
                               Provider hostProvider
    ) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static ContainerApiFactory create(ApiModule apiModule, Provider clientProvider, Provider gsonProvider, Provider hostProvider) {
        return new ContainerApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    /**
     * Delegates construction to the module and converts a null return into a NullPointerException
     * instead of returning it.
     */
    public static ContainerApi provideContainerApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return Preconditions.checkNotNullFromProvides(instance.provideContainerApi(client, gson, host));
    }

    @Override
    public ContainerApi get() {
        // The argument order (client, gson, host) must match ApiModule.provideContainerApi. Each
        // call yields a new ContainerApi.
        return provideContainerApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
