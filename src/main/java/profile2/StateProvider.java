/*
 * Dagger factory that builds an OtherProfileViewModel for one user from eleven providers. get
 * resolves every provider, casts each result and hands them to newState, which constructs a new
 * view model in the same argument order. The factory caches nothing itself; ComponentFactory wraps
 * it in DoubleCheck.provider, so there one instance is created per component and shared by every
 * ProfileFeedUseCase.
 */
package profile2;

import analytics2.PostAnalytics;
import analytics2.ProfileAnalytics;

import app.mapping.ContainerApi;
import app.mapping.FriendshipApi;
import app.mapping.PersonApi;
import app.mapping.PostApi;
import app.mapping.ThreadApi;
import app.profile.ProfileLiveModel;
import events.EventBus;
import thread.data.ThreadDao;

public final class StateProvider implements dagger.internal.Factory {
  private final javax.inject.Provider userIdProvider;

  /**
   * The field names do not match the types: fetcherProvider yields FriendshipApi, cursorProvider
   * ThreadApi, prefsProvider ThreadDao, writerProvider PersonApi and mapperProvider PostApi.
   */
  private final javax.inject.Provider fetcherProvider;

  private final javax.inject.Provider cursorProvider;

  private final javax.inject.Provider prefsProvider;

  private final javax.inject.Provider writerProvider;

  private final javax.inject.Provider mapperProvider;

  private final javax.inject.Provider cacheConfigProvider;

  /**
   * schedulerProvider yields the EventBus, cacheProvider ProfileAnalytics, dataSourceProvider
   * ContainerApi and contentSourceProvider PostAnalytics.
   */
  private final javax.inject.Provider schedulerProvider;

  private final javax.inject.Provider cacheProvider;

  private final javax.inject.Provider dataSourceProvider;

  private final javax.inject.Provider contentSourceProvider;

  public StateProvider(javax.inject.Provider userIdProvider,
      javax.inject.Provider fetcherProvider,
      javax.inject.Provider cursorProvider, javax.inject.Provider prefsProvider,
      javax.inject.Provider writerProvider, javax.inject.Provider mapperProvider,
      javax.inject.Provider cacheConfigProvider,
      javax.inject.Provider schedulerProvider,
      javax.inject.Provider cacheProvider,
      javax.inject.Provider dataSourceProvider,
      javax.inject.Provider contentSourceProvider) {
    this.userIdProvider = userIdProvider;
    this.fetcherProvider = fetcherProvider;
    this.cursorProvider = cursorProvider;
    this.prefsProvider = prefsProvider;
    this.writerProvider = writerProvider;
    this.mapperProvider = mapperProvider;
    this.cacheConfigProvider = cacheConfigProvider;
    this.schedulerProvider = schedulerProvider;
    this.cacheProvider = cacheProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.contentSourceProvider = contentSourceProvider;
  }

  @Override
  public OtherProfileViewModel get() {
    // userIdProvider's Long is unboxed into newState's long parameter, so a null id throws
    // NullPointerException; a wrong type from any provider fails its cast with ClassCastException.
    return newState((Long) userIdProvider.get(), (FriendshipApi) fetcherProvider.get(), (ThreadApi) cursorProvider.get(), (ThreadDao) prefsProvider.get(), (PersonApi) writerProvider.get(), (PostApi) mapperProvider.get(), (ProfileLiveModel) cacheConfigProvider.get(), (EventBus) schedulerProvider.get(), (ProfileAnalytics) cacheProvider.get(), (ContainerApi) dataSourceProvider.get(), (PostAnalytics) contentSourceProvider.get());
  }

  /**
   * Arguments are positional; ComponentFactory passes friendshipApi, threadApi, threadDao,
   * personApi and postApi in exactly this slot order.
   */
  public static StateProvider create(javax.inject.Provider userIdProvider,
      javax.inject.Provider fetcherProvider,
      javax.inject.Provider cursorProvider, javax.inject.Provider prefsProvider,
      javax.inject.Provider writerProvider, javax.inject.Provider mapperProvider,
      javax.inject.Provider cacheConfigProvider,
      javax.inject.Provider schedulerProvider,
      javax.inject.Provider cacheProvider,
      javax.inject.Provider dataSourceProvider,
      javax.inject.Provider contentSourceProvider) {
    return new StateProvider(userIdProvider, fetcherProvider, cursorProvider, prefsProvider, writerProvider, mapperProvider, cacheConfigProvider, schedulerProvider, cacheProvider, dataSourceProvider, contentSourceProvider);
  }

  /**
   * Builds the view model directly from plain objects, bypassing providers.
   */
  public static OtherProfileViewModel newState(long userId, FriendshipApi fetcher, ThreadApi cursor,
      ThreadDao prefs, PersonApi writer, PostApi mapper, ProfileLiveModel cacheConfig,
      EventBus scheduler, ProfileAnalytics cache, ContainerApi dataSource,
      PostAnalytics contentSource) {
    return new OtherProfileViewModel(userId, fetcher, cursor, prefs, writer, mapper, cacheConfig, scheduler, cache, dataSource, contentSource);
  }
}
