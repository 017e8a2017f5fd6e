/*
 * Supplies NotificationApi objects to Dagger. It resolves an OkHttpClient, a Gson and a host
 * string from providers on each request and passes them to ApiModule.provideNotificationApi
 * through a null-checking static method.
 */
package app.di;

import app.mapping.NotificationApi;
import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class NotificationApiFactory implements Factory {
    private final ApiModule apiModule;

    private final Provider clientProvider;

    private final Provider gsonProvider;

    private final Provider hostProvider;

    public NotificationApiFactory(ApiModule apiModule, Provider clientProvider, Provider gsonProvider,
                                  Provider hostProvider
    ) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static NotificationApiFactory create(ApiModule apiModule, Provider clientProvider, Provider gsonProvider,
                                                Provider hostProvider
    ) {
        return new NotificationApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    /**
     * The module builds the Retrofit proxy over NotificationController; this step adds only the
     * non-null guarantee, throwing NullPointerException on null.
     */
    public static NotificationApi provideNotificationApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return Preconditions.checkNotNullFromProvides(instance.provideNotificationApi(client, gson, host));
    }

    @Override
    public NotificationApi get() {
        // No instance is retained by the factory, so two calls return two distinct NotificationApi
        // objects, each with its own Retrofit.
        return provideNotificationApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
