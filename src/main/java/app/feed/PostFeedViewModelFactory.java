/*
 * Supplies PostFeedViewModel instances for dependency injection. The six providers are stored at
 * construction; each get call pulls one value from every provider, casts it to the type the view
 * model's constructor takes, and builds a new view model from them. Nothing is cached, so two get
 * calls give two separate view models, each built from whatever its providers return at that
 * moment.
 */
package app.feed;

import analytics2.PostAnalytics;
import app.mapping.ContainerApi;
import app.mapping.PostApi;
import app.profile.ProfileLiveModel;
import dagger.internal.Factory;
import events.EventBus;
import javax.inject.Provider;
import telvirix.hello.core.model.feed.PostFeedItemModel;

/** Builds a new PostFeedViewModel on each get from the six providers (post-detail component). */
public final class PostFeedViewModelFactory implements Factory<PostFeedViewModel> {
    /**
     * The providers are untyped, so a provider bound to the wrong type fails only at get, as a
     * ClassCastException on its cast.
     */
    private final Provider postProvider;
    private final Provider analyticsProvider;
    private final Provider apiProvider;
    private final Provider eventBusProvider;
    private final Provider profileProvider;
    private final Provider containerApiProvider;

    public PostFeedViewModelFactory(Provider postProvider, Provider analyticsProvider, Provider apiProvider,
            Provider eventBusProvider, Provider profileProvider, Provider containerApiProvider) {
        this.postProvider = postProvider;
        this.analyticsProvider = analyticsProvider;
        this.apiProvider = apiProvider;
        this.eventBusProvider = eventBusProvider;
        this.profileProvider = profileProvider;
        this.containerApiProvider = containerApiProvider;
    }

    public static PostFeedViewModelFactory create(Provider postProvider, Provider analyticsProvider, Provider apiProvider,
            Provider eventBusProvider, Provider profileProvider, Provider containerApiProvider) {
        return new PostFeedViewModelFactory(postProvider, analyticsProvider, apiProvider, eventBusProvider, profileProvider, containerApiProvider);
    }

    @Override
    public PostFeedViewModel get() {
        // Arguments go in the constructor's order: post, analytics, post API, event bus, profile,
        // container API.
        return new PostFeedViewModel((PostFeedItemModel) postProvider.get(), (PostAnalytics) analyticsProvider.get(),
                (PostApi) apiProvider.get(), (EventBus) eventBusProvider.get(), (ProfileLiveModel) profileProvider.get(),
                (ContainerApi) containerApiProvider.get());
    }
}
