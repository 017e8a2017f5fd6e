package app.di;

import app.mapping.InvitationApi;
import bm.a_2;
import com.google.gson.Gson;
import dagger.internal.Factory;
import ed.h_2;
import okhttp3.OkHttpClient;

/**
 * Supplies InvitationApi. Dependencies stay behind providers until get(), so constructing the
 * factory never builds a client or Gson.
 */
public final class InvitationApiFactory implements Factory {
    private final ApiModule apiModule;

    private final a_2 clientProvider;

    private final a_2 gsonProvider;

    private final a_2 hostProvider;

    public InvitationApiFactory(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider,
                                a_2 hostProvider
    ) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static InvitationApiFactory create(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider,
                                              a_2 hostProvider
    ) {
        return new InvitationApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    public static InvitationApi provideInvitationApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return h_2.e(instance.provideInvitationApi(client, gson, host));
    }

    @Override
    public InvitationApi get() {
        // Repeated get() calls build separate Retrofit and InvitationApi instances. A mistyped
        // provider fails here with ClassCastException.
        return provideInvitationApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
