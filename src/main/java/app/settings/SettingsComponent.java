/*
 * Declares the settings component contract and how to obtain one. SettingsComponentHolder.create()
 * reads the app-wide core component from AppContainer. It passes that component's notification
 * API, person API, router, analytics, profile live model, logout repository and event bus, plus
 * the autoplay preferences from the preferences API, into AppComponent's builder and returns the
 * built component. The component then yields a MapViewModelFactory through buildComponent().
 */
package app.settings;

import analytics2.SettingsAnalytics;

import app.di3.AppContainer;

import app.mapping.NotificationApi;
import app.mapping.PersonApi;

import app.profile.ProfileLiveModel;

import app.resources.CoreComponent;

import app.viewmodel.MapViewModelFactory;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import preferences.AutoplayPreferences;

import session.LogoutRepository;

public interface SettingsComponent {
    /**
     * Shared holder singleton; callers reach create() through this field because the holder's
     * constructor is private.
     */
    public static final SettingsComponentHolder holder = SettingsComponentHolder.INSTANCE;

    MapViewModelFactory buildComponent();

    public static final class SettingsComponentHolder {
        private static final SettingsComponentHolder INSTANCE = new SettingsComponentHolder();

        private SettingsComponentHolder() {
        }

        public final SettingsComponent create() {
            CoreComponent coreComponent = AppContainer.getAppComponent();
            // Every call builds a new component. A null from any getter fails in the matching
            // setter, and since all eight setters are called, build() finds nothing missing.
            return AppComponent.builder().notificationApi(coreComponent.getNotificationApi()).personApi(coreComponent.getPersonApi()).appRouter(coreComponent.getAppRouter()).settingsAnalytics(coreComponent.getSettingsAnalytics()).profileLiveModel(coreComponent.getProfileLiveModel()).autoplayPreferences(AppContainer.instance.getPreferencesApi().getAutoplayPreferences()).logoutRepository(coreComponent.getLogoutRepository()).eventBus(coreComponent.getEventBus()).build();
        }
    }

    public interface SettingsComponentBuilder {
        SettingsComponentBuilder appRouter(AppRouter appRouter);

        SettingsComponentBuilder autoplayPreferences(AutoplayPreferences autoplayPreferences);

        SettingsComponent build();

        SettingsComponentBuilder eventBus(EventBus eventBus);

        SettingsComponentBuilder logoutRepository(LogoutRepository logoutRepository);

        SettingsComponentBuilder notificationApi(NotificationApi notificationApi);

        SettingsComponentBuilder personApi(PersonApi personApi);

        SettingsComponentBuilder profileLiveModel(ProfileLiveModel profileLiveModel);

        SettingsComponentBuilder settingsAnalytics(SettingsAnalytics settingsAnalytics);
    }
}
