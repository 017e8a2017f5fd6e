/*
 * Declares the post-detail dependency graph and builds it for one post, pulling shared services
 * from the app component. Factory.create fills the Builder with the post, its thread and seven
 * app-level services. build then returns a component whose getBindings maps view model classes to
 * their providers.
 */
package app.postdetail.di;

import analytics2.PostAnalytics;

import app.di3.AppContainer;
import app.mapping.ContainerApi;
import app.mapping.PostApi;
import app.mapping.StorageApi;
import app.resources.CoreComponent;
import app.viewmodel.MapViewModelFactory;

import events.EventBus;

import telvirix.hello.core.model.feed.PostFeedItemModel;
import telvirix.hello.core.model.thread.SimpleThreadModel;
import telvirix.hello.core.ui.navigation.AppRouter;

import kotlin.jvm.internal.Intrinsics;

import app.profile.ProfileLiveModel;

/** A component for post detail */
public interface PostDetailComponent {

    /**
     * Stateless singleton; the static create and both Factory methods all end in Factory.create.
     */
    Factory FACTORY = Factory.INSTANCE;

    MapViewModelFactory getBindings();

    /** The share component of a post. */
    static PostDetailComponent create(PostFeedItemModel post) {
        return FACTORY.create(post);
    }

    /**
     * Every setter must get a non-null value before build, or build fails.
     */
    interface Builder {

        Builder setPostFeedItem(PostFeedItemModel post);

        Builder setThread(SimpleThreadModel thread);

        Builder setUserSession(PostAnalytics session);

        Builder setStorage(StorageApi storage);

        Builder setNetworkModule(PostApi networkModule);

        Builder setSessionStore(EventBus sessionStore);

        Builder setConfigProvider(ProfileLiveModel configProvider);

        Builder setParentComponent(ContainerApi parentComponent);

        Builder setRouter(AppRouter router);

        PostDetailComponent build();
    }

    final class Factory {

        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        /** The component under the name the post menus ask for it by. */
        public final PostDetailComponent getBindings(PostFeedItemModel post) {
            return create(post);
        }

        public final PostDetailComponent create(PostFeedItemModel post) {
            Intrinsics.checkNotNullParameter(post, "post");
            // Each call fetches the app component again, so the services come from whatever
            // AppContainer holds at that moment.
            CoreComponent parentComponent = AppContainer.getAppComponent();
            Builder builder = PostDetailComponents
                    .newBuilder()
                    .setPostFeedItem(post);
            SimpleThreadModel thread = post.getThread();
            // A post without a thread fails here with a NullPointerException rather than inside
            // build.
            Intrinsics.checkNotNull(thread);
            return builder
                    .setThread(thread)
                    .setUserSession(parentComponent.getPostAnalytics())
                    .setNetworkModule(parentComponent.getPostApi())
                    .setStorage(parentComponent.getStorageApi())
                    .setRouter(parentComponent.getAppRouter())
                    .setSessionStore(parentComponent.getEventBus())
                    .setConfigProvider(parentComponent.getProfileLiveModel())
                    .setParentComponent(parentComponent.getContainerApi())
                    .build();
        }
    }
}
