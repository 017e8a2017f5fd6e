package profile;

import com.google.common.collect.ImmutableMap;

import ed.d_2;
import ed.f_2;
import ed.h_2;

import app.friends2.FriendsViewModel;
import app.friends2.FriendsViewModelFactory;
import app.friends3.ProfileRemoteSourceFactory;
import app.friends4.ProfilePresenterFactory;
import app.mapping.FriendshipApi;
import app.mapping.PersonApi;
import app.viewmodel.MapViewModelFactory;
import telvirix.hello.core.model.user.ProfileModel;
import telvirix.hello.core.ui.navigation.AppRouter;
import thread.data.ThreadDao;

import java.util.Map;

public abstract class DaggerProfileComponent {
    /**
     * Each call returns a fresh builder.
     */
    public static ProfileComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Setters may be called in any order, and a repeated call replaces the earlier value.
     */
    private static final class Builder implements ProfileComponent.Builder {
        private PersonApi user;

        private ThreadDao clientData;

        private FriendshipApi profileSource;

        private AppRouter router;

        private ProfileModel profile;

        @Override
        public Builder setRouter(AppRouter router) {
            this.router = h_2.b(router);
            return this;
        }

        @Override
        public Builder setUser(PersonApi user) {
            this.user = h_2.b(user);
            return this;
        }

        @Override
        public Builder setProfileRepo(FriendshipApi profileRepo) {
            this.profileSource = h_2.b(profileRepo);
            return this;
        }

        @Override
        public Builder setClientData(ThreadDao clientData) {
            this.clientData = h_2.b(clientData);
            return this;
        }

        @Override
        public Builder setProfile(ProfileModel profile) {
            this.profile = h_2.b(profile);
            return this;
        }

        @Override
        public ProfileComponent build() {
            // All five values go to h_2.a with their class before ProfileComponentImpl is built.
            // ProfileComponent.Factory sets all five.
            h_2.a(profile, ProfileModel.class);
            h_2.a(clientData, ThreadDao.class);
            h_2.a(user, PersonApi.class);
            h_2.a(profileSource, FriendshipApi.class);
            h_2.a(router, AppRouter.class);
            return new ProfileComponentImpl(
                    profile,
                    clientData,
                    user,
                    profileSource,
                    router
            );
        }
    }

    private static final class ProfileComponentImpl implements ProfileComponent {

        private final ProfileComponentImpl self = this;

        /**
         * Kept as a plain field so that getProfile returns the very object passed in, apart from
         * modelProvider.
         */
        private final ProfileModel profile;

        private bm.a_2 modelProvider;

        private bm.a_2 routerProvider;

        private bm.a_2 clientDataProvider;

        private bm.a_2 userProvider;

        private bm.a_2 presenterProvider;

        private bm.a_2 profileRepoProvider;

        private bm.a_2 remoteSourceProvider;

        private bm.a_2 friendsViewModelProvider;

        private ProfileComponentImpl(
                ProfileModel profileParam,
                ThreadDao clientDataParam,
                PersonApi userParam,
                FriendshipApi profileRepoParam,
                AppRouter routerParam
        ) {
            this.profile = profileParam;
            initialize(
                    profileParam,
                    clientDataParam,
                    userParam,
                    profileRepoParam,
                    routerParam
            );
        }

        @SuppressWarnings("unchecked")
        private void initialize(
                ProfileModel profileParam,
                ThreadDao clientDataParam,
                PersonApi userParam,
                FriendshipApi profileRepoParam,
                AppRouter routerParam
        ) {
            // Order matters because Java passes each field's current value. model, user,
            // clientData and profileRepo providers must be set before the presenter. The presenter
            // must precede remoteSourceProvider. remoteSourceProvider and routerProvider must
            // precede friendsViewModelProvider.
            this.modelProvider = f_2.a(profileParam);
            this.userProvider = f_2.a(userParam);
            this.clientDataProvider = f_2.a(clientDataParam);
            this.profileRepoProvider = f_2.a(profileRepoParam);
            // The presenter and remote source are wrapped with d_2.a, while the plain parameters
            // use f_2.a. Keep each wrapper when moving these lines.
            this.presenterProvider = d_2.a(ProfilePresenterFactory.create(
                    modelProvider,
                    userProvider,
                    clientDataProvider,
                    profileRepoProvider
            ));
            this.remoteSourceProvider = d_2.a(ProfileRemoteSourceFactory.create(
                    modelProvider,
                    presenterProvider
            ));
            this.routerProvider = f_2.a(routerParam);
            this.friendsViewModelProvider = FriendsViewModelFactory.create(
                    remoteSourceProvider,
                    routerProvider
            );
        }

        @Override
        public ProfileModel getProfile() {
            return profile;
        }

        /**
         * Only FriendsViewModel is mapped. ImmutableMap.of throws on a null provider.
         */
        private Map createFactoryMap() {
            return ImmutableMap.of(FriendsViewModel.class, friendsViewModelProvider);
        }

        /**
         * Each call makes a new MapViewModelFactory over the same providers.
         */
        @Override
        public MapViewModelFactory getFactories() {
            return new MapViewModelFactory(createFactoryMap());
        }
    }
}
