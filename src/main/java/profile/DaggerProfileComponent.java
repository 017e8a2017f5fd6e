/*
 * Implements ProfileComponent with Dagger's internal helpers: the builder collects five non-null
 * values, build checks that all five are set, and ProfileComponentImpl wires providers from them.
 * The profile model, person API, thread DAO and friendship API feed one cached presenter. The
 * model and presenter feed one cached remote source. That source and the router feed the
 * FriendsViewModel provider, which getFactories exposes through a MapViewModelFactory keyed by
 * FriendsViewModel.class. All providers are assigned once, in initialize, during construction.
 */
package profile;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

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
     * Each call returns a fresh Builder; setters may run in any order, and a repeated setter keeps
     * its last value.
     */
    public static ProfileComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements ProfileComponent.Builder {
        private PersonApi user;

        private ThreadDao clientData;

        private FriendshipApi profileSource;

        private AppRouter router;

        private ProfileModel profile;

        @Override
        public Builder setRouter(AppRouter router) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a missing value
            // fails at its setter; the other setters follow the same rule.
            this.router = Preconditions.checkNotNull(router);
            return this;
        }

        @Override
        public Builder setUser(PersonApi user) {
            this.user = Preconditions.checkNotNull(user);
            return this;
        }

        @Override
        public Builder setProfileRepo(FriendshipApi profileRepo) {
            this.profileSource = Preconditions.checkNotNull(profileRepo);
            return this;
        }

        @Override
        public Builder setClientData(ThreadDao clientData) {
            this.clientData = Preconditions.checkNotNull(clientData);
            return this;
        }

        @Override
        public Builder setProfile(ProfileModel profile) {
            this.profile = Preconditions.checkNotNull(profile);
            return this;
        }

        @Override
        public ProfileComponent build() {
            // All five values go to Preconditions.checkBuilderRequirement with their class before ProfileComponentImpl is built.
            // ProfileComponent.Factory sets all five.
            Preconditions.checkBuilderRequirement(profile, ProfileModel.class);
            Preconditions.checkBuilderRequirement(clientData, ThreadDao.class);
            Preconditions.checkBuilderRequirement(user, PersonApi.class);
            Preconditions.checkBuilderRequirement(profileSource, FriendshipApi.class);
            Preconditions.checkBuilderRequirement(router, AppRouter.class);
            // Arguments follow the ProfileComponentImpl parameter order: profile, clientData,
            // user, profileSource, router.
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
         * Kept as a plain field so getProfile returns it directly, without going through
         * modelProvider.
         */
        private final ProfileModel profile;

        private javax.inject.Provider modelProvider;

        private javax.inject.Provider routerProvider;

        private javax.inject.Provider clientDataProvider;

        private javax.inject.Provider userProvider;

        private javax.inject.Provider presenterProvider;

        private javax.inject.Provider profileRepoProvider;

        private javax.inject.Provider remoteSourceProvider;

        private javax.inject.Provider friendsViewModelProvider;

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
            // InstanceFactory.create wraps an instance that already exists; build has already
            // ruled out null for each of these values.
            this.modelProvider = InstanceFactory.create(profileParam);
            this.userProvider = InstanceFactory.create(userParam);
            this.clientDataProvider = InstanceFactory.create(clientDataParam);
            this.profileRepoProvider = InstanceFactory.create(profileRepoParam);
            // The presenter and remote source are wrapped with DoubleCheck.provider, while the plain parameters
            // use InstanceFactory.create. Keep each wrapper when moving these lines.
            this.presenterProvider = DoubleCheck.provider(ProfilePresenterFactory.create(
                    modelProvider,
                    userProvider,
                    clientDataProvider,
                    profileRepoProvider
            ));
            // Reads presenterProvider, so it must stay below that assignment or the factory would
            // capture null.
            this.remoteSourceProvider = DoubleCheck.provider(ProfileRemoteSourceFactory.create(
                    modelProvider,
                    presenterProvider
            ));
            this.routerProvider = InstanceFactory.create(routerParam);
            // Not wrapped in DoubleCheck.provider, which caches its first instance, unlike the
            // presenter and remote source; it must stay below remoteSourceProvider and
            // routerProvider, which it reads.
            this.friendsViewModelProvider = FriendsViewModelFactory.create(
                    remoteSourceProvider,
                    routerProvider
            );
        }

        @Override
        public ProfileModel getProfile() {
            return profile;
        }

        private Map createFactoryMap() {
            // One-entry map from FriendsViewModel.class to its provider; it is rebuilt on each
            // call, while the provider inside is shared.
            return ImmutableMap.of(FriendsViewModel.class, friendsViewModelProvider);
        }

        @Override
        public MapViewModelFactory getFactories() {
            // Each call returns a new MapViewModelFactory over a fresh map.
            return new MapViewModelFactory(createFactoryMap());
        }
    }
}
