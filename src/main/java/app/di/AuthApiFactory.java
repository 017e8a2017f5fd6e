/*
 * Supplies AuthApi objects to Dagger. It reads a client, a Gson and a host from its providers and
 * delegates to ApiModule.provideAuthApi, rejecting a null result.
 */
package app.di;

import app.mapping.AuthApi;
import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class AuthApiFactory implements Factory {
    private final ApiModule apiModule;

    private final Provider clientProvider;

    private final Provider gsonProvider;

    private final Provider hostProvider;

    public AuthApiFactory(ApiModule apiModule, Provider clientProvider, Provider gsonProvider, Provider hostProvider) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static AuthApiFactory create(ApiModule apiModule, Provider clientProvider, Provider gsonProvider, Provider hostProvider) {
        return new AuthApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    /**
     * The static entry point lets code that already holds the three values reach the same module
     * method and null check without creating a factory.
     */
    public static AuthApi provideAuthApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return Preconditions.checkNotNullFromProvides(instance.provideAuthApi(client, gson, host));
    }

    @Override
    public AuthApi get() {
        // Every call fetches fresh values from all three providers, so a new AuthApi and Retrofit
        // result each time.
        return provideAuthApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
