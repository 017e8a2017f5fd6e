/*
 * Declares the component that hands out a MapViewModelFactory, and the builder through which its
 * nine dependencies are supplied. It also declares a singleton Initializer whose create() pulls
 * each dependency from AppContainer and builds a DaggerAppComponent from them. Callers reach it
 * through AppComponent.INITIALIZER.create(). They then ask the result for the factory through
 * getComponent() or component().
 */
package app.di2;

import app.di3.AppContainer;
import app.mapping.ActivityApi;
import app.notification.NotificationHandler;
import app.notification.PushNotificationHandler;
import app.resources.CoreComponent;
import app.sticker.StickersRepository;
import app.viewmodel.MapViewModelFactory;

import analytics2.ActivityAnalytics;

import telvirix.hello.core.ui.navigation.AppRouter;

import preferences.Preferences;

import providers.ResourceProvider;

import thread.data.ThreadDao;

/**
 * Component that supplies the {@link MapViewModelFactory} of this feature.
 */
public interface AppComponent {

	/**
	 * Shared entry point; the Initializer constructor is private, so this is the only instance.
	 */
	Initializer INITIALIZER = Initializer.INSTANCE;

	MapViewModelFactory getComponent();

	/** The view-model factory (getComponent under the name the activity tab calls). */
	default MapViewModelFactory component() { return getComponent(); }

	/**
	 * Each with-method sets one dependency. The implementation in DaggerAppComponent rejects
	 * nulls, and its build() fails if any of the nine was never set.
	 */
	interface Builder {

		Builder withCache(ActivityAnalytics aCache);

		Builder withPrefs(Preferences prefs);

		Builder withStorage(ResourceProvider storage);

		Builder withRepository(PushNotificationHandler repository);

		Builder withRouter(AppRouter router);

		Builder withDataSource(NotificationHandler dataSource);

		Builder withSettings(StickersRepository settings);

		Builder withNetworkModule(ActivityApi networkModule);

		Builder withLogger(ThreadDao logger);

		AppComponent build();
	}

	final class Initializer {

		static final Initializer INSTANCE = new Initializer();

		private Initializer() {
		}

		/**
		 * Builds a fresh component on every call; nothing is cached here. Seven dependencies come
		 * from the core component returned by AppContainer.getAppComponent(). The preferences and
		 * the ThreadDao come from the preferences and database APIs of AppContainer.INSTANCE.
		 */
		public final AppComponent create() {
			CoreComponent coreContainer = AppContainer.getAppComponent();
			return DaggerAppComponent.builder()
					.withCache(coreContainer.getCache())
					.withPrefs(AppContainer.INSTANCE.getPreferencesApi().getPreferences())
					.withStorage(coreContainer.getResourceProvider())
					.withRepository(coreContainer.getPushNotificationHandler())
					.withRouter(coreContainer.getRouter())
					.withDataSource(coreContainer.getNotificationHandler())
					.withSettings(coreContainer.getStickersRepository())
					.withNetworkModule(coreContainer.getActivityApi())
					.withLogger(AppContainer.INSTANCE.getDatabaseApi().getThreadDao())
					.build();
		}
	}
}
