/*
 * Supplies CommentApi objects to Dagger. It resolves an OkHttpClient, a Gson and a host string
 * through providers and hands them to ApiModule.provideCommentApi, then checks the result for
 * null.
 */
package app.di;

import app.mapping.CommentApi;
import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class CommentApiFactory implements Factory {
    private final ApiModule apiModule;

    private final Provider clientProvider;

    private final Provider gsonProvider;

    private final Provider hostProvider;

    public CommentApiFactory(ApiModule apiModule, Provider clientProvider, Provider gsonProvider,
                             Provider hostProvider
    ) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static CommentApiFactory create(ApiModule apiModule, Provider clientProvider, Provider gsonProvider, Provider hostProvider) {
        return new CommentApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    /**
     * Throws NullPointerException if the module yields null, so a CommentApi obtained here is
     * never null.
     */
    public static CommentApi provideCommentApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return Preconditions.checkNotNullFromProvides(instance.provideCommentApi(client, gson, host));
    }

    @Override
    public CommentApi get() {
        // The provider lookups happen on each get(), not in the constructor. Values are therefore
        // resolved lazily, and a new CommentApi is built per call.
        return provideCommentApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
