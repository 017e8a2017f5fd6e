package app.settings;

import analytics2.SettingsAnalytics;

import app.mapping.NotificationApi;
import app.mapping.PersonApi;

import app.profile.ProfileLiveModel;

import app.viewmodel.MapViewModelFactory;

import autoplay.settings.AutoplaySettingsViewModel;
import autoplay.settings.AutoplaySettingsViewModelFactory;

import bm.a_2;

import com.google.common.collect.ImmutableMap;

import ed.e_2;
import ed.f_2;
import ed.h_2;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import java.util.Map;

import logout.LogoutViewModel;
import logout.LogoutViewModelFactory;

import notifications.NotificationSettingsViewModel;
import notifications.NotificationSettingsViewModelFactory;

import preferences.AutoplayPreferences;

import session.LogoutRepository;

/**
 * A hand-built object graph for the settings view models. builder() is the only way in.
 */
public abstract class AppComponent {

    public static SettingsComponent.SettingsComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Setters may be called in any order. build() passes the fields to the constructor in that
     * constructor's own parameter order.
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
            this.appRouter = (AppRouter) h_2.b(appRouter);
            return this;
        }

        @Override
        public AppComponentBuilder autoplayPreferences(AutoplayPreferences autoplayPreferences) {
            this.autoplayPreferences = (AutoplayPreferences) h_2.b(autoplayPreferences);
            return this;
        }

        @Override
        public AppComponentBuilder eventBus(EventBus eventBus) {
            this.eventBus = (EventBus) h_2.b(eventBus);
            return this;
        }

        @Override
        public AppComponentBuilder logoutRepository(LogoutRepository logoutRepository) {
            this.logoutRepository = (LogoutRepository) h_2.b(logoutRepository);
            return this;
        }

        @Override
        public AppComponentBuilder notificationApi(NotificationApi notificationApi) {
            this.notificationApi = (NotificationApi) h_2.b(notificationApi);
            return this;
        }

        @Override
        public AppComponentBuilder personApi(PersonApi personApi) {
            this.personApi = (PersonApi) h_2.b(personApi);
            return this;
        }

        @Override
        public AppComponentBuilder profileLiveModel(ProfileLiveModel profileLiveModel) {
            this.profileLiveModel = (ProfileLiveModel) h_2.b(profileLiveModel);
            return this;
        }

        @Override
        public AppComponentBuilder settingsAnalytics(SettingsAnalytics settingsAnalytics) {
            this.settingsAnalytics = (SettingsAnalytics) h_2.b(settingsAnalytics);
            return this;
        }

        @Override
        public SettingsComponent build() {
            h_2.a(this.notificationApi, NotificationApi.class);
            h_2.a(this.personApi, PersonApi.class);
            h_2.a(this.appRouter, AppRouter.class);
            h_2.a(this.settingsAnalytics, SettingsAnalytics.class);
            h_2.a(this.profileLiveModel, ProfileLiveModel.class);
            h_2.a(this.logoutRepository, LogoutRepository.class);
            h_2.a(this.autoplayPreferences, AutoplayPreferences.class);
            h_2.a(this.eventBus, EventBus.class);
            return new AppComponentImpl(this.notificationApi, this.personApi, this.appRouter, this.settingsAnalytics, this.profileLiveModel, this.logoutRepository, this.autoplayPreferences, this.eventBus);
        }
    }

    /**
     * The providers are made once in initialize, so every MapViewModelFactory from this component
     * shares them. appComponentImpl always refers to this object.
     */
    private static final class AppComponentImpl implements SettingsComponent {
        private final AppComponentImpl appComponentImpl;
        private a_2 autoplayPreferencesProvider;
        private a_2 autoplaySettingsFactoryProvider;
        private a_2 eventBusProvider;
        private a_2 logoutRepositoryProvider;
        private a_2 logoutViewModelProvider;
        private a_2 notificationApiProvider;
        private a_2 notificationSettingsViewModelProvider;
        private a_2 personApiProvider;
        private a_2 profileLiveModelProvider;
        private a_2 settingsAnalyticsProvider;
        private a_2 settingsFactoryProvider;

        private AppComponentImpl(NotificationApi notificationApi, PersonApi personApi, AppRouter appRouter, SettingsAnalytics settingsAnalytics, ProfileLiveModel profileLiveModel, LogoutRepository logoutRepository, AutoplayPreferences autoplayPreferences, EventBus eventBus) {
            this.appComponentImpl = this;
            initialize(notificationApi, personApi, appRouter, settingsAnalytics, profileLiveModel, logoutRepository, autoplayPreferences, eventBus);
        }

        /**
         * Order matters here. Each dependency provider must be assigned before any factory that
         * takes it. A factory created earlier would keep a null provider. For example,
         * settingsAnalyticsProvider is needed by the notification, settings and autoplay
         * factories.
         */
        private void initialize(NotificationApi notificationApi, PersonApi personApi, AppRouter appRouter, SettingsAnalytics settingsAnalytics, ProfileLiveModel profileLiveModel, LogoutRepository logoutRepository, AutoplayPreferences autoplayPreferences, EventBus eventBus) {
            this.notificationApiProvider = f_2.a(notificationApi);
            this.profileLiveModelProvider = f_2.a(profileLiveModel);
            e_2 create = (e_2) f_2.a(settingsAnalytics);
            this.settingsAnalyticsProvider = create;
            this.notificationSettingsViewModelProvider = NotificationSettingsViewModelFactory.create(this.notificationApiProvider, this.profileLiveModelProvider, create);
            this.logoutRepositoryProvider = f_2.a(logoutRepository);
            this.logoutViewModelProvider = LogoutViewModelFactory.create(this.logoutRepositoryProvider);
            this.personApiProvider = f_2.a(personApi);
            e_2 create2 = (e_2) f_2.a(eventBus);
            this.eventBusProvider = create2;
            // SettingsFactory matches providers by position: ProfileLiveModel, PersonApi,
            // LogoutRepository, SettingsAnalytics, EventBus, whatever its field names say.
            this.settingsFactoryProvider = SettingsFactory.create(this.profileLiveModelProvider, this.personApiProvider, this.logoutRepositoryProvider, this.settingsAnalyticsProvider, create2);
            this.autoplayPreferencesProvider = f_2.a(autoplayPreferences);
            this.autoplaySettingsFactoryProvider = AutoplaySettingsViewModelFactory.create(this.autoplayPreferencesProvider, this.settingsAnalyticsProvider);
        }

        /**
         * Every call builds a new MapViewModelFactory, but the view-model providers are the shared
         * ones.
         */
        @Override
        public MapViewModelFactory buildComponent() {
            return new MapViewModelFactory(getViewModels());
        }

        /**
         * Keys are view-model classes. Guava's ImmutableMap.of throws IllegalArgumentException on
         * a duplicate key, and the map cannot be changed later.
         */
        private Map getViewModels() {
            return ImmutableMap.of(NotificationSettingsViewModel.class, this.notificationSettingsViewModelProvider, LogoutViewModel.class, this.logoutViewModelProvider, ProfileSettingsViewModel.class, this.settingsFactoryProvider, AutoplaySettingsViewModel.class, this.autoplaySettingsFactoryProvider);
        }
    }
}
