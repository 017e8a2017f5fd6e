/*
 * Dagger factory that builds a ProfileViewModel2 for one user from fourteen providers. Each get
 * resolves all fourteen in constructor order, casts the results and calls newPipeline, which
 * constructs a new view model; nothing is cached here, so sharing depends on how the incoming
 * providers are scoped. In ComponentFactory the query provider is unscoped, so each view model
 * gets its own ProfileFeedUseCase, while the survey interactor and profile data source come from
 * scoped providers.
 */
package profile2;

import analytics2.ChatAnalytics;
import analytics2.MediaAnalytics;
import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;
import analytics2.ProfileAnalytics;
import analytics2.ReactionAnalytics;

import app.messenger.conversation.ConversationListContract;
import app.profile.ProfileLiveModel;
import datasource.ProfileDataSource;
import app.survey.NpsSurveyInteractor;
import events.EventBus;
import telvirix.hello.core.ui.navigation.AppRouter;

public final class PipelineProvider implements dagger.internal.Factory {
  /**
   * Supplies the boxed user id that ComponentFactory also shares with StateProvider and
   * QueryProvider.
   */
  private final javax.inject.Provider userIdProvider;

  private final javax.inject.Provider cacheConfigProvider;

  /**
   * Yields a ProfileFeedUseCase; in ComponentFactory a new one on every get.
   */
  private final javax.inject.Provider queryProvider;

  private final javax.inject.Provider dispatcherProvider;

  /**
   * Despite the names, pagerProvider yields ChatAnalytics, configProvider PickerAnalytics and
   * sessionProvider ReactionAnalytics.
   */
  private final javax.inject.Provider pagerProvider;

  private final javax.inject.Provider configProvider;

  private final javax.inject.Provider sessionProvider;

  private final javax.inject.Provider contentSourceProvider;

  private final javax.inject.Provider cacheProvider;

  private final javax.inject.Provider schedulerProvider;

  private final javax.inject.Provider routerProvider;

  /**
   * helperProvider yields the NpsSurveyInteractor and settingsProvider MediaAnalytics.
   */
  private final javax.inject.Provider helperProvider;

  private final javax.inject.Provider settingsProvider;

  /**
   * Yields a ProfileDataSource, not a pipeline.
   */
  private final javax.inject.Provider pipelineProvider;

  public PipelineProvider(javax.inject.Provider userIdProvider,
      javax.inject.Provider cacheConfigProvider,
      javax.inject.Provider queryProvider,
      javax.inject.Provider dispatcherProvider,
      javax.inject.Provider pagerProvider,
      javax.inject.Provider configProvider,
      javax.inject.Provider sessionProvider,
      javax.inject.Provider contentSourceProvider,
      javax.inject.Provider cacheProvider,
      javax.inject.Provider schedulerProvider, javax.inject.Provider routerProvider,
      javax.inject.Provider helperProvider,
      javax.inject.Provider settingsProvider,
      javax.inject.Provider pipelineProvider) {
    this.userIdProvider = userIdProvider;
    this.cacheConfigProvider = cacheConfigProvider;
    this.queryProvider = queryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.pagerProvider = pagerProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.contentSourceProvider = contentSourceProvider;
    this.cacheProvider = cacheProvider;
    this.schedulerProvider = schedulerProvider;
    this.routerProvider = routerProvider;
    this.helperProvider = helperProvider;
    this.settingsProvider = settingsProvider;
    this.pipelineProvider = pipelineProvider;
  }

  @Override
  public ProfileViewModel2 get() {
    // The Long from userIdProvider is unboxed when passed to newPipeline's long parameter, so a
    // provider returning null throws NullPointerException; a provider returning the wrong type
    // throws ClassCastException at its cast.
    return newPipeline((Long) userIdProvider.get(), (ProfileLiveModel) cacheConfigProvider.get(), (ProfileFeedUseCase) queryProvider.get(), (ConversationListContract) dispatcherProvider.get(), (ChatAnalytics) pagerProvider.get(), (PickerAnalytics) configProvider.get(), (ReactionAnalytics) sessionProvider.get(), (PostAnalytics) contentSourceProvider.get(), (ProfileAnalytics) cacheProvider.get(), (EventBus) schedulerProvider.get(), (AppRouter) routerProvider.get(), (NpsSurveyInteractor) helperProvider.get(), (MediaAnalytics) settingsProvider.get(), (ProfileDataSource) pipelineProvider.get());
  }

  /**
   * Same as the constructor; parameters are positional, so ComponentFactory must list them in this
   * order.
   */
  public static PipelineProvider create(javax.inject.Provider userIdProvider,
      javax.inject.Provider cacheConfigProvider,
      javax.inject.Provider queryProvider,
      javax.inject.Provider dispatcherProvider,
      javax.inject.Provider pagerProvider,
      javax.inject.Provider configProvider,
      javax.inject.Provider sessionProvider,
      javax.inject.Provider contentSourceProvider,
      javax.inject.Provider cacheProvider,
      javax.inject.Provider schedulerProvider, javax.inject.Provider routerProvider,
      javax.inject.Provider helperProvider,
      javax.inject.Provider settingsProvider,
      javax.inject.Provider pipelineProvider) {
    return new PipelineProvider(userIdProvider, cacheConfigProvider, queryProvider, dispatcherProvider, pagerProvider, configProvider, sessionProvider, contentSourceProvider, cacheProvider, schedulerProvider, routerProvider, helperProvider, settingsProvider, pipelineProvider);
  }

  /**
   * Passes its arguments straight to the ProfileViewModel2 constructor in the same order, so
   * callers that already hold the objects can skip the providers.
   */
  public static ProfileViewModel2 newPipeline(long userId, ProfileLiveModel cacheConfig,
      ProfileFeedUseCase query, ConversationListContract dispatcher, ChatAnalytics pager,
      PickerAnalytics config, ReactionAnalytics session, PostAnalytics contentSource,
      ProfileAnalytics cache, EventBus scheduler, AppRouter router, NpsSurveyInteractor helper,
      MediaAnalytics settings, ProfileDataSource pipeline) {
    return new ProfileViewModel2(userId, cacheConfig, query, dispatcher, pager, config, session, contentSource, cache, scheduler, router, helper, settings, pipeline);
  }
}
