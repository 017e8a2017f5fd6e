/*
 * Builds an ActivityListSource from three providers. Each get() asks every provider for its
 * current value and makes a new source; nothing is cached here.
 */
package app.activity;

import activitydata.ActivityRepository;
import app.sticker.StickersRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import providers.ResourceProvider;

/** The activity component's list source: the repository's pages grouped by day (ActivityListSource). */
public final class RepositoryFactory implements Factory<ActivityListSource> {
    /**
     * Raw providers: their values are cast in get(), so a provider giving the wrong type fails
     * there with ClassCastException.
     */
    private final Provider repositoryProvider;
    private final Provider resourcesProvider;
    private final Provider stickersProvider;

    private RepositoryFactory(Provider repositoryProvider, Provider resourcesProvider, Provider stickersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.stickersProvider = stickersProvider;
    }

    public static RepositoryFactory create(Provider repositoryProvider, Provider resourcesProvider, Provider stickersProvider) {
        return new RepositoryFactory(repositoryProvider, resourcesProvider, stickersProvider);
    }

    @Override
    public ActivityListSource get() {
        // The casts and arguments follow the constructor's order: repository, resources, then
        // stickers.
        return new ActivityListSource((ActivityRepository) repositoryProvider.get(), (ResourceProvider) resourcesProvider.get(),
                (StickersRepository) stickersProvider.get());
    }
}
