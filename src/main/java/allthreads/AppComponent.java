/*
 * Exposes a MapViewModelFactory through a component built by the nested singleton
 * ComponentFactory. create pulls eight dependencies from AppContainer and passes them to the
 * builder that DaggerAppComponent returns, and build fails unless every setter was called. Nothing
 * is cached: each call to create or ComponentFactory.getComponent yields a fresh component.
 */
package allthreads;

import analytics2.FeedAnalytics;
import analytics2.PickerAnalytics;

import app.di3.AppContainer;
import app.mapping.ThreadApi;
import app.thread2.ThreadRepository;
import app.viewmodel.MapViewModelFactory;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import providers.ResourceProvider;

import preferences.FeedPreferences;

public interface AppComponent {
  MapViewModelFactory getComponent();

  /**
   * Plain alias for getComponent, so both names are served by one implementation.
   */
  default MapViewModelFactory viewModelFactory() {
    return getComponent();
  }

  /**
   * Factory for the application component.
   */
  static final ComponentFactory FACTORY = ComponentFactory.INSTANCE;

  /**
   * Component factory for getting AppComponent.
   */
  public static final class ComponentFactory
  {
    /**
     * The private constructor leaves INSTANCE as the only ComponentFactory.
     */
    private ComponentFactory() { }

    static final ComponentFactory INSTANCE = new ComponentFactory();

    /**
     * Create new component with all application dependencies.
     *
     * @return AppComponent
     */
    public final AppComponent create()
    {
      // All eight setters are required here; dropping one makes build throw. The FeedPreferences
      // come from AppContainer.instance's preferences API, while the other seven come from
      // AppContainer.getAppComponent().
      return DaggerAppComponent.builder().setDataModule(AppContainer.getAppComponent().getDataModule())
        .setRouter(AppContainer.getAppComponent().getRouter())
        .setAuthModule(AppContainer.instance.getPreferencesApi().getFeedPreferences())
        .setNetworkModule(AppContainer.getAppComponent().getNetworkModule())
        .setSessionData(AppContainer.getAppComponent().getSessionData())
        .setPreferences(AppContainer.getAppComponent().getPreferences())
        .setNavigation(AppContainer.getAppComponent().getNavigation())
        .setAnalyticsModule(AppContainer.getAppComponent().getAnalyticsModule())
        .build();
    }

    /** A new component (create under the name the feed's thread strip reads). */
    public final AppComponent getComponent() {
      // Delegates to create, so every call builds a new component.
      return create();
    }
  }

  /**
   * Builder that creates the component.
   */
  public interface ComponentBuilder {
    ComponentBuilder setSessionData(ThreadRepository networkModule);

    ComponentBuilder setNavigation(FeedAnalytics authModule);

    ComponentBuilder setAnalyticsModule(PickerAnalytics authModule);

    ComponentBuilder setAuthModule(FeedPreferences authModule);

    ComponentBuilder setDataModule(ThreadApi dataModule);

    ComponentBuilder setNetworkModule(ResourceProvider model);

    ComponentBuilder setRouter(AppRouter cache);

    ComponentBuilder setPreferences(EventBus preferencesApi);

    AppComponent build();
  }
}
