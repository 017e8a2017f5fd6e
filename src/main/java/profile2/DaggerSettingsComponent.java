/*
 * Builds a small Dagger-style component for a profile settings screen. A builder collects four
 * objects, and build checks that each was set. The component wraps them in InstanceFactory
 * providers and combines them through ModelProvider.create into one provider. viewModelFactory
 * exposes that provider under the ProfileViewModel key.
 */
package profile2;

import analytics2.ProfileAnalytics;

import app.profile.ProfileRepository;

import user.UserModel;

import app.viewmodel.MapViewModelFactory;

import com.google.common.collect.ImmutableMap;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public abstract class DaggerSettingsComponent {
    /**
     * Each call returns a new, empty builder typed as SelectionComponent.SelectionBuilder.
     */
    public static SelectionComponent.SelectionBuilder builder() {
        return new SelectionComponentBuilder();
    }

    private static final class SelectionComponentBuilder implements SelectionComponent.SelectionBuilder {
        private UserModel serviceModule;

        private SelectionDelegate selectionDelegate;

        private ProfileRepository profileRepository;

        private ProfileAnalytics profileAnalytics;

        @Override
        public SelectionComponentBuilder setModel(UserModel serviceModule) {
            // Each of the four setters rejects null through Preconditions.checkNotNull, returns
            // the builder for chaining, and overwrites any earlier value for its slot.
            this.serviceModule = (UserModel) Preconditions.checkNotNull(serviceModule);
            return this;
        }

        @Override
        public SelectionComponentBuilder setSelectionDelegate(SelectionDelegate selectionDelegate) {
            this.selectionDelegate = (SelectionDelegate) Preconditions.checkNotNull(selectionDelegate);
            return this;
        }

        @Override
        public SelectionComponentBuilder setModelSource(ProfileRepository profileRepository) {
            this.profileRepository = (ProfileRepository) Preconditions.checkNotNull(profileRepository);
            return this;
        }

        @Override
        public SelectionComponentBuilder setCache(ProfileAnalytics profileAnalytics) {
            this.profileAnalytics = (ProfileAnalytics) Preconditions.checkNotNull(profileAnalytics);
            return this;
        }

        @Override
        public SelectionComponent build() {
            // All four slots must have been set, in any order; the first one still null triggers
            // an IllegalStateException naming its class.
            Preconditions.checkBuilderRequirement(serviceModule, UserModel.class);
            Preconditions.checkBuilderRequirement(selectionDelegate, SelectionDelegate.class);
            Preconditions.checkBuilderRequirement(profileRepository, ProfileRepository.class);
            Preconditions.checkBuilderRequirement(profileAnalytics, ProfileAnalytics.class);
            return new SettingsComponentImpl(serviceModule, selectionDelegate, profileRepository, profileAnalytics);
        }
    }

    private static final class SettingsComponentImpl implements SelectionComponent {
        private final SettingsComponentImpl component = this;

        private Provider serviceModuleProvider;

        private Provider profileRepositoryProvider;

        private Provider selectionDelegateProvider;

        private Provider profileAnalyticsProvider;

        private Provider mapProvider;

        /**
         * The constructor only runs initialize, so the providers exist before viewModelFactory can
         * be called.
         */
        private SettingsComponentImpl(UserModel serviceModule, SelectionDelegate selectionDelegate, ProfileRepository profileRepository, ProfileAnalytics profileAnalytics) {

            initialize(serviceModule, selectionDelegate, profileRepository, profileAnalytics);
        }

        private void initialize(UserModel serviceModule, SelectionDelegate selectionDelegate, ProfileRepository profileRepository, ProfileAnalytics profileAnalytics) {
            this.serviceModuleProvider = InstanceFactory.create(serviceModule);
            this.profileRepositoryProvider = InstanceFactory.create(profileRepository);
            this.selectionDelegateProvider = InstanceFactory.create(selectionDelegate);
            this.profileAnalyticsProvider = InstanceFactory.create(profileAnalytics);
            // ModelProvider.create captures the four providers assigned just above, which is why
            // they come first. Its result is not wrapped in DoubleCheck, so this component adds no
            // caching to what it produces.
            this.mapProvider = ModelProvider.create(serviceModuleProvider, profileRepositoryProvider, selectionDelegateProvider, profileAnalyticsProvider);
        }

        private Map buildMap() {
            // The map holds a single entry, keyed by ProfileViewModel.class; no other class is
            // registered.
            return ImmutableMap.of(ProfileViewModel.class, mapProvider);
        }

        @Override
        public MapViewModelFactory viewModelFactory() {
            return new MapViewModelFactory(buildMap());
        }
    }
}
