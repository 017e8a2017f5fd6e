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

/**
 * Creates an OtherProfileViewModel from eleven providers. Field names follow the builder setters,
 * not the types carried: fetcherProvider yields FriendshipApi, cursorProvider ThreadApi,
 * prefsProvider ThreadDao, writerProvider PersonApi, and mapperProvider PostApi.
 */
public final class StateProvider implements ed.e_2 {
  private final bm.a_2 userIdProvider;

  private final bm.a_2 fetcherProvider;

  private final bm.a_2 cursorProvider;

  private final bm.a_2 prefsProvider;

  private final bm.a_2 writerProvider;

  private final bm.a_2 mapperProvider;

  private final bm.a_2 cacheConfigProvider;

  private final bm.a_2 schedulerProvider;

  private final bm.a_2 cacheProvider;

  private final bm.a_2 dataSourceProvider;

  private final bm.a_2 contentSourceProvider;

  public StateProvider(bm.a_2 userIdProvider,
      bm.a_2 fetcherProvider,
      bm.a_2 cursorProvider, bm.a_2 prefsProvider,
      bm.a_2 writerProvider, bm.a_2 mapperProvider,
      bm.a_2 cacheConfigProvider,
      bm.a_2 schedulerProvider,
      bm.a_2 cacheProvider,
      bm.a_2 dataSourceProvider,
      bm.a_2 contentSourceProvider) {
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
    // Each call constructs a new view model. The Long from userIdProvider is unboxed into
    // newState's long parameter, so a null id throws NullPointerException.
    return newState((Long) userIdProvider.get(), (FriendshipApi) fetcherProvider.get(), (ThreadApi) cursorProvider.get(), (ThreadDao) prefsProvider.get(), (PersonApi) writerProvider.get(), (PostApi) mapperProvider.get(), (ProfileLiveModel) cacheConfigProvider.get(), (EventBus) schedulerProvider.get(), (ProfileAnalytics) cacheProvider.get(), (ContainerApi) dataSourceProvider.get(), (PostAnalytics) contentSourceProvider.get());
  }

  public static StateProvider create(bm.a_2 userIdProvider,
      bm.a_2 fetcherProvider,
      bm.a_2 cursorProvider, bm.a_2 prefsProvider,
      bm.a_2 writerProvider, bm.a_2 mapperProvider,
      bm.a_2 cacheConfigProvider,
      bm.a_2 schedulerProvider,
      bm.a_2 cacheProvider,
      bm.a_2 dataSourceProvider,
      bm.a_2 contentSourceProvider) {
    return new StateProvider(userIdProvider, fetcherProvider, cursorProvider, prefsProvider, writerProvider, mapperProvider, cacheConfigProvider, schedulerProvider, cacheProvider, dataSourceProvider, contentSourceProvider);
  }

  /**
   * Arguments are positional; their order must match the casts in get above.
   */
  public static OtherProfileViewModel newState(long userId, FriendshipApi fetcher, ThreadApi cursor,
      ThreadDao prefs, PersonApi writer, PostApi mapper, ProfileLiveModel cacheConfig,
      EventBus scheduler, ProfileAnalytics cache, ContainerApi dataSource,
      PostAnalytics contentSource) {
    return new OtherProfileViewModel(userId, fetcher, cursor, prefs, writer, mapper, cacheConfig, scheduler, cache, dataSource, contentSource);
  }
}
