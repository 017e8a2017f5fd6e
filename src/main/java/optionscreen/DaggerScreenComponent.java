/*
 * Builds the options sheet's object graph by hand, in Dagger's generated style. A caller gets a
 * Builder from builder(), sets the feed item and services through the chained setters, and calls
 * build(). build() checks the required values and creates a Component. The Component makes one
 * OptionsRepository from the post, person and friendship APIs, router and event bus. It passes
 * that repository, the item, the router, the notification handler and the profile model as lambdas
 * to the presenter factory provider. It then exposes the result through a MapViewModelFactory
 * keyed by OptionsViewModel.
 */
package optionscreen;

import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;
import analytics2.ProfileAnalytics;
import app.mapping.ActivityApi;
import app.mapping.FriendshipApi;
import app.mapping.PersonApi;
import app.mapping.PostApi;
import app.notification.NotificationHandler;
import app.options.CommentPresenterFactory;
import app.options.OptionsViewModel;
import app.options.ProfileFeedItem;
import app.profile.ProfileLiveModel;
import app.viewmodel.MapViewModelFactory;
import dagger.internal.Preconditions;
import events.EventBus;
import java.util.Collections;
import menuoptions.OptionsRepository;
import telvirix.hello.core.ui.navigation.AppRouter;

/** The options sheet's graph: the presenter for the sheet's item, its repository, and the sheet's view model. */
public abstract class DaggerScreenComponent {

    /**
     * Each call returns a new, empty Builder.
     */
    public static ScreenComponent.ScreenComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Each setter rejects null at once through checkNotNull, so a null fails at the setter rather
     * than at build(). Fields that are never set stay null.
     */
    private static final class Builder implements ScreenComponent.ScreenComponentBuilder {
        private ProfileFeedItem type;
        private PostApi postApi;
        private ActivityApi activityApi;
        private PersonApi personApi;
        private FriendshipApi friendshipApi;
        private AppRouter appRouter;
        private EventBus eventBus;
        private NotificationHandler notificationHandler;
        private PostAnalytics postAnalytics;
        private ProfileAnalytics profileAnalytics;
        private PickerAnalytics pickerAnalytics;
        private ProfileLiveModel profileLiveModel;

        @Override public Builder setType(ProfileFeedItem type) { this.type = Preconditions.checkNotNull(type); return this; }
        @Override public Builder setPostApi(PostApi postApi) { this.postApi = Preconditions.checkNotNull(postApi); return this; }
        @Override public Builder setActivityApi(ActivityApi activityApi) { this.activityApi = Preconditions.checkNotNull(activityApi); return this; }
        @Override public Builder setPersonApi(PersonApi personApi) { this.personApi = Preconditions.checkNotNull(personApi); return this; }
        @Override public Builder setFriendshipApi(FriendshipApi friendshipApi) { this.friendshipApi = Preconditions.checkNotNull(friendshipApi); return this; }
        @Override public Builder setAppRouter(AppRouter appRouter) { this.appRouter = Preconditions.checkNotNull(appRouter); return this; }
        @Override public Builder setEventBus(EventBus eventBus) { this.eventBus = Preconditions.checkNotNull(eventBus); return this; }
        @Override public Builder setNotificationHandler(NotificationHandler handler) { this.notificationHandler = Preconditions.checkNotNull(handler); return this; }
        @Override public Builder setPostAnalytics(PostAnalytics postAnalytics) { this.postAnalytics = Preconditions.checkNotNull(postAnalytics); return this; }
        @Override public Builder setProfileAnalytics(ProfileAnalytics profileAnalytics) { this.profileAnalytics = Preconditions.checkNotNull(profileAnalytics); return this; }
        @Override public Builder setPickerAnalytics(PickerAnalytics pickerAnalytics) { this.pickerAnalytics = Preconditions.checkNotNull(pickerAnalytics); return this; }
        @Override public Builder setProfileLiveModel(ProfileLiveModel model) { this.profileLiveModel = Preconditions.checkNotNull(model); return this; }

        @Override
        public ScreenComponent build() {
            // Throws IllegalStateException for each required field left unset; activityApi and the
            // three analytics objects are not checked, so they may be left out.
            Preconditions.checkBuilderRequirement(type, ProfileFeedItem.class);
            Preconditions.checkBuilderRequirement(postApi, PostApi.class);
            Preconditions.checkBuilderRequirement(personApi, PersonApi.class);
            Preconditions.checkBuilderRequirement(friendshipApi, FriendshipApi.class);
            Preconditions.checkBuilderRequirement(appRouter, AppRouter.class);
            Preconditions.checkBuilderRequirement(eventBus, EventBus.class);
            Preconditions.checkBuilderRequirement(notificationHandler, NotificationHandler.class);
            Preconditions.checkBuilderRequirement(profileLiveModel, ProfileLiveModel.class);
            return new Component(this);
        }
    }

    private static final class Component implements ScreenComponent {
        private final MapViewModelFactory screen;

        Component(Builder b) {
            // Reads its five values now, so every presenter the factory makes shares this one
            // repository instance.
            OptionsRepository repository = new OptionsRepository(b.postApi, b.personApi, b.friendshipApi, b.appRouter, b.eventBus);
            // These lambdas read the builder's fields when they are called, not when the component
            // is built. The component therefore keeps the builder reachable, and a setter called
            // after build() changes what they return.
            PresenterFactoryProvider presenter = PresenterFactoryProvider.create(
                    () -> b.type, () -> repository, () -> b.appRouter, () -> b.notificationHandler, () -> b.profileLiveModel);
            // The singleton map has one entry, so OptionsViewModel is the only class with a
            // presenter factory here, and the map cannot be changed.
            screen = new MapViewModelFactory(Collections.singletonMap(OptionsViewModel.class, CommentPresenterFactory.create(presenter)));
        }

        @Override
        public MapViewModelFactory getScreen() {
            // Returns the same factory on every call; it is made once, in the constructor.
            return screen;
        }
    }
}
