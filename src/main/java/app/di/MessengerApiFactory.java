/*
 * Supplies MessengerApi objects to Dagger by delegating to ApiModule.provideMessengerApi. The
 * client, Gson and host come from three stored providers, and a null module result is rejected.
 */
package app.di;

import app.mapping.MessengerApi;
import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class MessengerApiFactory implements Factory {
    private final ApiModule apiModule;

    private final Provider clientProvider;

    private final Provider gsonProvider;

    private final Provider hostProvider;

    public MessengerApiFactory(ApiModule apiModule, Provider clientProvider, Provider gsonProvider,
                               Provider hostProvider
    ) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static MessengerApiFactory create(ApiModule apiModule, Provider clientProvider, Provider gsonProvider,
                                             Provider hostProvider
    ) {
        return new MessengerApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    /**
     * Forwards to the module method unchanged and returns its result only if it is non-null;
     * otherwise it throws NullPointerException.
     */
    public static MessengerApi provideMessengerApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return Preconditions.checkNotNullFromProvides(instance.provideMessengerApi(client, gson, host));
    }

    @Override
    public MessengerApi get() {
        // Every get() re-reads the three providers and builds a new MessengerApi. Argument order
        // follows the module's signature: client, gson, host.
        return provideMessengerApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
