/*
 * Declares the profile component: getProfile returns the ProfileModel it was built with, and
 * getFactories returns view model factories. Factory.create, reached through FACTORY, takes the
 * model and gets the thread DAO from AppContainer's database API. It takes the person API,
 * friendship API and router from the app-wide CoreComponent and passes all five to
 * DaggerProfileComponent's builder.
 */
package profile;

import telvirix.hello.core.model.user.ProfileModel;
import telvirix.hello.core.ui.navigation.AppRouter;

import app.mapping.FriendshipApi;
import app.mapping.PersonApi;
import app.viewmodel.MapViewModelFactory;
import app.resources.CoreComponent;
import app.di3.AppContainer;
import thread.data.ThreadDao;

import kotlin.jvm.internal.Intrinsics;

public interface ProfileComponent {
    Factory FACTORY = Factory.INSTANCE;

    ProfileModel getProfile();

    MapViewModelFactory getFactories();

    final class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        public final ProfileComponent create(ProfileModel profile) {
            // A null profile fails here, before any AppContainer lookup.
            Intrinsics.checkNotNullParameter(profile, "profile");
            CoreComponent coreComponent = AppContainer.getAppComponent();
            // All five setters are called, so build's requirement checks pass; a null from any
            // getter is rejected by its setter instead.
            return DaggerProfileComponent.builder()
                    .setProfile(profile)
                    .setClientData(AppContainer.instance.getDatabaseApi()
                            .getThreadDao())
                    .setUser(coreComponent.getPersonApi())
                    .setProfileRepo(coreComponent.getFriendshipApi())
                    .setRouter(coreComponent.getAppRouter())
                    .build();
        }
    }

    interface Builder {
        Builder setRouter(AppRouter router);

        Builder setUser(PersonApi user);

        Builder setProfileRepo(FriendshipApi profileRepo);

        Builder setClientData(ThreadDao clientData);

        Builder setProfile(ProfileModel profile);

        ProfileComponent build();
    }
}
