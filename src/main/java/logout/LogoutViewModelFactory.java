/*
 * A factory that takes a LogoutRepository from its provider on each get() and wraps it in a new
 * LogoutViewModel.
 */
package logout;

import session.LogoutRepository;

/** Builds a new LogoutViewModel on every get(). */
public final class LogoutViewModelFactory implements dagger.internal.Factory<LogoutViewModel> {
    private final javax.inject.Provider<LogoutRepository> repositoryProvider;

    public LogoutViewModelFactory(javax.inject.Provider<LogoutRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LogoutViewModel get() {
        return new LogoutViewModel(repositoryProvider.get());
    }

    /**
     * Accepts a raw Provider, so its element type goes unchecked here. A provider of the wrong
     * type only fails at get().
     */
    public static LogoutViewModelFactory create(javax.inject.Provider repositoryProvider) {
        return new LogoutViewModelFactory(repositoryProvider);
    }
}
