/*
 * Supplies ProfileSyncManager instances for the dependency graph: get() takes a StompClient, a
 * ProfileLiveModel and a ForegroundStateProvider from the three held providers, in that order, and
 * passes them to newInstance, which calls the constructor directly.
 */
package app.resources;

import app.profile.ProfileLiveModel;
import app.profile.sync.ProfileSyncManager;
import dagger.internal.Factory;
import foreground.ForegroundStateProvider;
import javax.inject.Provider;
import stomp.StompClient;

/** The realtime session manager of the root graph. Each get() builds a new one (the graph scopes it). */
public final class ProfileSyncManagerFactory implements Factory<ProfileSyncManager> {
    /**
     * The providers are raw, so the compiler does not check what they return. get() casts each
     * result, and a provider bound to the wrong type fails there with ClassCastException.
     */
    private final Provider stompClientProvider;
    private final Provider profileLiveModelProvider;
    private final Provider foregroundStateProviderProvider;

    public ProfileSyncManagerFactory(Provider stompClientProvider, Provider profileLiveModelProvider, Provider foregroundStateProviderProvider) {
        this.stompClientProvider = stompClientProvider;
        this.profileLiveModelProvider = profileLiveModelProvider;
        this.foregroundStateProviderProvider = foregroundStateProviderProvider;
    }

    public static ProfileSyncManagerFactory create(Provider stompClientProvider, Provider profileLiveModelProvider, Provider foregroundStateProviderProvider) {
        return new ProfileSyncManagerFactory(stompClientProvider, profileLiveModelProvider, foregroundStateProviderProvider);
    }

    /**
     * Builds the manager without providers, for callers that already hold the three dependencies.
     */
    public static ProfileSyncManager newInstance(StompClient stompClient, ProfileLiveModel profileLiveModel, ForegroundStateProvider foregroundStateProvider) {
        return new ProfileSyncManager(stompClient, profileLiveModel, foregroundStateProvider);
    }

    @Override
    public ProfileSyncManager get() {
        // Each provider is asked once per call, so whether two managers share a dependency depends
        // on those providers.
        return newInstance((StompClient) stompClientProvider.get(), (ProfileLiveModel) profileLiveModelProvider.get(), (ForegroundStateProvider) foregroundStateProviderProvider.get());
    }
}
