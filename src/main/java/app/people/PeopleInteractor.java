/*
 * Supplies a PeopleProcessingInteractor by constructing a PeopleSearchStore from six providers:
 * thread id, search view model, invitation actions, thread repository, event bus and thread DAO.
 * The providers are read only inside get(), once each per call. So every get() yields a new store
 * that shares with earlier ones only what the providers hand back.
 */
package app.people;

import app.search.SearchViewModel;
import app.thread.InvitationActions;
import thread.ThreadRepository;
import events.EventBus;
import thread.data.ThreadDao;

/** Builds the people picker's request states of one thread (PeopleSearchStore, its PeopleProcessingInteractor). */
public final class PeopleInteractor implements dagger.internal.Factory<PeopleProcessingInteractor> {
    /**
     * This value is cast to Long in get(), so the provider must supply a boxed thread id.
     */
    private final javax.inject.Provider threadIdProvider;
    private final javax.inject.Provider searchProvider;
    private final javax.inject.Provider invitationActionsProvider;
    /**
     * Whatever this provider supplies is cast to ThreadRepository in get().
     */
    private final javax.inject.Provider suggestionsProvider;
    private final javax.inject.Provider eventBusProvider;
    private final javax.inject.Provider threadDaoProvider;

    public PeopleInteractor(javax.inject.Provider threadIdProvider, javax.inject.Provider searchProvider, javax.inject.Provider invitationActionsProvider, javax.inject.Provider suggestionsProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider threadDaoProvider) {
        this.threadIdProvider = threadIdProvider;
        this.searchProvider = searchProvider;
        this.invitationActionsProvider = invitationActionsProvider;
        this.suggestionsProvider = suggestionsProvider;
        this.eventBusProvider = eventBusProvider;
        this.threadDaoProvider = threadDaoProvider;
    }

    /**
     * The argument order must match the constructor's, and the raw types let a swapped pair
     * compile.
     */
    public static PeopleInteractor create(javax.inject.Provider threadIdProvider, javax.inject.Provider searchProvider, javax.inject.Provider invitationActionsProvider, javax.inject.Provider suggestionsProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider threadDaoProvider) {
        return new PeopleInteractor(threadIdProvider, searchProvider, invitationActionsProvider, suggestionsProvider, eventBusProvider, threadDaoProvider);
    }

    @Override
    public PeopleProcessingInteractor get() {
        // Callers see only the interface; this is the one place the PeopleSearchStore
        // implementation is chosen.
        return new PeopleSearchStore((Long) threadIdProvider.get(), (SearchViewModel) searchProvider.get(), (InvitationActions) invitationActionsProvider.get(), (ThreadRepository) suggestionsProvider.get(), (EventBus) eventBusProvider.get(), (ThreadDao) threadDaoProvider.get());
    }
}
