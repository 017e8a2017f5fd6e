/*
 * Hands the mentions screen a view model per request; the Gateway comes from a raw provider that
 * is read only inside get.
 */
package app.mentions.ui;

import dagger.internal.Factory;
import di.gateway.Gateway;
import javax.inject.Provider;

/** Builds a new MentionsViewModel on each get from the mentions Gateway provider. */
public final class MentionsViewModelFactory implements Factory<MentionsViewModel> {
    private final Provider gatewayProvider;

    public MentionsViewModelFactory(Provider gatewayProvider) {
        this.gatewayProvider = gatewayProvider;
    }

    public static MentionsViewModelFactory create(Provider gatewayProvider) {
        return new MentionsViewModelFactory(gatewayProvider);
    }

    @Override
    public MentionsViewModel get() {
        // The cast to Gateway is the only type check, and it runs at each get rather than when the
        // factory is built.
        return new MentionsViewModel((Gateway) gatewayProvider.get());
    }
}
