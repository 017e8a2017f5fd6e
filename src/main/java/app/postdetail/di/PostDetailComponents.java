/*
 * Implements the post-detail component: a builder collects nine inputs, and the component wires
 * them into providers for two view models. Fixed inputs are wrapped as constant providers. The
 * feed view model, the share interactor, the sync source and the gateway are each created once per
 * component and then reused. getBindings hands a MapViewModelFactory a map from PostShareViewModel
 * and MentionsViewModel to their providers, so both view models share the same cached gateway.
 */
package app.postdetail.di;

import analytics2.PostAnalytics;

import app.feed.PostFeedViewModelFactory;
import app.mapping.ContainerApi;
import app.mapping.PostApi;
import app.mapping.StorageApi;
import app.mentions.ui.MentionsViewModel;
import app.mentions.ui.MentionsViewModelFactory;
import app.sync.SyncSourceFactory;
import app.viewmodel.MapViewModelFactory;

import javax.inject.Provider;

import com.google.common.collect.ImmutableMap;

import di.gateway.GatewayFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import events.EventBus;

import telvirix.hello.core.model.feed.PostFeedItemModel;
import telvirix.hello.core.model.thread.SimpleThreadModel;
import telvirix.hello.core.ui.navigation.AppRouter;

import java.util.Map;

import app.profile.ProfileLiveModel;

/** A component for post detail */
public abstract class PostDetailComponents {

    /**
     * Returns a new, empty builder on every call, so builders are never shared between components.
     */
    public static PostDetailComponent.Builder newBuilder() {
        return new BuilderImpl();
    }

    /**
     * Holds the inputs until build; setters may be called in any order, and a later call replaces
     * the earlier value.
     */
    private static final class BuilderImpl implements PostDetailComponent.Builder {

        private PostFeedItemModel postFeedItem;
        private SimpleThreadModel thread;
        private PostAnalytics userSession;
        private StorageApi storage;
        private PostApi networkModule;
        private AppRouter router;
        private EventBus sessionStore;
        private ProfileLiveModel configProvider;
        private ContainerApi parentComponent;

        @Override
        public BuilderImpl setPostFeedItem(PostFeedItemModel param) {
            // Preconditions.checkNotNull throws a NullPointerException, so a null argument fails
            // at the setter, not at build.
            postFeedItem = Preconditions.checkNotNull(param);
            return this;
        }

        @Override
        public BuilderImpl setThread(SimpleThreadModel param) {
            thread = Preconditions.checkNotNull(param);
            return this;
        }

        @Override
        public BuilderImpl setUserSession(PostAnalytics param) {
            userSession = Preconditions.checkNotNull(param);
            return this;
        }

        @Override
        public BuilderImpl setStorage(StorageApi param) {
            storage = Preconditions.checkNotNull(param);
            return this;
        }

        @Override
        public BuilderImpl setNetworkModule(PostApi param) {
            networkModule = Preconditions.checkNotNull(param);
            return this;
        }

        @Override
        public BuilderImpl setSessionStore(EventBus param) {
            sessionStore = Preconditions.checkNotNull(param);
            return this;
        }

        @Override
        public BuilderImpl setConfigProvider(ProfileLiveModel param) {
            configProvider = Preconditions.checkNotNull(param);
            return this;
        }

        @Override
        public BuilderImpl setParentComponent(ContainerApi param) {
            parentComponent = Preconditions.checkNotNull(param);
            return this;
        }

        @Override
        public BuilderImpl setRouter(AppRouter param) {
            router = Preconditions.checkNotNull(param);
            return this;
        }

        @Override
        public PostDetailComponent build() {
            // Each missing input raises an IllegalStateException naming its class; checks run in
            // this order, so the first unset input is the one reported.
            Preconditions.checkBuilderRequirement(postFeedItem, PostFeedItemModel.class);
            Preconditions.checkBuilderRequirement(thread, SimpleThreadModel.class);
            Preconditions.checkBuilderRequirement(userSession, PostAnalytics.class);
            Preconditions.checkBuilderRequirement(router, AppRouter.class);
            Preconditions.checkBuilderRequirement(networkModule, PostApi.class);
            Preconditions.checkBuilderRequirement(storage, StorageApi.class);
            Preconditions.checkBuilderRequirement(sessionStore, EventBus.class);
            Preconditions.checkBuilderRequirement(configProvider, ProfileLiveModel.class);
            Preconditions.checkBuilderRequirement(parentComponent, ContainerApi.class);
            // Argument order must match the ComponentImpl constructor, which differs from the
            // setter order.
            return new ComponentImpl(
                    postFeedItem,
                    thread,
                    userSession,
                    router,
                    networkModule,
                    storage,
                    sessionStore,
                    configProvider,
                    parentComponent
            );
        }
    }

