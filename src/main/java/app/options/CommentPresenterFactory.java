/*
 * Dagger factory for OptionsViewModel: get pulls a CommentRepository from the provider on each
 * call and builds a new model, while newInstance builds one from a repository the caller already
 * has.
 */
package app.options;

import app.feed.options.CommentRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CommentPresenterFactory implements Factory {
    private final Provider provider;

    public CommentPresenterFactory(Provider provider) {
        this.provider = provider;
    }

    public static CommentPresenterFactory create(Provider provider) {
        return new CommentPresenterFactory(provider);
    }

    public static OptionsViewModel newInstance(CommentRepository commentRepository) {
        return new OptionsViewModel(commentRepository);
    }

    @Override
    public OptionsViewModel get() {
        return newInstance((CommentRepository) this.provider.get());
    }
}
