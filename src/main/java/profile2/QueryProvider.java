/*
 * Dagger factory that builds a ProfileFeedUseCase from six providers: user id,
 * OtherProfileViewModel state, ProfileLiveModel, NotificationHandler, ResourceProvider and Clock.
 * get resolves all six on every call, and newQuery constructs a fresh use case; the state is
 * whatever stateProvider returns, which ComponentFactory scopes to one instance.
 */
package profile2;

import app.notification.NotificationHandler;
import app.profile.ProfileLiveModel;
import providers.ResourceProvider;
import preferences.Clock;

public final class QueryProvider implements dagger.internal.Factory {
  private final javax.inject.Provider userIdProvider;

  private final javax.inject.Provider stateProvider;

  private final javax.inject.Provider cacheConfigProvider;

  /**
   * resourcesProvider yields the NotificationHandler and cursorProvider the ResourceProvider.
   */
  private final javax.inject.Provider resourcesProvider;

  private final javax.inject.Provider cursorProvider;

  private final javax.inject.Provider clockProvider;

  public QueryProvider(javax.inject.Provider userIdProvider,
      javax.inject.Provider stateProvider,
      javax.inject.Provider cacheConfigProvider,
      javax.inject.Provider resourcesProvider,
      javax.inject.Provider cursorProvider, javax.inject.Provider clockProvider) {
    this.userIdProvider = userIdProvider;
    this.stateProvider = stateProvider;
    this.cacheConfigProvider = cacheConfigProvider;
    this.resourcesProvider = resourcesProvider;
    this.cursorProvider = cursorProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ProfileFeedUseCase get() {
    // The boxed id is unboxed into newQuery's long parameter, so a null from userIdProvider throws
    // NullPointerException.
    return newQuery((Long) userIdProvider.get(), (OtherProfileViewModel) stateProvider.get(), (ProfileLiveModel) cacheConfigProvider.get(), (NotificationHandler) resourcesProvider.get(), (ResourceProvider) cursorProvider.get(), (Clock) clockProvider.get());
  }

  public static QueryProvider create(javax.inject.Provider userIdProvider,
      javax.inject.Provider stateProvider,
      javax.inject.Provider cacheConfigProvider,
      javax.inject.Provider resourcesProvider,
      javax.inject.Provider cursorProvider, javax.inject.Provider clockProvider) {
    return new QueryProvider(userIdProvider, stateProvider, cacheConfigProvider, resourcesProvider, cursorProvider, clockProvider);
  }

  /**
   * Static, so the use case can be built from plain objects without providers.
   */
  public static ProfileFeedUseCase newQuery(long userId, OtherProfileViewModel state,
      ProfileLiveModel cacheConfig, NotificationHandler resources, ResourceProvider cursor,
      Clock clock) {
    return new ProfileFeedUseCase(userId, state, cacheConfig, resources, cursor, clock);
  }
}
