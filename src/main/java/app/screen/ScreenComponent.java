/*
 * Declares the per-sheet component and how to create one. create() takes a sheet request, gathers
 * the other seventeen dependencies from the application-wide component and its database access,
 * and feeds all eighteen to the generated builder. The builder interface has one setter per
 * dependency, each returning the builder so the calls chain. build() yields the component, whose
 * getRegistry() supplies view-model factories.
 */
package app.screen;

import app.dialog.FriendSheetRequest;
import app.di3.AppContainer;
import app.mapping.AuthApi;
import app.mapping.ContainerApi;
import app.mapping.FriendshipApi;
import app.mapping.PersonApi;
import app.mapping.ProvisioningApi;
import app.mapping.SurveyApi;
import app.mapping.ThreadApi;
import app.notification.NotificationHandler;
import app.profile.ProfileLiveModel;
import providers.ResourceProvider;
import app.resources.CoreComponent;
import app.viewmodel.MapViewModelFactory;

import analytics2.AnalyticsPreferences;
import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;
import analytics2.ProfileAnalytics;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import thread.data.ThreadDao;

public interface ScreenComponent {

    /**
     * Each call returns a fresh MapViewModelFactory, but in DaggerScreenComponent's implementation
     * they all share one cached store per component.
     */
    MapViewModelFactory getRegistry();

    Companion companion = Companion.instance;

    /** The same Companion under the names the callers use. */
    Companion instance = Companion.instance;

    /** The component of a sheet asked for by kind. */
    static ScreenComponent of(app.dialog.SheetType type) {
        return create(app.dialog.FriendSheetRequest.Back.INSTANCE);
    }

    /**
     * Delegates to the single Companion. Each call builds an entirely new component, so cached
     * objects are never shared between two sheets created this way.
     */
    static ScreenComponent create(FriendSheetRequest type) {
        return Companion.instance.create(type);
    }

    final class Companion {
        static final Companion instance = new Companion();

        private Companion() {}

        public final ScreenComponent create(FriendSheetRequest type) {
            // Every dependency but one comes from this core component; the ThreadDao comes from
            // the database API on AppContainer.instance instead.
            CoreComponent appComponent = AppContainer.getAppComponent();

            // All eighteen setters must be called before build(), which otherwise throws an
            // IllegalStateException. Their order does not matter, because completeness is checked
            // only in build().
            return DaggerScreenComponent.builder()
                    .withType(type)
                    .withResourceProvider(appComponent.getThreadApi())
                    .withUserRepository(appComponent.getFriendshipApi())
                    .withRouteData(appComponent.getSurveyApi())
                    .withNetworkClient(AppContainer.instance.getDatabaseApi().getThreadDao())
                    .withSessionStore(appComponent.getEventBus())
                    .withNotificationsRepository(appComponent.getNotificationHandler())
                    .withDialogProvider(appComponent.getResourceProvider())
                    .withConfigStore(appComponent.getProfileLiveModel())
                    .withStorage(appComponent.getProfileAnalytics())
                    .withLogger(appComponent.getPickerAnalytics())
                    .withBillingRepository(appComponent.getAuthApi())
                    .withSettingsStore(appComponent.getPersonApi())
                    .withNavigationState(appComponent.getProvisioningApi())
                    .withDataSource(appComponent.getContainerApi())
                    .withAnalytics(appComponent.getPostAnalytics())
                    .withCacheProvider(appComponent.getAnalyticsPreferences())
                    .withRouter(appComponent.getAppRouter())
                    .build();
        }
    }

    /**
     * Implemented by the private builder in DaggerScreenComponent, where each setter throws on a
     * null argument.
     */
    interface ScreenComponentBuilder {
        ScreenComponentBuilder withType(FriendSheetRequest type);
        ScreenComponentBuilder withUserRepository(FriendshipApi userRepository);
        ScreenComponentBuilder withResourceProvider(ThreadApi resourceProvider);
        ScreenComponentBuilder withRouteData(SurveyApi routeData);
        ScreenComponentBuilder withNetworkClient(ThreadDao networkClient);
        ScreenComponentBuilder withSessionStore(EventBus sessionStore);
        ScreenComponentBuilder withStorage(ProfileAnalytics storage);
        ScreenComponentBuilder withSettingsStore(PersonApi settingsStore);
        ScreenComponentBuilder withConfigStore(ProfileLiveModel configStore);
        ScreenComponentBuilder withDialogProvider(ResourceProvider dialogProvider);
        ScreenComponentBuilder withNotificationsRepository(NotificationHandler notificationsRepository);
        ScreenComponentBuilder withBillingRepository(AuthApi billingRepository);
        ScreenComponentBuilder withNavigationState(ProvisioningApi navigationState);
        ScreenComponentBuilder withAnalytics(PostAnalytics analytics);
        ScreenComponentBuilder withCacheProvider(AnalyticsPreferences cacheProvider);
        ScreenComponentBuilder withLogger(PickerAnalytics logger);
        ScreenComponentBuilder withDataSource(ContainerApi dataSource);
        ScreenComponentBuilder withRouter(AppRouter appRouter);
        ScreenComponent build();
    }
}