    private static final class ComponentImpl implements PostDetailComponent {

        private final ComponentImpl self = this;

        /**
         * Every provider is assigned once by initialize and never reassigned.
         */
        private Provider threadProvider;
        private Provider userSessionProvider;
        private Provider sessionStoreProvider;
        private Provider modelProvider;
        private Provider presenterProvider;
        private Provider postFeedItemProvider;
        private Provider controllerProvider;
        private Provider networkModuleProvider;
        private Provider routerProvider;
        private Provider storageProvider;
        private Provider storageCacheProvider;
        private Provider repositoryProvider;
        private Provider bindingProvider;
        private Provider configProvider;
        private Provider parentComponentProvider;

        private ComponentImpl(
                PostFeedItemModel postFeedItem,
                SimpleThreadModel thread,
                PostAnalytics userSession,
                AppRouter router,
                PostApi networkModule,
                StorageApi storage,
                EventBus sessionStore,
                ProfileLiveModel configProvider,
                ContainerApi parentComponent
        ) {
            initialize(
                    postFeedItem,
                    thread,
                    userSession,
                    router,
                    networkModule,
                    storage,
                    sessionStore,
                    configProvider,
                    parentComponent
            );
        }

        private void initialize(
                final PostFeedItemModel postFeedItem,
                final SimpleThreadModel thread,
                final PostAnalytics userSession,
                final AppRouter router,
                final PostApi networkModule,
                final StorageApi storage,
                final EventBus sessionStore,
                final ProfileLiveModel configProvider,
                final ContainerApi parentComponent
        ) {

            // Input providers come first because the factories below capture the Provider objects
            // they are given; building one before its inputs would hand it a null provider.
            this.threadProvider = InstanceFactory.create(thread);
            this.postFeedItemProvider = InstanceFactory.create(postFeedItem);
            this.userSessionProvider = InstanceFactory.create(userSession);
            this.networkModuleProvider = InstanceFactory.create(networkModule);
            this.sessionStoreProvider = InstanceFactory.create(sessionStore);
            // The parameter shadows the field of the same name, so this.configProvider is needed
            // here and on the next line to reach the wrapped provider.
            this.configProvider = InstanceFactory.create(configProvider);
            this.parentComponentProvider = InstanceFactory.create(parentComponent);
            // DoubleCheck caches the first PostFeedViewModel created, so every later get in this
            // component returns that same instance.
            this.modelProvider = DoubleCheck.provider(PostFeedViewModelFactory.create(postFeedItemProvider,userSessionProvider,networkModuleProvider,sessionStoreProvider,this.configProvider,parentComponentProvider));
            // The interactor is cached too, and it is built from the thread and the cached feed
            // view model.
            this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(threadProvider, modelProvider));
            this.routerProvider = InstanceFactory.create(router);
            this.storageProvider = InstanceFactory.create(storage);
            // Storage feeds a cached sync source, which feeds a cached gateway; both view models
            // below read that gateway.
            this.storageCacheProvider = DoubleCheck.provider(SyncSourceFactory.create(storageProvider));
            this.repositoryProvider = DoubleCheck.provider(GatewayFactory.create(storageCacheProvider));
            // Not wrapped in DoubleCheck: every get builds a new PostShareViewModel, though each
            // one receives the same cached interactor and gateway.
            this.controllerProvider = ControllerProvider.create(presenterProvider, routerProvider, repositoryProvider, userSessionProvider);
            // Also uncached; each get returns whatever the mentions factory builds from the shared
            // gateway.
            this.bindingProvider = MentionsViewModelFactory.create(repositoryProvider);
        }

        @Override
        public MapViewModelFactory getBindings() {
            // Builds a fresh map and factory on every call, but the providers inside are the same
            // ones each time.
            return new MapViewModelFactory(createBindings());
        }

        private Map createBindings() {
            // Keys are the view model classes a caller asks the factory for; other classes have no
            // entry.
            return ImmutableMap.of(PostShareViewModel.class, controllerProvider, MentionsViewModel.class, bindingProvider);
        }
    }
}
