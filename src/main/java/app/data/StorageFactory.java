package app.data;

import activitydata.ActivityRepository;
import app.mapping.ActivityApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The activity component's storage: one ActivityRepository over the activity API. The component
 * also hands it the thread store, which the list does not read.
 */
public final class StorageFactory implements Factory<ActivityRepository> {
    private final Provider apiProvider;

    private StorageFactory(Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static StorageFactory create(Provider apiProvider, Provider threadStoreProvider) {
        return new StorageFactory(apiProvider);
    }

    @Override
    public ActivityRepository get() {
        return new ActivityRepository((ActivityApi) apiProvider.get());
    }
}
