/*
 * Produces a ServiceModule from a SyncSource: get() takes the source from the stored provider,
 * casts it and hands it to createImpl, which calls the ServiceModule constructor.
 */
package di.gateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.sync.SyncSource;

public final class GatewayFactory implements Factory {
    private final Provider sourceProvider;

    public GatewayFactory(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static GatewayFactory create(Provider sourceProvider) {
        return new GatewayFactory(sourceProvider);
    }

    public static ServiceModule createImpl(SyncSource source) {
        return new ServiceModule(source);
    }

    @Override
    public ServiceModule get() {
        return createImpl((SyncSource) sourceProvider.get());
    }
}
