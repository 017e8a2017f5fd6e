/*
 * Implements AppComponent.Builder and AppComponent. BuilderImpl collects nine non-null
 * dependencies, and build() checks that all are present before passing them to ComponentImpl.
 * ComponentImpl's initialize() wraps them in providers and composes the storage, repository and
 * screen factories from them. Each getComponent() call wraps the single ActivityViewModel provider
 * in a one-entry map and hands it to a new MapViewModelFactory. Setters may be called in any
 * order; only build() checks that the set is complete.
 */
package app.di2;

import app.mapping.ActivityApi;
import app.notification.NotificationHandler;
import app.notification.PushNotificationHandler;
import app.sticker.StickersRepository;
import app.viewmodel.MapViewModelFactory;

import activityfeed.ActivityViewModel;
import activityfeed.ScreenFactory;

import analytics2.ActivityAnalytics;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import telvirix.hello.core.ui.navigation.AppRouter;

import java.util.Map;

import preferences.Preferences;

import providers.ResourceProvider;

import thread.data.ThreadDao;

import com.google.common.collect.ImmutableMap;

/**
 * Builds the {@link AppComponent} and wires its providers.
 */
public abstract class DaggerAppComponent {

	/**
	 * Each call returns a new, empty builder; builders share no state.
	 */
	public static AppComponent.Builder builder() {
		return new BuilderImpl();
	}

	/**
	 * Fields stay null until their setter runs, and build() relies on that to detect a missing
	 * dependency.
	 */
	private static final class BuilderImpl implements AppComponent.Builder {
		private AppRouter router;

		private PushNotificationHandler repository;

		private Preferences prefs;

		private ActivityAnalytics cache;

		private ResourceProvider storage;

		private NotificationHandler dataSource;

		private StickersRepository settings;

		private ActivityApi networkModule;

		private ThreadDao logger;

		@Override
		public BuilderImpl withCache(ActivityAnalytics aCache) {
			// Passing null throws here at once, as in every setter below, so a null never reaches
			// build().
			this.cache = Preconditions.checkNotNull(aCache);
			return this;
		}

		@Override
		public BuilderImpl withPrefs(Preferences prefs) {
			this.prefs = Preconditions.checkNotNull(prefs);
			return this;
		}

		@Override
		public BuilderImpl withRouter(AppRouter router) {
			this.router = Preconditions.checkNotNull(router);
			return this;
		}

		@Override
		public BuilderImpl withNetworkModule(ActivityApi networkModule) {
			this.networkModule = Preconditions.checkNotNull(networkModule);
			return this;
		}

		@Override
		public BuilderImpl withRepository(PushNotificationHandler repository) {
			this.repository = Preconditions.checkNotNull(repository);
			return this;
		}

		@Override
		public BuilderImpl withDataSource(NotificationHandler dataSource) {
			this.dataSource = Preconditions.checkNotNull(dataSource);
			return this;
		}

		@Override
		public BuilderImpl withStorage(ResourceProvider storage) {
			this.storage = Preconditions.checkNotNull(storage);
			return this;
		}

		@Override
		public BuilderImpl withSettings(StickersRepository settings) {
			this.settings = Preconditions.checkNotNull(settings);
			return this;
		}

		@Override
		public BuilderImpl withLogger(ThreadDao logger) {
			this.logger = Preconditions.checkNotNull(logger);
			return this;
		}

		@Override
		public AppComponent build() {
			// Each check throws an IllegalStateException naming the class of a dependency that was
			// not set. The checks run in this order, so a missing AppRouter is reported before a
			// missing PushNotificationHandler.
			Preconditions.checkBuilderRequirement(router, AppRouter.class);
			Preconditions.checkBuilderRequirement(repository, PushNotificationHandler.class);
			Preconditions.checkBuilderRequirement(prefs, Preferences.class);
			Preconditions.checkBuilderRequirement(cache, ActivityAnalytics.class);
			Preconditions.checkBuilderRequirement(storage, ResourceProvider.class);
			Preconditions.checkBuilderRequirement(dataSource, NotificationHandler.class);
			Preconditions.checkBuilderRequirement(settings, StickersRepository.class);
			Preconditions.checkBuilderRequirement(networkModule, ActivityApi.class);
			Preconditions.checkBuilderRequirement(logger, ThreadDao.class);
			// The builder is not reset, so calling build() again yields another component that
			// shares the same dependency objects.
			return new ComponentImpl(router, repository, prefs, cache, storage, dataSource, settings, networkModule,
					logger);
		}
	}

