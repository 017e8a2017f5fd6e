/*
 * Dagger factory that builds a new GifFeedRepository around the ContentApi taken from its single
 * provider on each get call. The constructor and create only store that provider.
 */
package app.media;

import app.mapping.ContentApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public class RemoteDataSourceFactory implements Factory {
    private final Provider provider;

    public RemoteDataSourceFactory(Provider provider) {
        this.provider = provider;
    }

    public static RemoteDataSourceFactory create(Provider provider) {
      return new RemoteDataSourceFactory(provider);
    }

    public static GifFeedRepository newInstance(ContentApi contentApi) {
        return new GifFeedRepository(contentApi);
    }

    @Override public GifFeedRepository get() {
        return newInstance((ContentApi) provider.get());
    }
}
