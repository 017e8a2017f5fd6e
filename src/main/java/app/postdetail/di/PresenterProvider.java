/*
 * Builds a PostShareInteractor from a thread and a PostFeedViewModel, each taken from its
 * provider. get creates a new interactor per call. PostDetailComponents wraps this factory in
 * DoubleCheck, so each component reuses a single interactor.
 */
package app.postdetail.di;

import app.feed.PostFeedViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import telvirix.hello.core.model.thread.SimpleThreadModel;

public final class PresenterProvider implements Factory {
    private final Provider presenterParamsProvider;
    private final Provider threadProvider;

    /**
     * The thread provider comes first in both the constructor and create; swapping the two would
     * cause a ClassCastException in get.
     */
    public PresenterProvider(Provider threadProvider,Provider presenterParamsProvider) {
        this.threadProvider = threadProvider;
        this.presenterParamsProvider = presenterParamsProvider;
    }

    public static PostShareInteractor newPresenter(SimpleThreadModel thread, PostFeedViewModel presenterParams) {
        return new PostShareInteractor(thread, presenterParams);
    }

    public static PresenterProvider create(Provider threadProvider, Provider presenterParamsProvider) {
        return new PresenterProvider(threadProvider, presenterParamsProvider);
    }

    @Override
    public PostShareInteractor get() {
        return newPresenter((SimpleThreadModel)this.threadProvider.get(),(PostFeedViewModel) this.presenterParamsProvider.get());
    }
}
