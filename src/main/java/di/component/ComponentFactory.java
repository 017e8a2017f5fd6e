/*
 * Implements the AppComponent builder and component by hand in the style of Dagger's generated
 * code. The Builder collects seven collaborators and rejects any that are null or unset. It then
 * passes them to ComponentImpl, whose initialize wraps each one in a Provider. From these it wires
 * providers for a profile repository, a session use case and five view models. getFactory puts the
 * five view-model providers into a map keyed by view-model class and wraps that map in a
 * MapViewModelFactory.
 */
package di.component;

import analytics2.MediaAnalytics;
import analytics2.ProfileAnalytics;
import app.mapping.UploadApi;
import app.mapping.PersonApi;
import app.profile.ProfileLiveModel;
import app.profile.edit.ProfileViewModel;
import app.profile.edit.ProfileViewModelFactory;
import app.profile.fieldedit.ProfileBioViewModel;
import app.profile.fieldedit.ProfileBioViewModelFactory;
import app.profile.fieldedit.ProfileNameViewModel;
import app.profile.fieldedit.ProfileNameViewModelFactory;
import app.profile2.ProfileRepositoryFactory;
import app.profile2.ProfileSessionUseCase;
import app.viewmodel.MapViewModelFactory;
import javax.inject.Provider;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import java.util.Map;

import profile.fullname.ProfileFullNameViewModel;
import profile.fullname.ProfileFullNameViewModelFactory;
import profile.nickname.ProfileNicknameViewModel;
import profile.nickname.ProfileNicknameViewModelFactory;

public abstract class ComponentFactory {
    /**
     * Each call returns a new, empty builder, so no state is shared between components.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Holds the values given to the setters until build runs; each setter calls
     * Preconditions.checkNotNull, so a null argument throws NullPointerException at once rather
     * than at build.
     */
    private static final class Builder implements AppComponent.Builder {
        private ProfileLiveModel firebaseLiveProfileModel;
        private PersonApi firebaseProfileApi;
        private UploadApi remoteAuthApi;
        private MediaAnalytics remoteMediaAnalytics;
        private ProfileAnalytics roomProfileStorage;
        private EventBus routingEventBus;
        private AppRouter routingRouter;

        private Builder() {
        }

        @Override
        public Builder setAuth(UploadApi authApi) {
            this.remoteAuthApi = (UploadApi) Preconditions.checkNotNull(authApi);
            return this;
        }

        @Override
        public Builder setNetwork(ProfileLiveModel profileLiveModel) {
            this.firebaseLiveProfileModel = (ProfileLiveModel) Preconditions.checkNotNull(profileLiveModel);
            return this;
        }

        @Override
        public Builder setStorage(ProfileAnalytics profileAnalytics) {
            this.roomProfileStorage = (ProfileAnalytics) Preconditions.checkNotNull(profileAnalytics);
            return this;
        }

        @Override
        public Builder setSettings(PersonApi personApi) {
            this.firebaseProfileApi = (PersonApi) Preconditions.checkNotNull(personApi);
            return this;
        }

        @Override
        public Builder setAnalytics(MediaAnalytics mediaAnalytics) {
            this.remoteMediaAnalytics = (MediaAnalytics) Preconditions.checkNotNull(mediaAnalytics);
            return this;
        }

        @Override
        public Builder setNavigation(EventBus eventBus) {
            this.routingEventBus = (EventBus) Preconditions.checkNotNull(eventBus);
            return this;
        }

        @Override
        public Builder setRouter(AppRouter appRouter) {
            this.routingRouter = (AppRouter) Preconditions.checkNotNull(appRouter);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the class of the first field
         * still unset, so a builder missing its router fails before any provider is created.
         */
        @Override
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(this.firebaseLiveProfileModel, ProfileLiveModel.class);
            Preconditions.checkBuilderRequirement(this.routingRouter, AppRouter.class);
            Preconditions.checkBuilderRequirement(this.routingEventBus, EventBus.class);
            Preconditions.checkBuilderRequirement(this.roomProfileStorage, ProfileAnalytics.class);
            Preconditions.checkBuilderRequirement(this.remoteMediaAnalytics, MediaAnalytics.class);
            Preconditions.checkBuilderRequirement(this.remoteAuthApi, UploadApi.class);
            Preconditions.checkBuilderRequirement(this.firebaseProfileApi, PersonApi.class);
            return new ComponentImpl(this.firebaseLiveProfileModel, this.routingRouter, this.routingEventBus, this.roomProfileStorage, this.remoteMediaAnalytics, this.remoteAuthApi, this.firebaseProfileApi);
        }
    }

    /**
     * Holds one Provider per dependency, all assigned in initialize and never reassigned after it.
     */
    private static final class ComponentImpl implements AppComponent {
        private Provider authApiProvider;
        private Provider componentProvider;
        private Provider eventBusProvider;
        private Provider firebaseLiveProfileModelProvider;

