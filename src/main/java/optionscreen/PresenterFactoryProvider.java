/*
 * Dagger factory that supplies the options-menu CommentRepository. get resolves its five providers
 * and casts them in order to the item, OptionsRepository, AppRouter, NotificationHandler and
 * ProfileLiveModel. It passes them to newInstance, which leaves the choice of handler to the
 * shared PresenterFactory creator. newInstance then applies Dagger's non-null check to the result.
 */
package optionscreen;

import app.feed.options.CommentRepository;
import app.notification.NotificationHandler;
import app.options.ProfileFeedItem;
import app.profile.ProfileLiveModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import telvirix.hello.core.ui.navigation.AppRouter;

import menuoptions.OptionsRepository;

public class PresenterFactoryProvider implements Factory {

    private final Provider typeProvider;
    private final Provider optionsProvider;
    private final Provider routerProvider;
    private final Provider notificationsProvider;
    private final Provider profileProvider;

     public PresenterFactoryProvider(Provider typeProvider, 
                                     Provider optionsProvider,
                                     Provider routerProvider, 
                                     Provider notificationsProvider, 
                                     Provider profileProvider) {
         this.typeProvider = typeProvider;
         this.optionsProvider = optionsProvider;
         this.routerProvider = routerProvider;
         this.notificationsProvider = notificationsProvider;
         this.profileProvider = profileProvider;
    }

    /**
     * Every call resolves the providers again and builds a new handler, so two get calls return
     * distinct objects.
     */
    public CommentRepository get() {
         return newInstance((ProfileFeedItem) typeProvider.get(),
                 (OptionsRepository) optionsProvider.get(),
                 (AppRouter) routerProvider.get(),
                 (NotificationHandler) notificationsProvider.get(),
                 (ProfileLiveModel) profileProvider.get());
    }

    public static PresenterFactoryProvider create(Provider typeProvider, 
                                                  Provider optionsProvider, 
                                                  Provider routerProvider, 
                                                  Provider notificationsProvider, 
                                                  Provider profileProvider) {

         return new PresenterFactoryProvider(typeProvider, optionsProvider, routerProvider, 
                 notificationsProvider, profileProvider);

    }

    /**
     * Static route for callers already holding the five values; it runs the same creator and null
     * check as get.
     */
    public static CommentRepository newInstance(ProfileFeedItem type,
                                                OptionsRepository optionsRepository,
                                                AppRouter appRouter,
                                                NotificationHandler notificationsRepository,
                                                ProfileLiveModel profileLiveModel) {
         CommentRepository instance = PresenterFactory.factory.create(type, optionsRepository, appRouter,
                 notificationsRepository, profileLiveModel);
         // checkNotNullFromProvides throws on a null result; create returns a new handler on every
         // path that returns, so the value passes through unchanged.
         return (CommentRepository) Preconditions.checkNotNullFromProvides(instance);
    }

}
