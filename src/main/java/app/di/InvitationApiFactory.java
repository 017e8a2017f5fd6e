/*
 * Supplies InvitationApi objects to Dagger. get() gathers an OkHttpClient, a Gson and a host from
 * its providers and passes them to ApiModule.provideInvitationApi via a static method that
 * null-checks the result.
 */
package app.di;

import app.mapping.InvitationApi;
import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class InvitationApiFactory implements Factory {
    private final ApiModule apiModule;

    private final Provider clientProvider;

    private final Provider gsonProvider;

    private final Provider hostProvider;

    public InvitationApiFactory(ApiModule apiModule, Provider clientProvider, Provider gsonProvider,
                                Provider hostProvider
    ) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static InvitationApiFactory create(ApiModule apiModule, Provider clientProvider, Provider gsonProvider,
                                              Provider hostProvider
    ) {
        return new InvitationApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    /**
     * Shares the null check with get(). A module method returning null surfaces here as
     * NullPointerException rather than later at the point of use.
     */
    public static InvitationApi provideInvitationApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return Preconditions.checkNotNullFromProvides(instance.provideInvitationApi(client, gson, host));
    }

    @Override
    public InvitationApi get() {
        // Providers are consulted per call, so changes in what they return show up in the next
        // InvitationApi built; nothing is kept between calls.
        return provideInvitationApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
