/*
 * Supplies FriendshipApi objects to Dagger. It holds the ApiModule and three providers, and on
 * each get() it resolves the client, Gson and host, then routes them through the static
 * provideFriendshipApi.
 */
package app.di;

import app.mapping.FriendshipApi;
import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class FriendshipApiFactory implements Factory {
    private final ApiModule apiModule;

    private final Provider clientProvider;

    private final Provider gsonProvider;

    private final Provider hostProvider;

    public FriendshipApiFactory(ApiModule apiModule, Provider clientProvider, Provider gsonProvider,
                                Provider hostProvider
    ) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static FriendshipApiFactory create(ApiModule apiModule, Provider clientProvider, Provider gsonProvider,
                                              Provider hostProvider
    ) {
        return new FriendshipApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    /**
     * The module does the Retrofit setup. This method only forwards the arguments and throws
     * NullPointerException if the module returns null.
     */
    public static FriendshipApi provideFriendshipApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return Preconditions.checkNotNullFromProvides(instance.provideFriendshipApi(client, gson, host));
    }

    @Override
    public FriendshipApi get() {
        // Each invocation resolves the providers again and returns a fresh FriendshipApi. The
        // casts assume OkHttpClient, Gson and String in that order.
        return provideFriendshipApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