	/**
	 * All providers are created once, in the constructor. The two wrapped in DoubleCheck memoize
	 * their first result per component instance, so repeated getComponent() calls share one
	 * storage object and one repository object.
	 */
	private static final class ComponentImpl implements AppComponent {
		private final ComponentImpl self = this;

		/**
		 * Raw-typed providers, assigned only in initialize().
		 */
		private Provider networkProvider;

		private Provider cacheProvider;

		private Provider storageProvider;

		private Provider settingsProvider;

		private Provider repositoryProvider;

		private Provider routerProvider;

		private Provider prefsProvider;

		private Provider dataSourceProvider;

		/**
		 * Wraps the NotificationHandler argument.
		 */
		private Provider settingsHolderProvider;

		private Provider loggerProvider;

		/**
		 * ActivityViewModel provider built by ScreenFactory; it is the only value in
		 * providerMap().
		 */
		private Provider providerMapHolder;

		private ComponentImpl(
				AppRouter routerParam,
				PushNotificationHandler repositoryParam,
				Preferences prefsParam,
				ActivityAnalytics cacheParam,
				ResourceProvider storageParam,
				NotificationHandler dataSourceParam,
				StickersRepository settingsParam,
				ActivityApi networkModuleParam,
				ThreadDao loggerParam) {
			initialize(routerParam, repositoryParam, prefsParam, cacheParam, storageParam, dataSourceParam,
					settingsParam, networkModuleParam, loggerParam);
		}

		/**
		 * Order matters, because each provider must exist before the factory that reads it is
		 * created. networkProvider and loggerProvider come before StorageFactory, and the storage,
		 * dataSource and settings providers come before RepositoryFactory.
		 */
		private void initialize(
				final AppRouter routerParam,
				final PushNotificationHandler repositoryParam,
				final Preferences prefsParam,
				final ActivityAnalytics cacheParam,
				final ResourceProvider storageParam,
				final NotificationHandler dataSourceParam,
				final StickersRepository settingsParam,
				final ActivityApi networkModuleParam,
				final ThreadDao loggerParam) {
			this.networkProvider = InstanceFactory.create(networkModuleParam);
			this.loggerProvider = InstanceFactory.create(loggerParam);
			// Memoized, so StorageFactory's result, built from the ActivityApi and ThreadDao
			// instances, is created at most once per component.
			this.storageProvider = DoubleCheck.provider(app.data.StorageFactory.create(networkProvider,
					(Factory) loggerProvider));
			// dataSourceProvider wraps the ResourceProvider argument.
			this.dataSourceProvider = InstanceFactory.create(storageParam);
			this.settingsProvider = InstanceFactory.create(settingsParam);
			// Combines storage, the ResourceProvider and the StickersRepository, and is memoized
			// like storage.
			this.repositoryProvider =
					DoubleCheck.provider(app.activity.RepositoryFactory.create(storageProvider, dataSourceProvider,
							(Factory) settingsProvider));
			this.routerProvider = InstanceFactory.create(routerParam);
			// prefsProvider wraps the PushNotificationHandler argument.
			this.prefsProvider = InstanceFactory.create(repositoryParam);
			this.cacheProvider = InstanceFactory.create(cacheParam);
			this.settingsHolderProvider = InstanceFactory.create(dataSourceParam);
			// Not memoized, so whether each get() yields a new ActivityViewModel is up to
			// ScreenFactory. It receives the repository, router, push handler, analytics and
			// notification handler providers.
			this.providerMapHolder =
					ScreenFactory.create(repositoryProvider, routerProvider, prefsProvider, cacheProvider,
							(Factory) settingsHolderProvider);
		}

		private Map providerMap() {
			// A new one-entry map on each call, keyed by ActivityViewModel.class.
			return ImmutableMap.of(ActivityViewModel.class, providerMapHolder);
		}

		@Override
		public MapViewModelFactory getComponent() {
			// A new factory on each call, but every factory shares this component's providers, and
			// so also the same memoized storage and repository.
			return new MapViewModelFactory(providerMap());
		}
	}
}
