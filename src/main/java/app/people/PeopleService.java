/*
 * Supplies a PeoplePickerModel for one thread by reading six providers in get(). They give the
 * thread id, the PeoplePickerRepository, a ResourceProvider, the SearchViewModel, a
 * PeopleProcessingInteractor and a ProfileLiveModel. Nothing is fetched at construction. Each
 * get() asks every provider once, casts each value to the matching constructor parameter type and
 * builds a new model.
 */
package app.people;

import app.profile.ProfileLiveModel;
import app.search.SearchViewModel;
import app.thread.PeoplePickerRepository;
import providers.ResourceProvider;

/** Builds the people picker's data of one thread (PeoplePickerModel, its PeopleDataSource). */
public final class PeopleService implements dagger.internal.Factory<PeoplePickerModel> {
    /**
     * Read as a boxed Long in get(); any other type fails the cast there.
     */
    private final javax.inject.Provider threadIdProvider;
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider resourcesProvider;
    private final javax.inject.Provider searchProvider;
    /**
     * Typed as the interface, so any PeopleProcessingInteractor implementation the providers hand
     * back is accepted.
     */
    private final javax.inject.Provider processingInteractorProvider;
    private final javax.inject.Provider profileProvider;

    public PeopleService(javax.inject.Provider threadIdProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider searchProvider, javax.inject.Provider processingInteractorProvider, javax.inject.Provider profileProvider) {
        this.threadIdProvider = threadIdProvider;
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.searchProvider = searchProvider;
        this.processingInteractorProvider = processingInteractorProvider;
        this.profileProvider = profileProvider;
    }

    /**
     * The parameter order mirrors the constructor and get(), and the raw Provider types let a
     * swapped pair compile.
     */
    public static PeopleService create(javax.inject.Provider threadIdProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider searchProvider, javax.inject.Provider processingInteractorProvider, javax.inject.Provider profileProvider) {
        return new PeopleService(threadIdProvider, repositoryProvider, resourcesProvider, searchProvider, processingInteractorProvider, profileProvider);
    }

    @Override
    public PeoplePickerModel get() {
        return new PeoplePickerModel((Long) threadIdProvider.get(), (PeoplePickerRepository) repositoryProvider.get(), (ResourceProvider) resourcesProvider.get(), (SearchViewModel) searchProvider.get(), (PeopleProcessingInteractor) processingInteractorProvider.get(), (ProfileLiveModel) profileProvider.get());
    }
}
