package analytics2;

public final class OnboardingAnalyticsProvider implements ed.e_2 {
  private final bm.a_2 provider;

  public OnboardingAnalyticsProvider(bm.a_2 provider) {
    this.provider = provider;
  }

  public static OnboardingAnalyticsProvider create(bm.a_2 provider) {
    return new OnboardingAnalyticsProvider(provider);
  }

  public static OnboardingAnalytics createTracker(AnalyticsTracker analytics) {
    return new OnboardingAnalytics(analytics);
  }

  /**
   * Each call wraps the provider's current value in a new OnboardingAnalytics instead of reusing
   * one.
   */
  @Override
  public OnboardingAnalytics get() {
    return createTracker((AnalyticsTracker) provider.get());
  }
}
