/*
 * Builds the settings feature's dependency graph. The builder collects eight external objects, and
 * build() checks that each was set before constructing AppComponentImpl, which wraps them in
 * providers and wires four view-model factories from them. buildComponent() then exposes those
 * factories through a MapViewModelFactory keyed by view-model class. Calls must go builder(),
 * every setter, build(), then buildComponent(); skipping any setter makes build() throw. Nothing
 * stops a second build() on the same builder, which creates another independent component from the
 * same objects.
 */
package app.settings;

import analytics2.SettingsAnalytics;

import app.mapping.NotificationApi;
import app.mapping.PersonApi;

import app.profile.ProfileLiveModel;

import app.viewmodel.MapViewModelFactory;

import autoplay.settings.AutoplaySettingsViewModel;
import autoplay.settings.AutoplaySettingsViewModelFactory;

import javax.inject.Provider;

import com.google.common.collect.ImmutableMap;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import java.util.Map;

import logout.LogoutViewModel;
import logout.LogoutViewModelFactory;

import notifications.NotificationSettingsViewModel;
import notifications.NotificationSettingsViewModelFactory;

import preferences.AutoplayPreferences;

import session.LogoutRepository;

public abstract class AppComponent {

    /**
     * Each call returns a new, empty builder.
     */
    public static SettingsComponent.SettingsComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Setters can be called in any order and repeated; the last value wins, since completeness is
     * checked only in build().
     */
    private static final class AppComponentBuilder implements SettingsComponent.SettingsComponentBuilder {
        private AppRouter appRouter;
        private AutoplayPreferences autoplayPreferences;
        private EventBus eventBus;
        private LogoutRepository logoutRepository;
        private NotificationApi notificationApi;
        private PersonApi personApi;
        private ProfileLiveModel profileLiveModel;
        private SettingsAnalytics settingsAnalytics;

        @Override
        public AppComponentBuilder appRouter(AppRouter appRouter) {
            // Null is rejected at once with a NullPointerException from
            // Preconditions.checkNotNull, so each field here is either unset or non-null.
            this.appRouter = (AppRouter) Preconditions.checkNotNull(appRouter);
            return this;
        }

        @Override
        public AppComponentBuilder autoplayPreferences(AutoplayPreferences autoplayPreferences) {
            this.autoplayPreferences = (AutoplayPreferences) Preconditions.checkNotNull(autoplayPreferences);
            return this;
        }

        @Override
        public AppComponentBuilder eventBus(EventBus eventBus) {
            this.eventBus = (EventBus) Preconditions.checkNotNull(eventBus);
            return this;
        }

        @Override
        public AppComponentBuilder logoutRepository(LogoutRepository logoutRepository) {
            this.logoutRepository = (LogoutRepository) Preconditions.checkNotNull(logoutRepository);
            return this;
        }

        @Override
        public AppComponentBuilder notificationApi(NotificationApi notificationApi) {
            this.notificationApi = (NotificationApi) Preconditions.checkNotNull(notificationApi);
            return this;
        }

        @Override
        public AppComponentBuilder personApi(PersonApi personApi) {
            this.personApi = (PersonApi) Preconditions.checkNotNull(personApi);
            return this;
        }

        @Override
        public AppComponentBuilder profileLiveModel(ProfileLiveModel profileLiveModel) {
            this.profileLiveModel = (ProfileLiveModel) Preconditions.checkNotNull(profileLiveModel);
            return this;
        }

        @Override
        public AppComponentBuilder settingsAnalytics(SettingsAnalytics settingsAnalytics) {
            this.settingsAnalytics = (SettingsAnalytics) Preconditions.checkNotNull(settingsAnalytics);
            return this;
        }

        @Override
        public SettingsComponent build() {
            // Each check throws IllegalStateException naming the missing class when its setter was
            // never called; the first unset field in this order is the one reported.
            Preconditions.checkBuilderRequirement(this.notificationApi, NotificationApi.class);
            Preconditions.checkBuilderRequirement(this.personApi, PersonApi.class);
            Preconditions.checkBuilderRequirement(this.appRouter, AppRouter.class);
            Preconditions.checkBuilderRequirement(this.settingsAnalytics, SettingsAnalytics.class);
            Preconditions.checkBuilderRequirement(this.profileLiveModel, ProfileLiveModel.class);
            Preconditions.checkBuilderRequirement(this.logoutRepository, LogoutRepository.class);
            Preconditions.checkBuilderRequirement(this.autoplayPreferences, AutoplayPreferences.class);
            Preconditions.checkBuilderRequirement(this.eventBus, EventBus.class);
            // Arguments go by position to the AppComponentImpl constructor, whose parameter order
            // differs from the order of the setters above.
            return new AppComponentImpl(this.notificationApi, this.personApi, this.appRouter, this.settingsAnalytics, this.profileLiveModel, this.logoutRepository, this.autoplayPreferences, this.eventBus);
        }
    }