        private ComponentImpl(ProfileLiveModel profileLiveModel, AppRouter appRouter, EventBus eventBus, ProfileAnalytics profileAnalytics, MediaAnalytics mediaAnalytics, UploadApi authApi, PersonApi personApi) {
            initialize(profileLiveModel, appRouter, eventBus, profileAnalytics, mediaAnalytics, authApi, personApi);
        }

        /**
         * The order of assignments matters, because each factory receives provider fields by
         * value, so a provider must be assigned before any factory that takes it. For example,
         * routerProvider is set before the nickname factory and sessionUseCaseProvider before the
         * full-name factory; swapping them would pass null.
         */
        private void initialize(ProfileLiveModel profileLiveModel, AppRouter appRouter, EventBus eventBus, ProfileAnalytics profileAnalytics, MediaAnalytics mediaAnalytics, UploadApi authApi, PersonApi personApi) {
            this.authApiProvider = InstanceFactory.create(authApi);
            this.personApiProvider = InstanceFactory.create(personApi);
            this.firebaseLiveProfileModelProvider = InstanceFactory.create(profileLiveModel);
            // DoubleCheck memoizes the repository, so every view model built by this component
            // shares one repository instance.
            this.profileRepositoryProvider = DoubleCheck.provider(ProfileRepositoryFactory.create(this.authApiProvider, this.personApiProvider, this.firebaseLiveProfileModelProvider));
            // self is assigned by a field initializer, and those run before the constructor body.
            // That makes it non-null here, so the component can hand itself to the profile
            // view-model factory.
            this.componentProvider = InstanceFactory.create(this.self);
            // profileStorageProvider wraps the ProfileAnalytics argument and
            // profileNetworkProvider wraps the MediaAnalytics argument; these names do not follow
            // the types.
            this.profileStorageProvider = InstanceFactory.create(profileAnalytics);
            this.profileNetworkProvider = InstanceFactory.create(mediaAnalytics);
            this.eventBusProvider = InstanceFactory.create(eventBus);
            // Only this view model and the repository are wrapped in DoubleCheck. Every
            // MapViewModelFactory from this component therefore gets the same ProfileViewModel,
            // while the other four providers add no caching here.
            this.profileViewModelProvider = DoubleCheck.provider(ProfileViewModelFactory.create(this.profileRepositoryProvider, this.firebaseLiveProfileModelProvider, this.componentProvider, this.profileStorageProvider, this.profileNetworkProvider, this.eventBusProvider));
            this.profileNameViewModelProvider = ProfileNameViewModelFactory.create(this.profileRepositoryProvider, this.firebaseLiveProfileModelProvider, this.profileStorageProvider);
            this.profileBioViewModelProvider = ProfileBioViewModelFactory.create(this.profileRepositoryProvider, this.firebaseLiveProfileModelProvider, this.profileStorageProvider);
            this.routerProvider = InstanceFactory.create(appRouter);
            this.profileNicknameViewModelProvider = ProfileNicknameViewModelFactory.create(this.profileRepositoryProvider, this.firebaseLiveProfileModelProvider, this.routerProvider, this.eventBusProvider);
            // The session use case depends only on the repository, and it is fed to the full-name
            // view model, not to the other view models.
            this.sessionUseCaseProvider = ProfileSessionUseCase.create(this.profileRepositoryProvider);
            this.profileFullNameViewModelProvider = ProfileFullNameViewModelFactory.create(this.firebaseLiveProfileModelProvider, this.sessionUseCaseProvider, this.routerProvider, this.eventBusProvider);
        }

        /**
         * ImmutableMap.of rejects duplicate keys, so each view-model class may appear once. A new
         * map is built on each call, but the providers inside it are the shared fields.
         */
        private Map getProviderMap() {
            return ImmutableMap.of(ProfileViewModel.class, this.profileViewModelProvider, ProfileNameViewModel.class, this.profileNameViewModelProvider, ProfileBioViewModel.class, this.profileBioViewModelProvider, ProfileNicknameViewModel.class, this.profileNicknameViewModelProvider, ProfileFullNameViewModel.class, this.profileFullNameViewModelProvider);
        }

        private Provider personApiProvider;
        private Provider profileBioViewModelProvider;
        private Provider profileFullNameViewModelProvider;
        private Provider profileNameViewModelProvider;
        private Provider profileNetworkProvider;
        private Provider profileNicknameViewModelProvider;
        private Provider profileRepositoryProvider;
        private Provider profileStorageProvider;
        private Provider profileViewModelProvider;
        private final ComponentImpl self = this;
        private Provider routerProvider;
        private Provider sessionUseCaseProvider;

        /**
         * Each call returns a new factory over the same providers, so the memoized instances
         * survive across factories while the map itself does not.
         */
        @Override
        public MapViewModelFactory getFactory() {
            return new MapViewModelFactory(getProviderMap());
        }
    }
}
