/*
 * Supplies ApiClient instances for dependency injection. Each get call pulls an object from the
 * injected provider, casts it to ContentApi and wraps it in a new ApiClient.
 */
package app.network;

import javax.inject.Provider;

import app.mapping.ContentApi;

import dagger.internal.Factory;

public final class ApiClientProvider implements Factory<ApiClient> {
    private final Provider provider;

    public ApiClientProvider(Provider provider) {
        this.provider = provider;
    }

    public static ApiClientProvider create(Provider provider) {
        return new ApiClientProvider(provider);
    }

    public static ApiClient wrap(ContentApi api) {
        return new ApiClient(api);
    }

    @Override
    public ApiClient get() {
        // A provider that yields anything other than a ContentApi fails here with
        // ClassCastException.
        return wrap((ContentApi) provider.get());
    }
}
