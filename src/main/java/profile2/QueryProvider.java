package profile2;

import app.notification.NotificationHandler;
import app.profile.ProfileLiveModel;
import resource.ResourceProvider;
import preferences.Clock;

/**
 * Creates a ProfileFeedUseCase. resourcesProvider yields a NotificationHandler and cursorProvider
 * a ResourceProvider; the names follow the builder setters, not these types.
 */
public final class QueryProvider implements ed.e_2 {
  private final bm.a_2 userIdProvider;

  private final bm.a_2 stateProvider;

  private final bm.a_2 cacheConfigProvider;

  private final bm.a_2 resourcesProvider;

  private final bm.a_2 cursorProvider;

  private final bm.a_2 clockProvider;

  public QueryProvider(bm.a_2 userIdProvider,
      bm.a_2 stateProvider,
      bm.a_2 cacheConfigProvider,
      bm.a_2 resourcesProvider,
      bm.a_2 cursorProvider, bm.a_2 clockProvider) {
    this.userIdProvider = userIdProvider;
    this.stateProvider = stateProvider;
    this.cacheConfigProvider = cacheConfigProvider;
    this.resourcesProvider = resourcesProvider;
    this.cursorProvider = cursorProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ProfileFeedUseCase get() {
    // Calls stateProvider.get() every time, so whether use cases share an OtherProfileViewModel
    // depends on that provider, not on this class. A null user id fails on unboxing.
    return newQuery((Long) userIdProvider.get(), (OtherProfileViewModel) stateProvider.get(), (ProfileLiveModel) cacheConfigProvider.get(), (NotificationHandler) resourcesProvider.get(), (ResourceProvider) cursorProvider.get(), (Clock) clockProvider.get());
  }

  public static QueryProvider create(bm.a_2 userIdProvider,
      bm.a_2 stateProvider,
      bm.a_2 cacheConfigProvider,
      bm.a_2 resourcesProvider,
      bm.a_2 cursorProvider, bm.a_2 clockProvider) {
    return new QueryProvider(userIdProvider, stateProvider, cacheConfigProvider, resourcesProvider, cursorProvider, clockProvider);
  }

  public static ProfileFeedUseCase newQuery(long userId, OtherProfileViewModel state,
      ProfileLiveModel cacheConfig, NotificationHandler resources, ResourceProvider cursor,
      Clock clock) {
    return new ProfileFeedUseCase(userId, state, cacheConfig, resources, cursor, clock);
  }
}
