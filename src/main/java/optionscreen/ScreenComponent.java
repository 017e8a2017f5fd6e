/*
 * Builds a separate dependency graph for each options screen. create hands the tapped
 * ProfileFeedItem to the shared ScreenComponentHolder. The holder reads app-wide services from
 * AppContainer's CoreComponent and feeds them, with the item, into DaggerScreenComponent's
 * builder. The finished component exposes a MapViewModelFactory through getScreen. AppContainer
 * must already provide its component when create runs, because every other builder value is read
 * from it.
 */
package optionscreen;

import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;
import analytics2.ProfileAnalytics;

import app.di3.AppContainer;
import app.mapping.ActivityApi;
import app.mapping.FriendshipApi;
import app.mapping.PersonApi;
import app.mapping.PostApi;
import app.notification.NotificationHandler;
import app.options.ProfileFeedItem;
import app.profile.ProfileLiveModel;
import app.resources.CoreComponent;
import app.viewmodel.MapViewModelFactory;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import kotlin.jvm.internal.Intrinsics;

public interface ScreenComponent {

    MapViewModelFactory getScreen();

    /** The options sheet's graph for one item. */
    static ScreenComponent create(ProfileFeedItem type) {
        // Delegates through the interface's static factory field, which holds the single
        // ScreenComponentHolder.
        return factory.createPresenter(type);
    }

    ScreenComponent.ScreenComponentHolder factory =
            ScreenComponent.ScreenComponentHolder.instance;

    /**
     * Each setter returns the builder for chaining; createPresenter sets all twelve values before
     * calling build.
     */
    public static interface ScreenComponentBuilder {

        ScreenComponentBuilder setType(ProfileFeedItem type);

        ScreenComponentBuilder setPostApi(PostApi postApi);

        ScreenComponentBuilder setActivityApi(ActivityApi activityApi);

        ScreenComponentBuilder setPersonApi(PersonApi personApi);

        ScreenComponentBuilder setFriendshipApi(FriendshipApi friendshipApi);

        ScreenComponentBuilder setAppRouter(AppRouter appRouter);

        ScreenComponentBuilder setEventBus(EventBus eventBus);

        ScreenComponentBuilder setNotificationHandler(NotificationHandler notificationHandler);

        ScreenComponentBuilder setPostAnalytics(PostAnalytics postAnalytics);

        ScreenComponentBuilder setProfileAnalytics(ProfileAnalytics profileAnalytics);

        ScreenComponentBuilder setPickerAnalytics(PickerAnalytics pickerAnalytics);

        ScreenComponentBuilder setProfileLiveModel(ProfileLiveModel profileLiveModel);

        ScreenComponent build();
    }

    public static final class ScreenComponentHolder {
        static final ScreenComponentHolder instance = new ScreenComponentHolder();

        private ScreenComponentHolder() {
        }

        public final ScreenComponent createPresenter(ProfileFeedItem type) {
            // A null item throws with the name "type" before any core service is read.
            Intrinsics.checkNotNullParameter(type, "type");
            // Read again on every call; eleven of the twelve builder values come from it, and only
            // the item differs per call.
            CoreComponent coreComponent = AppContainer.getAppComponent();
            // A new component is built on each call and never cached, so each item gets its own
            // graph.
            ScreenComponent component = DaggerScreenComponent.builder()
                    .setType(type)
                    .setPostApi(coreComponent.getPostApi())
                    .setActivityApi(coreComponent.getActivityApi())
                    .setPersonApi(coreComponent.getPersonApi())
                    .setFriendshipApi(coreComponent.getFriendshipApi())
                    .setAppRouter(coreComponent.getAppRouter())
                    .setEventBus(coreComponent.getEventBus())
                    .setNotificationHandler(coreComponent.getNotificationHandler())
                    .setPostAnalytics(coreComponent.getPostAnalytics())
                    .setProfileAnalytics(coreComponent.getProfileAnalytics())
                    .setPickerAnalytics(coreComponent.getPickerAnalytics())
                    .setProfileLiveModel(coreComponent.getProfileLiveModel())
                    .build();
            return component;
        }
    }
}
