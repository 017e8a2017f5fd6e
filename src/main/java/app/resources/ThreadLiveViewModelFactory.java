/*
 * Supplies ThreadLiveViewModel instances. get() reads a ThreadApi, a StompApi and a
 * ProfileLiveModel from the held providers and passes them, in that order, to newInstance, which
 * calls the view model's constructor.
 */
package app.resources;

import app.mapping.ThreadApi;
import app.profile.ProfileLiveModel;
import app.profile.sync.ThreadLiveViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import stomp.StompApi;

/** Thread presence/activity state of the root graph. Each get() builds a new one (the graph scopes it). */
public final class ThreadLiveViewModelFactory implements Factory<ThreadLiveViewModel> {
    /**
     * These are raw providers and each result is cast in get(). Binding one to a different type
     * still compiles but throws ClassCastException when the view model is built.
     */
    private final Provider threadApiProvider;
    private final Provider stompApiProvider;
    private final Provider profileLiveModelProvider;

    public ThreadLiveViewModelFactory(Provider threadApiProvider, Provider stompApiProvider, Provider profileLiveModelProvider) {
        this.threadApiProvider = threadApiProvider;
        this.stompApiProvider = stompApiProvider;
        this.profileLiveModelProvider = profileLiveModelProvider;
    }

    public static ThreadLiveViewModelFactory create(Provider threadApiProvider, Provider stompApiProvider, Provider profileLiveModelProvider) {
        return new ThreadLiveViewModelFactory(threadApiProvider, stompApiProvider, profileLiveModelProvider);
    }

    /**
     * Builds the view model directly, without providers, for callers that already have the three
     * dependencies.
     */
    public static ThreadLiveViewModel newInstance(ThreadApi threadApi, StompApi stompApi, ProfileLiveModel profileLiveModel) {
        return new ThreadLiveViewModel(threadApi, stompApi, profileLiveModel);
    }

    @Override
    public ThreadLiveViewModel get() {
        return newInstance((ThreadApi) threadApiProvider.get(), (StompApi) stompApiProvider.get(), (ProfileLiveModel) profileLiveModelProvider.get());
    }
}
