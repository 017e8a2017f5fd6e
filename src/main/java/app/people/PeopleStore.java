/*
 * Supplies a PeopleListSourceImpl by reading six providers in get(). They give a PeopleDataSource,
 * the SearchViewModel, a ProfileLiveModel, a ResourceProvider, a FriendshipApi and a
 * PeopleProcessingInteractor. The data source is taken through its interface, so the list builds
 * on whichever PeopleDataSource its provider returns. Every get() asks each provider once and
 * returns a new instance.
 */
package app.people;

import app.mapping.FriendshipApi;
import app.profile.ProfileLiveModel;
import app.search.SearchViewModel;
import providers.ResourceProvider;

/** Builds the thread screens' member list (PeopleListSourceImpl) over the people picker's data of one thread. */
public final class PeopleStore implements dagger.internal.Factory<PeopleListSourceImpl> {
    /**
     * Cast to the PeopleDataSource interface in get(), not to a concrete class.
     */
    private final javax.inject.Provider dataSourceProvider;
    private final javax.inject.Provider searchProvider;
    private final javax.inject.Provider profileProvider;
    private final javax.inject.Provider resourcesProvider;
    private final javax.inject.Provider friendshipApiProvider;
    private final javax.inject.Provider processingInteractorProvider;

    public PeopleStore(javax.inject.Provider dataSourceProvider, javax.inject.Provider searchProvider, javax.inject.Provider profileProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider friendshipApiProvider, javax.inject.Provider processingInteractorProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.searchProvider = searchProvider;
        this.profileProvider = profileProvider;
        this.resourcesProvider = resourcesProvider;
        this.friendshipApiProvider = friendshipApiProvider;
        this.processingInteractorProvider = processingInteractorProvider;
    }

    /**
     * The order is the same as the constructor's. Because every parameter is a raw Provider, a
     * swap compiles and only fails at a cast in get().
     */
    public static PeopleStore create(javax.inject.Provider dataSourceProvider, javax.inject.Provider searchProvider, javax.inject.Provider profileProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider friendshipApiProvider, javax.inject.Provider processingInteractorProvider) {
        return new PeopleStore(dataSourceProvider, searchProvider, profileProvider, resourcesProvider, friendshipApiProvider, processingInteractorProvider);
    }

    @Override
    public PeopleListSourceImpl get() {
        // The first provider, in argument order, whose value has the wrong type throws
        // ClassCastException, and no instance is returned.
        return new PeopleListSourceImpl((PeopleDataSource) dataSourceProvider.get(), (SearchViewModel) searchProvider.get(), (ProfileLiveModel) profileProvider.get(), (ResourceProvider) resourcesProvider.get(), (FriendshipApi) friendshipApiProvider.get(), (PeopleProcessingInteractor) processingInteractorProvider.get());
    }
}
