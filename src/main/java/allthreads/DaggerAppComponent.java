/*
 * Builds AppComponent instances in two stages. ComponentBuilderImpl collects eight dependencies,
 * rejecting nulls as they are set and checking in build that none was skipped. AppComponentImpl
 * then wraps the router, thread repository, feed analytics and event bus in instance providers and
 * hands them to RouterPresenterFactory. getComponent exposes that factory to MapViewModelFactory
 * under the AllThreadsViewModel class key.
 */
package allthreads;

import analytics2.FeedAnalytics;
import analytics2.PickerAnalytics;

import app.mapping.ThreadApi;
import app.thread2.ThreadRepository;
import app.viewmodel.MapViewModelFactory;

import javax.inject.Provider;

import com.google.common.collect.ImmutableMap;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import providers.ResourceProvider;

import java.util.Map;

import preferences.FeedPreferences;

public abstract class DaggerAppComponent {
  /**
   * Each call returns a new builder, so builders never share collected dependencies.
   */
  public static AppComponent.ComponentBuilder builder() {
    return new DaggerAppComponent.ComponentBuilderImpl();
  }

  /**
   * Fields start null and are filled by the setters, each returning this for chaining; calling a
   * setter twice keeps the last value.
   */
  private static final class ComponentBuilderImpl implements AppComponent.ComponentBuilder {
	  private FeedAnalytics navigation;
	  private ThreadApi dataModule;
	  private ResourceProvider networkModule;
	  private ThreadRepository sessionData;
	  private AppRouter router;
	  private PickerAnalytics analyticsModule;
	  private EventBus preferences;
	  private FeedPreferences authModule;

    @Override
	  public DaggerAppComponent.ComponentBuilderImpl setPreferences(EventBus preferences) {
        // checkNotNull throws NullPointerException on null, so a null dependency fails at the
        // setter rather than at build.
        this.preferences = Preconditions.checkNotNull(preferences);
	    return this;
	  }

    @Override
	  public DaggerAppComponent.ComponentBuilderImpl setAuthModule(FeedPreferences authModule) {
        this.authModule = Preconditions.checkNotNull(authModule);
	    return this;
	  }

    @Override
	  public DaggerAppComponent.ComponentBuilderImpl setAnalyticsModule(PickerAnalytics analyticsModule) {
        this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
	    return this;
	  }

    @Override
	  public DaggerAppComponent.ComponentBuilderImpl setSessionData(ThreadRepository sessionData) {
        this.sessionData = Preconditions.checkNotNull(sessionData);
	    return this;
	  }

    @Override
	  public DaggerAppComponent.ComponentBuilderImpl setNetworkModule(ResourceProvider networkModule) {
        this.networkModule = Preconditions.checkNotNull(networkModule);
	    return this;
	  }

    @Override
	  public DaggerAppComponent.ComponentBuilderImpl setRouter(AppRouter router) {
        this.router = Preconditions.checkNotNull(router);
	    return this;
	  }

    @Override
	  public DaggerAppComponent.ComponentBuilderImpl setNavigation(FeedAnalytics authModule) {
        this.navigation = Preconditions.checkNotNull(authModule);
	    return this;
	  }

    @Override
	  public DaggerAppComponent.ComponentBuilderImpl setDataModule(ThreadApi dataModule) {
        this.dataModule = Preconditions.checkNotNull(dataModule);
	    return this;
	  }

    @Override
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException for a field that is still null; the
      // checks run in this order, so the first unset dependency in this list is the one reported.
      Preconditions.checkBuilderRequirement(this.dataModule, ThreadApi.class);
      Preconditions.checkBuilderRequirement(this.router, AppRouter.class);
      Preconditions.checkBuilderRequirement(this.authModule, FeedPreferences.class);
      Preconditions.checkBuilderRequirement(this.networkModule, ResourceProvider.class);
      Preconditions.checkBuilderRequirement(this.sessionData, ThreadRepository.class);
      Preconditions.checkBuilderRequirement(this.preferences, EventBus.class);
      Preconditions.checkBuilderRequirement(this.navigation, FeedAnalytics.class);
      Preconditions.checkBuilderRequirement(this.analyticsModule, PickerAnalytics.class);
      return new AppComponentImpl(this.dataModule, this.router, this.authModule, this.networkModule,
        this.sessionData, this.preferences, this.navigation, this.analyticsModule);
    }
  }

  private static final class AppComponentImpl implements AppComponent {

	  private final AppComponentImpl self;
	  /**
	   * Raw providers that only initialize assigns.
	   */
	  private Provider presenterProvider;
	  private Provider preferencesProvider;
	  private Provider routerProvider;
	  private Provider navigationProvider;
	  private Provider eventProvider;

    private AppComponentImpl(ThreadApi dataModule, AppRouter router,
      FeedPreferences authModule, ResourceProvider networkModule, ThreadRepository sessionData, EventBus preferences,
      FeedAnalytics navigation, PickerAnalytics analyticsModule) {
      this.self = this;
      initialize(dataModule, router, authModule, networkModule, sessionData, preferences, navigation, analyticsModule);
    }

    private void initialize(final ThreadApi dataModule, final AppRouter router,
      final FeedPreferences authModule, final ResourceProvider networkModule, final ThreadRepository sessionData, final EventBus preferences,
      final FeedAnalytics navigation, final PickerAnalytics analyticsModule) {
      // InstanceFactory wraps an existing object, so each get returns that same instance. The
      // field names differ from what they hold: navigationProvider holds the ThreadRepository and
      // eventProvider holds the FeedAnalytics.
      this.routerProvider = InstanceFactory.create(router);
      this.navigationProvider = InstanceFactory.create(sessionData);
      this.eventProvider = InstanceFactory.create(navigation);
      this.preferencesProvider = InstanceFactory.create(preferences);
      // This must come after the four providers above because it captures their current
      // references. Their order matches the AppRouter, ThreadRepository, FeedAnalytics, EventBus
      // casts in RouterPresenterFactory.get, and a mismatch would surface as ClassCastException
      // only when a view model is requested.
      this.presenterProvider = RouterPresenterFactory.create(this.routerProvider,
        this.navigationProvider, this.eventProvider, this.preferencesProvider);
    }

    /**
     * Single-entry immutable map keyed by AllThreadsViewModel.class, rebuilt on each call around
     * the same presenter provider.
     */
    private Map providerMap() {
      return ImmutableMap.of(AllThreadsViewModel.class,
        this.presenterProvider);
    }

	  @Override
	  public MapViewModelFactory getComponent() {
		  // Each call returns a new MapViewModelFactory, yet all of them share presenterProvider,
		  // whose get creates a fresh AllThreadsViewModel every time.
		  return new MapViewModelFactory(providerMap());
	  }
  }
}
