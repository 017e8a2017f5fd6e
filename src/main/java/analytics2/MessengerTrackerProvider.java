package analytics2;

public final class MessengerTrackerProvider implements ed.e_2 {
  private final bm.a_2 provider;

  public MessengerTrackerProvider(bm.a_2 provider) {
    this.provider = provider;
  }

  public static MessengerTrackerProvider create(bm.a_2 provider) {
    return new MessengerTrackerProvider(provider);
  }

  public static ChatAnalytics createTracker(AnalyticsTracker analytics) {
    return new ChatAnalytics(analytics);
  }

  /**
   * Every call builds a new ChatAnalytics around whatever the wrapped provider returns; nothing is
   * cached here.
   */
  @Override
  public ChatAnalytics get() {
    return createTracker((AnalyticsTracker) provider.get());
  }
}
