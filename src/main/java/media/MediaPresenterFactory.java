/*
 * A factory for MediaViewModel. The constructor only stores its five providers. Each get() reads
 * every provider once and builds a new view model from the values, so nothing is cached between
 * calls.
 */
package media;

import app.component2.AppComponent;
import app.people.PeopleService;
import app.profile.ProfileLiveModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import telvirix.hello.core.ui.navigation.AppRouter;

/** Builds MediaViewModel from the people component's providers (thread id, router, people service, profile, component); a new one on each get(). */
public final class MediaPresenterFactory implements Factory<MediaViewModel> {
    private final Provider threadIdProvider;
    private final Provider routerProvider;
    private final Provider peopleServiceProvider;
    private final Provider profileProvider;
    private final Provider componentProvider;

    /**
     * All five parameters have the same raw type, so swapping two of them compiles and only fails
     * when get() casts the values.
     */
    public MediaPresenterFactory(Provider threadIdProvider, Provider routerProvider, Provider peopleServiceProvider, Provider profileProvider, Provider componentProvider) {
        this.threadIdProvider = threadIdProvider;
        this.routerProvider = routerProvider;
        this.peopleServiceProvider = peopleServiceProvider;
        this.profileProvider = profileProvider;
        this.componentProvider = componentProvider;
    }

    public static MediaPresenterFactory create(Provider threadIdProvider, Provider routerProvider, Provider peopleServiceProvider, Provider profileProvider, Provider componentProvider) {
        return new MediaPresenterFactory(threadIdProvider, routerProvider, peopleServiceProvider, profileProvider, componentProvider);
    }

    @Override
    public MediaViewModel get() {
        // The threadIdProvider value is cast to Long and unboxed into the primitive threadId. A
        // null value throws NullPointerException, and any other type throws ClassCastException
        // before the view model is built.
        return new MediaViewModel((Long) threadIdProvider.get(), (AppRouter) routerProvider.get(), (PeopleService) peopleServiceProvider.get(), (ProfileLiveModel) profileProvider.get(), (AppComponent) componentProvider.get());
    }
}