    private static final class AppComponentImpl implements SettingsComponent {
        private final AppComponentImpl appComponentImpl;
        private Provider autoplayPreferencesProvider;
        private Provider autoplaySettingsFactoryProvider;
        private Provider eventBusProvider;
        private Provider logoutRepositoryProvider;
        private Provider logoutViewModelProvider;
        private Provider notificationApiProvider;
        private Provider notificationSettingsViewModelProvider;
        private Provider personApiProvider;
        private Provider profileLiveModelProvider;
        private Provider settingsAnalyticsProvider;
        private Provider settingsFactoryProvider;

        private AppComponentImpl(NotificationApi notificationApi, PersonApi personApi, AppRouter appRouter, SettingsAnalytics settingsAnalytics, ProfileLiveModel profileLiveModel, LogoutRepository logoutRepository, AutoplayPreferences autoplayPreferences, EventBus eventBus) {
            this.appComponentImpl = this;
            initialize(notificationApi, personApi, appRouter, settingsAnalytics, profileLiveModel, logoutRepository, autoplayPreferences, eventBus);
        }

        /**
         * Order matters: each instance provider is assigned before the view-model factory that
         * reads it, because a factory keeps the provider reference it is given at creation. Moving
         * a factory line above its inputs would hand it null. For example,
         * settingsAnalyticsProvider is set third and then reused by the notification, profile and
         * autoplay factories.
         */
        private void initialize(NotificationApi notificationApi, PersonApi personApi, AppRouter appRouter, SettingsAnalytics settingsAnalytics, ProfileLiveModel profileLiveModel, LogoutRepository logoutRepository, AutoplayPreferences autoplayPreferences, EventBus eventBus) {
            // InstanceFactory.create returns a provider that always yields this same object, so
            // every view model built here shares the wrapped external instances.
            this.notificationApiProvider = InstanceFactory.create(notificationApi);
            this.profileLiveModelProvider = InstanceFactory.create(profileLiveModel);
            // The cast only narrows the declared type; the same provider is both stored in the
            // field and passed on directly.
            Factory create = (Factory) InstanceFactory.create(settingsAnalytics);
            this.settingsAnalyticsProvider = create;
            this.notificationSettingsViewModelProvider = NotificationSettingsViewModelFactory.create(this.notificationApiProvider, this.profileLiveModelProvider, create);
            this.logoutRepositoryProvider = InstanceFactory.create(logoutRepository);
            this.logoutViewModelProvider = LogoutViewModelFactory.create(this.logoutRepositoryProvider);
            this.personApiProvider = InstanceFactory.create(personApi);
            Factory create2 = (Factory) InstanceFactory.create(eventBus);
            this.eventBusProvider = create2;
            // SettingsFactory reads these by position as profile live model, person API, logout
            // repository, analytics and event bus, whatever its own field names say.
            this.settingsFactoryProvider = SettingsFactory.create(this.profileLiveModelProvider, this.personApiProvider, this.logoutRepositoryProvider, this.settingsAnalyticsProvider, create2);
            this.autoplayPreferencesProvider = InstanceFactory.create(autoplayPreferences);
            this.autoplaySettingsFactoryProvider = AutoplaySettingsViewModelFactory.create(this.autoplayPreferencesProvider, this.settingsAnalyticsProvider);
        }

        @Override
        public MapViewModelFactory buildComponent() {
            // Each call wraps a new map of the same providers, so separate MapViewModelFactory
            // objects still share the underlying wiring.
            return new MapViewModelFactory(getViewModels());
        }

        private Map getViewModels() {
            // Maps each view-model class to the provider that builds it. ImmutableMap.of rejects a
            // repeated key with IllegalArgumentException, so each class can appear only once. For
            // ProfileSettingsViewModel the provider is a SettingsFactory, whose get() constructs a
            // new view model on every call.
            return ImmutableMap.of(NotificationSettingsViewModel.class, this.notificationSettingsViewModelProvider, LogoutViewModel.class, this.logoutViewModelProvider, ProfileSettingsViewModel.class, this.settingsFactoryProvider, AutoplaySettingsViewModel.class, this.autoplaySettingsFactoryProvider);
        }
    }
}
