/*
 * Dagger factory that makes a new ChatAnalytics on every get() from the AnalyticsTracker its
 * provider yields; create matches the constructor, and createTracker builds one without any
 * factory.
 */
package analytics2;

public final class MessengerTrackerProvider implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public MessengerTrackerProvider(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static MessengerTrackerProvider create(javax.inject.Provider provider) {
    return new MessengerTrackerProvider(provider);
  }

  public static ChatAnalytics createTracker(AnalyticsTracker analytics) {
    return new ChatAnalytics(analytics);
  }

  @Override
  public ChatAnalytics get() {
    return createTracker((AnalyticsTracker) provider.get());
  }
}
