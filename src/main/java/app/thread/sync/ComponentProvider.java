/*
 * Builds a ThreadSyncManager for dependency injection by reading eleven providers and passing
 * their values to its constructor. The constructor and the static create method only store the
 * providers, and nothing is read until get runs. Each get call reads every provider again and
 * constructs a new manager. createResult is the shared construction step, so code that already
 * holds the concrete values can build a manager without any providers.
 */
package app.thread.sync;

import dagger.internal.Factory;

import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;

import app.mapping.ContainerApi;
import app.mapping.PersonApi;
import app.mapping.PostApi;
import app.mapping.ThreadApi;

import app.feed.PendingPostStore;

import app.profile.ProfileLiveModel;

import events.EventBus;

import thread.data.ThreadDao;

import javax.inject.Provider;

public final class ComponentProvider implements Factory<ThreadSyncManager> {
  /**
   * Must yield a Long: get casts it and then unboxes it to the long thread id, so a null value
   * throws NullPointerException there.
   */
  private final Provider idProvider;

  /**
   * Supplies the PostApi, which is the second constructor argument.
   */
  private final Provider queryProvider;

  private final Provider threadApiProvider;

  private final Provider containerApiProvider;

  private final Provider threadDaoProvider;

  private final Provider pendingPostStoreProvider;

  private final Provider eventBusProvider;

  private final Provider profileProvider;

  private final Provider personApiProvider;

  private final Provider pickerAnalyticsProvider;

  private final Provider postAnalyticsProvider;

  public ComponentProvider(Provider idProvider, Provider queryProvider,
      Provider threadApiProvider, Provider containerApiProvider, Provider threadDaoProvider,
      Provider pendingPostStoreProvider, Provider eventBusProvider, Provider profileProvider,
      Provider personApiProvider, Provider pickerAnalyticsProvider,
      Provider postAnalyticsProvider) {
    this.idProvider = idProvider;
    this.queryProvider = queryProvider;
    this.threadApiProvider = threadApiProvider;
    this.containerApiProvider = containerApiProvider;
    this.threadDaoProvider = threadDaoProvider;
    this.pendingPostStoreProvider = pendingPostStoreProvider;
    this.eventBusProvider = eventBusProvider;
    this.profileProvider = profileProvider;
    this.personApiProvider = personApiProvider;
    this.pickerAnalyticsProvider = pickerAnalyticsProvider;
    this.postAnalyticsProvider = postAnalyticsProvider;
  }

  @Override
  public ThreadSyncManager get() {
    // The providers are raw, so each value is cast here, and a provider bound to the wrong type
    // fails with ClassCastException on this call rather than at construction. Arguments are
    // positional and must stay in createResult's parameter order.
    return createResult((Long) idProvider.get(), (PostApi) queryProvider.get(), (ThreadApi) threadApiProvider.get(), (ContainerApi) containerApiProvider.get(), (ThreadDao) threadDaoProvider.get(), (PendingPostStore) pendingPostStoreProvider.get(), (EventBus) eventBusProvider.get(), (ProfileLiveModel) profileProvider.get(), (PersonApi) personApiProvider.get(), (PickerAnalytics) pickerAnalyticsProvider.get(), (PostAnalytics) postAnalyticsProvider.get());
  }

  public static ComponentProvider create(Provider idProvider,
      Provider queryProvider, Provider threadApiProvider, Provider containerApiProvider,
      Provider threadDaoProvider, Provider pendingPostStoreProvider, Provider eventBusProvider,
      Provider profileProvider, Provider personApiProvider, Provider pickerAnalyticsProvider,
      Provider postAnalyticsProvider) {
    // Same as calling the constructor; no provider is read yet.
    return new ComponentProvider(idProvider, queryProvider, threadApiProvider, containerApiProvider, threadDaoProvider, pendingPostStoreProvider, eventBusProvider, profileProvider, personApiProvider, pickerAnalyticsProvider, postAnalyticsProvider);
  }

  public static ThreadSyncManager createResult(long threadId, PostApi postApi, ThreadApi threadApi,
      ContainerApi containerApi, ThreadDao threadDao, PendingPostStore pendingPostStore,
      EventBus eventBus, ProfileLiveModel profile, PersonApi personApi,
      PickerAnalytics pickerAnalytics, PostAnalytics postAnalytics) {
    // Returns a new manager on every call, with no caching.
    return new ThreadSyncManager(threadId, postApi, threadApi, containerApi, threadDao, pendingPostStore, eventBus, profile, personApi, pickerAnalytics, postAnalytics);
  }
}
